package com.garrolor.lagerbase.common.data

import android.content.Context
import android.util.TypedValue

class Px(val context: Context) {
    // Dp wird genutzt, wenn die Grösse SCREEN-BESTIMMT sein soll. Beispiel: was in einen Bilschrim Standard-verpacken gepackt wird, soll
    //         auf verschiedenen Geräte gleich aussehen
    // Sp ist grösse, die der User abhängig von seiner Schriftgrösseneinstellung bestimmen kann
    fun fromSp(sp: Float): Float {
        // Returns pixels. Dp scales with screen density, and sp also scales with the user's font
        // size setting. Example: 16dp at density 2.0 gives 32f.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
    }
    fun fromDp(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    companion object {
        /**
         * Same conversions for callers that have no Px instance.
         */
        @JvmStatic
        fun fromSp(context: Context, sp: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
        }
        @JvmStatic
        fun fromDp(context: Context, dp: Float): Float {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
        }
    }
}
