/*
 * Pairs a MediaPlayer with a repository that notifies observers when its playback is done.
 */
package com.garrolor.lagerbase.common.soundPlayer

import android.media.MediaPlayer
import com.garrolor.lagerbase.common.data.repository.Repository

class MediaPlayerPoolItem(val player: MediaPlayer = MediaPlayer()) {
    val doneTrigger =
        Repository<MediaPlayerPoolItem>("MediaPlayerPoolItem", 100)
}
