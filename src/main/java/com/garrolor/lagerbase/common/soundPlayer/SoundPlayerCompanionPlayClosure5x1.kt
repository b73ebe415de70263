/*
 * Callback that removes its LockItem from SoundPlayer.current, ending any polling loop waiting on
 * that item.
 */
package com.garrolor.lagerbase.common.soundPlayer

import com.garrolor.lagerbase.common.data.LockItem

internal class SoundPlayerCompanionPlayClosure5x1(private val lockItem: LockItem) : () -> Unit {
    override fun invoke() {
        SoundPlayer.current.remove(lockItem)
    }
}
