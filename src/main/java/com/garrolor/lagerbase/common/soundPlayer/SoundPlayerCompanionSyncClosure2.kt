/*
 * A second empty callback; invoke likewise performs no action at all.
 */
package com.garrolor.lagerbase.common.soundPlayer

internal object SoundPlayerCompanionSyncClosure2 : () -> Unit {
    override fun invoke() {}
}
