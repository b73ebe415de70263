/*
 * Coroutine body that posts funDone to the main thread at once, without joining the
 * SoundPlayer.current queue or waiting.
 */
package com.garrolor.lagerbase.common.soundPlayer

import com.garrolor.lagerbase.data.Execute

import kotlinx.coroutines.CoroutineScope

internal class SoundPlayerCompanionWaitClosure2(
    private val funDone: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Execute.onMain { funDone() }
    }
}
