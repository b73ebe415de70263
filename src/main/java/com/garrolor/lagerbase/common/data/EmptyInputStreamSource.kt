/*
 * Supplies a stream with no bytes; each read of stream creates a new one.
 */
package com.garrolor.lagerbase.common.data

import java.io.ByteArrayInputStream
import java.io.InputStream

class EmptyInputStreamSource : InputStreamSource {
    override val stream: InputStream?
        get() = ByteArrayInputStream(ByteArray(0))
}
