/*
 * Waits its turn in the SoundPlayer.current queue by polling getPrevious every 50 ms, then plays
 * resourceId through the shared pool and posts funDuring to the main thread.
 */
package com.garrolor.lagerbase.common.soundPlayer

import android.util.Log

import com.garrolor.lagerbase.common.data.LockItem
import com.garrolor.lagerbase.data.Execute

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SoundPlayerCompanionPlayClosure5(
    private val resourceId: Int,
    private val soundLength: Long?,
    private val funDuring: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lockItem = LockItem("SoundPlayer play lazy")
        // The item is added before polling, so its place in the queue is fixed before the wait
        // begins.
        SoundPlayer.current.add(lockItem)
        var count = 0
        // Wait until all earlier queued items have finished
        while (SoundPlayer.current.getPrevious(lockItem) != null) {
            delay(50)
            count++
            Log.d(SoundPlayer.LOG_TAG, "SoundPlayer play lazy beforePlayExecutions=$count")
        }
        // The lock item stays queued here and is handed to the playback callback.
        SoundPlayer.pool.playSound(resourceId, soundLength, SoundPlayerCompanionPlayClosure5x1(lockItem))
        Execute.onMain(SoundPlayerCompanionPlayClosure5x2(funDuring))
    }
}
