/*
 * Evaluates the stored license key against one fixed instant, so every time-based answer within
 * one instance agrees. Lazy properties read the key from App.config once, then derive demo status,
 * demo expiry, a parsed KeyInfo and a single State from them. The demo remaining time and text are
 * recomputed on each read but use the same instantNow. Demo keys are checked through Demo, other
 * keys through KeyInfo.
 */
package com.garrolor.lagerbase.common.lic

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.App
import org.threeten.bp.Instant

class CurrentKeyInfo(val instantNow: Instant = Instant.now()) {
    enum class State {
        NOT_SET,
        VALID,
        INVALID,
        DEMO_VALID,
        DEMO_EXPIRED
    }

    companion object {
        /**
         * Picks the largest unit whose count stays within its bound and drops the remainder: 7200
         * seconds gives 7200/60 = 120 minutes, which is over 60, so 120/60 = 2 hours. 60 seconds
         * still shows as seconds, and 3600 as 60 minutes. Zero returns an empty string instead of
         * the formatted sentence.
         */
        fun getRemainingText(remainingSeconds: Long): String {
            var timespanStr = "";
            when {
                remainingSeconds == 0L -> {
                    return ""
                }
                remainingSeconds <= 60L -> {
                    timespanStr = Globals.getPluralString(R.plurals.demoRemaining_qunatity_seconds, remainingSeconds)
                }
                remainingSeconds/60L <= 60L -> {
                    val quantity = remainingSeconds/60L
                    timespanStr = Globals.getPluralString(R.plurals.demoRemaining_qunatity_minutes, quantity)
                }
                remainingSeconds/60L/60L <= 24L -> {
                    val quantity = remainingSeconds/60L/60L
                    timespanStr = Globals.getPluralString(R.plurals.demoRemaining_qunatity_hours, quantity)
                }
                else -> {
                    val quantity = remainingSeconds/60L/60L/24L
                    timespanStr = Globals.getPluralString(R.plurals.demoRemaining_qunatity_days, quantity)
                }
            }
            val remainingStr = Globals.getString(R.string.License_demoRemainingTimespan, timespanStr)
            return remainingStr
        }
    }

    val key: String by lazy {
        App.config.license.key.value
    }
    val isDemo: Boolean by lazy {
        Demo.isDemo(key)
    }
    val isDemoExpired: Boolean by lazy {
        if (isDemo) {
            Demo.isExpired(key, instantNow)
        } else {
            false
        }
    }
    val keyInfo: KeyInfo by lazy {
        KeyInfo(key)
    }
    /**
     * Checked in order: an empty key is NOT_SET before any demo check, and a demo key is never
     * validated through KeyInfo.
     */
    val state: State by lazy {
        if (key.isEmpty()) {
            State.NOT_SET
        } else if (isDemo) {
            if (isDemoExpired) {
                State.DEMO_EXPIRED
            } else {
                State.DEMO_VALID
            }
        } else if (keyInfo.keyIsValid) {
            State.VALID
        } else {
            State.INVALID
        }
    }

    private fun hasOption(newOptionFlag: Byte): Boolean {
        if (isDemo) { // Demo hat alle Optionen
            return true;
        }
        if (!keyInfo.keyIsValid) {
            return false
        }
        if (!keyInfo.optionIsValid) {
            return false
        }
        // The option passes only if OR-ing in the flag leaves the stored byte unchanged, meaning
        // every bit of the flag is already set. For example, option 0x05 with flag 0x04 passes,
        // while flag 0x02 gives 0x07 and fails.
        val checkSum = (keyInfo.option.toInt() or newOptionFlag.toInt()).toByte()
        if (keyInfo.option != checkSum) {
            return false
        }

        return true
    }

    val instantDemo: Instant?
        get() {
            return if (isDemo) {
                Demo.getTimestamp(key)
            } else {
                null
            }
        }
    val demoRemainingSeconds: Long
        get() {
            val pInstantDemo = instantDemo
            return if (pInstantDemo == null) {
                0L
            } else {
                Demo.getLeftSeconds(pInstantDemo, instantNow)
            }
        }
    val demoRemainingText: String
        get() {
            val remainingSeconds = demoRemainingSeconds
            return getRemainingText(remainingSeconds)
        }

}
