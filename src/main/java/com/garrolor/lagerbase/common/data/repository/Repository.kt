/*
 * Keeps a lock-guarded list of distinct observers and delivers each notified value to them in
 * registration order. Each register, remove or clear call then reports to registerChangedListener,
 * even when the list did not change.
 */
package com.garrolor.lagerbase.common.data.repository

import android.util.Log
import com.garrolor.lagerbase.common.extensions.UUIDTools

class Repository<Data>(
    val name: String = "",private val criticalObserverCount: Int = 10
) : Subject<Data> {
    companion object {
        val LOG_TAG="Repository"
    }
    override var registerChangedListener: RegisterChangedListener<Subject<Data>>? = null

    private val mObservers = mutableListOf<RepositoryObserver<Data>>()
    private val mLocker = Object()

    val id = "name#${UUIDTools.create()}"
    override fun registerObserver(repositoryObserver: RepositoryObserver<Data>?) {
        repositoryObserver?.let { observer ->
            synchronized(mLocker) {
                if (!mObservers.contains(observer)) {
                    mObservers.add(observer)
                    // The new count flows to the warning check, while a duplicate yields null and
                    // skips it; with the default limit of 10, the eleventh observer logs a
                    // warning.
                    mObservers.size
                } else
                    null
            }
        }?.let { observerCount ->
            if (observerCount > this.criticalObserverCount)
                Log.w(LOG_TAG,"Repository \"${this.id}\" has a critical observer of ${observerCount} observers!")
        }
        notifyRegisterChanged()
    }

    override fun removeObserver(repositoryObserver: RepositoryObserver<Data>?) {
        if (repositoryObserver != null) {
            synchronized(mLocker) {
                if (mObservers.contains(repositoryObserver))
                    mObservers.remove(repositoryObserver)
            }
        }
        notifyRegisterChanged()
    }

    override fun removeAllObservers() {
        synchronized(mLocker) {
            mObservers.clear()
        }
        notifyRegisterChanged()
    }

    override fun notifyObservers(data: Data) {
        // Notify a snapshot so observers may (un)register while being notified
        val observers = synchronized(mLocker) {
            mObservers.toList()
        }
        // Callbacks run outside the lock on the caller's thread, so a slow observer delays those
        // after it and a throwing one stops them.
        observers.forEach {
            it.onNotify(data)
        }
    }

    override fun isEmpty(): Boolean {
        synchronized(mLocker) {
            return mObservers.isEmpty()
        }
    }

    override fun isNotEmpty(): Boolean {
        synchronized(mLocker) {
            return mObservers.isNotEmpty()
        }
    }

    /**
     * Runs outside the lock, so the listener may call back into this repository.
     */
    private fun notifyRegisterChanged() {
        registerChangedListener?.changed(this)
    }
}
