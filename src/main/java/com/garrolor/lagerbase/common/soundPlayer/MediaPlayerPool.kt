/*
 * Plays raw sound resources on a pool of reusable MediaPlayer items. playSound takes a free item,
 * points it at the resource's file descriptor and prepares it asynchronously; the prepared
 * listener then starts playback. On completion the item's doneTrigger runs the caller's observer
 * and the item is reset and returned to the free list. Both lists are changed only through
 * synchronized methods.
 */
package com.garrolor.lagerbase.common.soundPlayer

import android.content.Context
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.extensions.parallelize
import com.garrolor.lagerbase.data.App

class MediaPlayerPool(context: Context = App.languages.file.context, maxStreams: Int) {

    private val context: Context = context.applicationContext
    private val pool = mutableListOf<MediaPlayerPoolItem>()
    private val inUse = mutableListOf<MediaPlayerPoolItem>()

    init {
        for (i in 0..maxStreams) {
            pool.add(buildItem())
        }
    }

    /**
     * Listeners are set once per item and reused for every later play; completion notifies
     * observers first, then recycles.
     */
    private fun buildItem(): MediaPlayerPoolItem {
        val newItem = MediaPlayerPoolItem()
        newItem.player.setOnPreparedListener {
            newItem.player.start()
        }
        newItem.player.setOnCompletionListener {
            newItem.doneTrigger.notifyObservers(newItem)
            recycleItem(newItem)
        }
        return newItem
    }

    @Synchronized
    private fun requestPlayer(): MediaPlayerPoolItem? {
        return if (pool.isNotEmpty()) {
            val item = pool.removeAt(0)
            inUse.add(item)
            item
        } else {
            null
        }
    }

    @Synchronized
    private fun recycleItem(item: MediaPlayerPoolItem) {
        // reset puts the player back in its idle state so setDataSource can be called on its next
        // use.
        item.player.reset()
        inUse.remove(item)
        pool.add(item)
    }

    /**
     * When the resource can't be opened or no player is free, funDone is called at once.
     */
    fun playSound(rawResId: Int, overrideSoundLengthMsec: Long?, funDone: () -> Unit) {
        val afd = context.resources.openRawResourceFd(rawResId)
        if (afd == null) {
            funDone()
            return
        }
        val item = requestPlayer()
        if (item == null) {
            funDone()
            return
        }
        // Removes itself on first notify so the reused item won't call this caller's funDone
        // again.
        val observer = object : RepositoryObserver<MediaPlayerPoolItem> {
            override fun onNotify(data: MediaPlayerPoolItem) {
                afd.close()
                data.doneTrigger.removeObserver(this)
                funDone()
            }
        }
        item.doneTrigger.registerObserver(observer)
        item.player.setDataSource(afd.fileDescriptor, afd.startOffset, afd.declaredLength)
        item.player.prepareAsync()
        // The item still returns to the pool only when playback completes.
        if (overrideSoundLengthMsec != null) {
            // Report the sound as done after the given length instead of waiting for completion
            parallelize(overrideSoundLengthMsec) {
                afd.close()
                item.doneTrigger.notifyObservers(item)
            }
        }
    }

}
