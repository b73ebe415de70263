/*
 * Callback object that simply forwards each invocation to the wrapped funDuring function.
 */
package com.garrolor.lagerbase.common.soundPlayer

internal class SoundPlayerCompanionPlayClosure5x2(private val funDuring: () -> Unit) : () -> Unit {
    override fun invoke() {
        funDuring()
    }

}
