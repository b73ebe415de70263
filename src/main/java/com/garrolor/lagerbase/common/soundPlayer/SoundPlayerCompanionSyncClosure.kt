/*
 * Empty callback: invoking it performs no action and returns immediately.
 */
package com.garrolor.lagerbase.common.soundPlayer

internal object SoundPlayerCompanionSyncClosure : () -> Unit {
    override fun invoke() {}
}
