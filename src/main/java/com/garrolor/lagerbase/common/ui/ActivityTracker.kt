/*
 * Tracks live activities through lifecycle callbacks, keeping each with its last state in a list
 * where the most recently resumed activity sits last, which currentActivity reports. Only
 * activities created after it is registered with the Application are added; events for any other
 * activity are ignored.
 */
package com.garrolor.lagerbase.common.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    enum class States {
        Created,
        Started,
        Resumed,
        Paused,
        Stopped
    }

    class Item(val activity: Activity) {
        var state: States = States.Created
    }

    private val items: MutableList<Item> = ArrayList()
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        items.add(Item(activity))
    }

    override fun onActivityStarted(activity: Activity) {
        itemOf(activity)?.state = States.Started
    }

    override fun onActivityResumed(activity: Activity) {
        // Moving the item to the end keeps resume order: with A then B created, resuming A gives
        // [B, A], so A is current.
        itemOf(activity)?.let {
            it.state = States.Resumed
            items.remove(it)
            items.add(it)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        itemOf(activity)?.state = States.Paused

    }

    override fun onActivityStopped(activity: Activity) {
        itemOf(activity)?.state = States.Stopped
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
       itemOf(activity)?.let { items.remove(it) }
    }

    private fun itemOf(activity:Activity):Item?{
        for (item in items)
            if (item.activity == activity) return item
        return null
    }

    /**
     * State is not checked, so this may be a paused or stopped activity; it is null when the list
     * is empty.
     */
    val currentActivity: Activity?
        get() {
            val item = items.lastOrNull()
            return item?.activity
        }
}
