package com.garrolor.lagerbase

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garrolor.lagerbase.ui.common.InitActivity
import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the app as the launcher does and follows InitActivity to the activity it opens. */
object AppHost {
    fun start(): Activity {
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        val next = shadowOf(init).nextStartedActivity
        val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun screen(activity: Activity): String? =
        (activity as? DrawerActivity)?.navController?.currentDestination?.label?.toString()

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
