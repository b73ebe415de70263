/*
 * Factory that builds a MediaPlayerPool capped at maxStreams = 10.
 */
package com.garrolor.lagerbase.common.soundPlayer

internal object SoundPlayerCompanionPoolClosure2 : () -> MediaPlayerPool {
    override fun invoke(): MediaPlayerPool {
        return MediaPlayerPool(maxStreams = 10)
    }
}
