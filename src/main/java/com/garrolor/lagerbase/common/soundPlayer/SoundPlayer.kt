/*
 * Plays short feedback sounds through a shared media player pool in one of three ordering modes.
 * play maps a Sounds value to a raw resource. In Full mode it adds a LockItem to the shared
 * current list and polls every 50 ms until nothing precedes it. It then plays, passes funDuring to
 * Execute.onMain, and polls again until the pool's completion callback removes the item, after
 * which a follow-up coroutine passes funDone to Execute.onMain. No mode plays at once and calls
 * funDuring on the caller's thread, while the None sound skips playback and only runs callbacks.
 */
package com.garrolor.lagerbase.common.soundPlayer

import android.util.Log
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.data.LockItem
import com.garrolor.lagerbase.common.data.LockList
import com.garrolor.lagerbase.data.Execute
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoundPlayer {
    companion object {
        val LOG_TAG = "SoundPlayer"

        /**
         * Zero marks "no sound"; compiled resource IDs are never 0, so it cannot clash with an
         * R.raw value.
         */
        private const val SOUND_NONE = 0

        // Sound length plus a 50 ms margin; null leaves the length to the pool
        private fun overrideSoundLengthMillisseconds(sound: Sounds): Long? {
            // For example Good gives 185 + 50 = 235 ms; Sound1, Warning and None fall to null.
            return when (sound) {
                Sounds.Good -> 185L + 50
                Sounds.Scan -> 91L + 50
                Sounds.Bad -> 456L + 50
                else -> null
            }
        }

        /**
         * Built on first access by the given initializer; the same instance serves every later
         * call.
         */
        internal val pool: MediaPlayerPool by lazy(SoundPlayerCompanionPoolClosure2)

        /**
         * Shared by all calls: Full and No modes add an item here, and Full orders playback by
         * position in this list.
         */
        internal val current = LockList("SoundPlayer current")

        fun play(
            sound: Sounds,
            sync: Sync = Sync.Full,
            funDuring: () -> Unit = {},
            funDone: () -> Unit = {},
        ) {
            val soundId = when (sound) {
                Sounds.Good -> R.raw.good
                Sounds.Scan -> R.raw.scan
                Sounds.Sound1 -> R.raw.sound1
                Sounds.Warning -> R.raw.warning
                Sounds.Bad -> R.raw.bad
                Sounds.None -> SOUND_NONE
            }

            // Only Sounds.None reaches this branch, so nothing is handed to the pool.
            if (soundId == SOUND_NONE) {
                if (sync == Sync.Full) {
                    // wait until all previous sounds are done
                    CoroutineScope(Dispatchers.IO).launch(block = SoundPlayerCompanionWaitClosure { funDuring(); funDone() })
                    return
                }
                // Outside Full mode the callbacks run immediately on the calling thread, funDuring
                // before funDone.
                funDuring()
                funDone()
                return
            }

            val soundLength = overrideSoundLengthMillisseconds(sound)

            try {
                Log.d(LOG_TAG, "play ${sound} ${sync}")
                when (sync) {
                    Sync.Full -> {
                        // Declared outside the try so the finally block can join it.
                        var playJob: Job? = null
                        try {
                            playJob = CoroutineScope(Dispatchers.IO).launch {
                                // Use current
                                val lockItem = LockItem("SoundPlayer play full sync")
                                current.add(lockItem)

                                // spin until no more to wait for
                                var beforePlayExecutions = 0
                                // Full sounds therefore start in the order their items were added.
                                while (current.getPrevious(lockItem) != null) {
                                    delay(50)
                                    beforePlayExecutions++
                                    Log.d(LOG_TAG, "SoundPlayer play full sync beforePlayExecutions=$beforePlayExecutions")
                                }

                                // The completion callback's removal ends the wait loop below and
                                // lets the next queued item leave its own loop above.
                                pool.playSound(soundId, soundLength) {
                                    current.remove(lockItem)
                                }

                                Execute.onMain {
                                    funDuring()
                                }

                                // wait for finished
                                val job = CoroutineScope(Dispatchers.IO).launch {
                                    var waitDoneExecutions = 0
                                    while (current.contains(lockItem)) {
                                        delay(50)
                                        waitDoneExecutions++
                                        Log.d(LOG_TAG, "SoundPlayer play full sync waitDoneExecutions=$waitDoneExecutions")
                                    }
                                }
                                job.join()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throw e
                        } finally {
                            // Runs even if launch threw; playJob is then null, the join is skipped
                            // and funDone is still scheduled.
                            CoroutineScope(Dispatchers.IO).launch {
                                playJob?.join()
                                Execute.onMain { funDone() }
                            }
                        }
                    }

                    Sync.Lazy -> {
                        try {
                            CoroutineScope(Dispatchers.IO).launch(
                                block = SoundPlayerCompanionPlayClosure5(soundId, soundLength, funDuring)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            throw e
                        } finally {
                            CoroutineScope(Dispatchers.IO).launch(
                                block = SoundPlayerCompanionPlayClosure6(funDone)
                            )
                        }
                    }

                    Sync.No -> {
                        // Use current
                        val lockItem = LockItem("SoundPlayer play no sync")
                        // Added without waiting, so a Full request made afterwards sees this item
                        // in current.
                        current.add(lockItem)

                        pool.playSound(soundId, soundLength, SoundPlayerCompanionPlayClosure7(funDone, lockItem))
                        // Called right after playback is requested, before funDone, on the calling
                        // thread.
                        funDuring()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        fun sync(funDone: () -> Unit = SoundPlayerCompanionSyncClosure) {
            // No audio plays; funDone goes through the Full-mode None branch, so it runs inside a
            // coroutine on the IO dispatcher.
            play(Sounds.None, Sync.Full, SoundPlayerCompanionSyncClosure2, funDone)
        }

        fun wait(funDone: () -> Unit) {
            try {
                // Two coroutines are launched, one here and one in the finally block, each built
                // around funDone.
                CoroutineScope(Dispatchers.IO).launch(
                    block = SoundPlayerCompanionWaitClosure(funDone)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            } finally {
                CoroutineScope(Dispatchers.IO).launch(
                    block = SoundPlayerCompanionWaitClosure2(funDone)
                )
            }
        }

    }

    /**
     * None is the only value without a resource and maps to SOUND_NONE.
     */
    enum class Sounds {
        None,
        Bad,
        Good,
        Scan,
        Sound1,
        Warning,
    }

    /**
     * Full orders playback through current and holds funDone until the sound ends; Lazy hands both
     * callbacks to coroutines; No plays at once.
     */
    enum class Sync {
        Full,
        Lazy,
        No,
    }
}
