/*
 * Supplies an input stream on demand; the stream may be null.
 */
package com.garrolor.lagerbase.common.data

import java.io.InputStream

interface InputStreamSource {
    val stream: InputStream?
}
