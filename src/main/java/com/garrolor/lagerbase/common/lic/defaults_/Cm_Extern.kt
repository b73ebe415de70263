/*
 * Builds a CryptModifier with an empty hash48 and the fixed mod sequence 2, 3, 5, 8, 13.
 */
package com.garrolor.lagerbase.common.lic.defaults_

import com.garrolor.lagerbase.common.lic.generator_.CryptModifier

class Cm_Extern {

    companion object {
        fun factory(): CryptModifier {
            return CryptModifier(
                hash48 = byteArrayOf(),
                mod = intArrayOf(2, 3, 5, 8, 13)
            )
        }
    }
}
