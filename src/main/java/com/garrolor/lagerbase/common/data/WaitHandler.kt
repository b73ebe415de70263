package com.garrolor.lagerbase.common.data

import android.util.Log
import com.garrolor.lagerbase.common.data.repository.Repository
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.ui.LayouterForMessages

/**
 * Shows an activity indicator as long as somewhere in the App an action is active which should trigger this behaviour.\
 * The indicator stays visible until all registered lock items have been removed.
 *
 *  - setup an instance of this at your activity level and use the instance as an accessor to it's global methods
 */
class WaitHandler(private val layouterForMessages: LayouterForMessages) {
    private var mWait: ProgressBarWait? = null

    val locklist = LockList("locklist")

    enum class Action {
        /**  item was added to the list of tasks that wait for completion  */
        itemAdded,

        /**  item was removed from the list of tasks that wait for completion  */
        itemRemoved
    }

    /**
     * @param isDone true when no more waiting is necessary
     */
    data class State(val action: Action, val isDone: Boolean) {
        fun isBusy(): Boolean = !isDone
    }

    internal val mTrigger = Repository<State>()

    /**  the event that is fired whenever an item is added or removed  */
    val event = RepositoryObservable(mTrigger)

    fun add(liDescription: String) {
        add(LockItem(liDescription))
    }

    fun add(li: LockItem) {
        locklist.add(li)
        updateWait(Action.itemAdded)
    }

    fun remove(li: LockItem) {
        locklist.remove(li)
        updateWait(Action.itemRemoved)
    }

    fun remove(liDescription: String) {
        locklist.remove { it.description == liDescription }
        updateWait(Action.itemRemoved)
    }

    private fun updateWait(mode: Action) {
        // Busy state is read after the list has changed, so the State sent below already reflects
        // this add or removal.
        val busy = locklist.isLocked()
        val done = !busy
        if (busy) {
            // The indicator is created only on the change to busy and dropped on the change to
            // idle, so several active locks share one indicator.
            if (mWait == null) {
                mWait = ProgressBarWait(layouterForMessages)
                mWait!!.show()
            }
        } else {
            if (mWait != null) {
                mWait!!.hide()
                mWait = null
            }
        }
        with (State(mode, done)) {
            Log.d(LOG_TAG, "updateWait. state = $this")
            // Observers are notified on every add and remove, even when the busy state did not
            // change.
            mTrigger.notifyObservers(this)
        }
    }

    /**
     * executes an action when no more data are locked. \
     * If there is no lock active, the action is executed immediately
     * @param actionWhenDone  function that is called when the period with locking is over
     */
    fun autoclose(actionWhenDone: () -> Unit) {
        if (locklist.isLocked()) {
            // This observer fires once, on the first notification with isDone, and then
            // unregisters itself.
            mTrigger.registerObserver( object : RepositoryObserver<State> {
                override fun onNotify(data: State) {
                    Log.d(LOG_TAG, "autoclose event. state = $data")
                    if (data.isDone) {
                        actionWhenDone()
                        mTrigger.removeObserver(this)
                    }
                }
            })
        }
        else {
            actionWhenDone()
        }
    }

    /**
     * blocker is active while [funScoped] is executing
     */
    fun scope(funScoped: () -> Unit) {
        val item = LockItem("scope")
        add(item)
        // The finally block removes the lock even when funScoped throws, so an exception cannot
        // leave the indicator visible.
        try {
            funScoped()
        }
        finally {
            remove(item)
        }
    }

    /**
     * preferrably store this inside an object that goes out of life when you don't need it any more.
     * ideally, this item is owned by an activity or ViewModel.
     */
    class Item(val waitHandler: WaitHandler, val description: String= "WaitHandler.Item", val addOnCreate: Boolean = true) {

        /**
         * The same LockItem instance is used for add and remove, so remove targets exactly this
         * item.
         */
        val lockItem = LockItem(description)

        init {
            // With addOnCreate the lock is active as soon as the Item is constructed.
            if (addOnCreate) add()
        }

        /**
         * call to make this item active
         */
        fun add() {
            waitHandler.add(lockItem)
        }

        /**
         * call to make this item inactive
         */
        fun remove() {
            waitHandler.remove(lockItem)
        }

    }

    companion object {
        val LOG_TAG = "WaitHandler"

    }

}
