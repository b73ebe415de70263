/*
 * Completion callback that runs funDone and then removes lockItem from SoundPlayer.current, so
 * waiting entries proceed only after funDone returns.
 */
package com.garrolor.lagerbase.common.soundPlayer

import com.garrolor.lagerbase.common.data.LockItem

internal class SoundPlayerCompanionPlayClosure7(
    private val funDone: () -> Unit,
    private val lockItem: LockItem,
) : () -> Unit {
    override operator fun invoke() {
        funDone()
        SoundPlayer.current.remove(lockItem)
    }
}
