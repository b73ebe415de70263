/*
 * Builds a CryptModifier with an empty hash48 and the fixed mod sequence 3, 7, 11, 13, 17.
 */
package com.garrolor.lagerbase.common.lic.defaults_

import com.garrolor.lagerbase.common.lic.generator_.CryptModifier

class Cm_Intern {

    companion object {
        fun factory(): CryptModifier {
            return CryptModifier(
                hash48 = byteArrayOf(),
                mod = intArrayOf(3, 7, 11, 13, 17)
            )
        }
    }
}
