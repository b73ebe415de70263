/*
 * Coroutine body that joins the SoundPlayer.current queue, polls every 50 ms until getPrevious
 * reports no earlier entry, then removes its own entry and posts funDone to the main thread.
 */
package com.garrolor.lagerbase.common.soundPlayer

import android.util.Log

import com.garrolor.lagerbase.common.data.LockItem
import com.garrolor.lagerbase.data.Execute

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SoundPlayerCompanionWaitClosure(
    private val funDone: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lockItem = LockItem("SoundPlayer wait")
        SoundPlayer.current.add(lockItem)
        var count = 0
        // Wait until all earlier queued items have finished
        while (SoundPlayer.current.getPrevious(lockItem) != null) {
            delay(50)
            count++
            Log.d(SoundPlayer.LOG_TAG, "SoundPlayer wait beforePlayExecutions=$count")
        }
        // Removed before funDone is posted, so entries queued after this one are not held up by
        // the callback.
        SoundPlayer.current.remove(lockItem)
        Execute.onMain { funDone() }
    }
}
