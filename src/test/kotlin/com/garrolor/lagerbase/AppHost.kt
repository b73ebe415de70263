package com.garrolor.lagerbase

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.ui.common.InitActivity
import com.garrolor.lagerbase.ui.drawer.DrawerActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.WarehouseService

/** Starts the app as the launcher does and follows InitActivity to the activity it opens. */
object AppHost {
    fun start(): Activity {
        // InitActivity only decides where the app goes; the intent it started is replayed so the
        // next activity gets the same extras.
        val init = Robolectric.buildActivity(InitActivity::class.java).setup().get()
        val next = shadowOf(init).nextStartedActivity
        val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        // Runs what the new activity posted to the main looper during setup, so callers see its
        // first screen.
        idle()
        return activity
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper run (Volley answers on it) until [done] holds. */
    fun until(done: () -> Boolean) {
        // The 10 s limit makes a wait for something that never comes fail with "timed out" instead
        // of hanging the run.
        val end = System.currentTimeMillis() + 10000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The real sleep gives background network threads time to answer; idleFor then moves
            // the looper clock 10 ms and runs what they posted.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** Types [text] into the EditText [id] and presses Enter on it, as a keyboard or scanner does. */
    fun enter(activity: Activity, id: Int, text: String) {
        val edit = activity.findViewById<EditText>(id)
        edit.setText(text)
        // A full key press, down then up, as a hardware keyboard or scanner sends it.
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        idle()
    }

    fun shows(activity: Activity, text: String) = texts(activity.window.decorView).contains(text)

    /** The texts of each row of the screen's list, joined by blanks. */
    fun rows(activity: Activity): List<String> {
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // Only rows the RecyclerView has laid out as children are read; rows outside its height
        // are missing.
        return (0 until rv.childCount).map { texts(rv.getChildAt(it)).joinToString(" ") }
    }

    fun clickRow(activity: Activity, text: String) {
        val rv = activity.findViewById<RecyclerView>(R.id.rv)
        // first throws NoSuchElementException when no laid-out row shows [text].
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains(text) }
        // The click goes to the row's card R.id.cv, not to the row's root view.
        row.findViewById<View>(R.id.cv).performClick()
        idle()
    }

    /**
     * Null when no dialog was shown, the latest one is dismissed, or it has no R.id.text view.
     */
    fun dialogText(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(R.id.text)?.text?.toString()

    /** Starts the stand-in warehouse service and points the app's connection setting at it. */
    fun service(): WarehouseService {
        val service = WarehouseService.start(0, "stubs/warehouse.json")
        // The port is read back from the service, so the app targets whatever port it listens on.
        App.config.connection.url.set("http://127.0.0.1:${service.port()}")
        return service
    }

    /** Starts the app at Home with the given credentials set, as the login screen offers them. */
    fun startWithLogin(identification: String = "MUSTER", username: String = "lager", password: String = "lager1"): DrawerActivity {
        App.config.connection.identification.set(identification)
        App.config.connection.username.set(username)
        App.config.connection.password.set(password)
        return start() as DrawerActivity
    }

    /** Starts the app and logs in from Home with the given credentials, as a user does. */
    fun login(identification: String = "MUSTER", username: String = "lager", password: String = "lager1"): DrawerActivity {
        val activity = startWithLogin(identification, username, password)
        click(activity, R.id.login_button)
        // The first click opens the login screen from Home; the second sends the login.
        click(activity, R.id.login_button)
        return activity
    }

    fun screen(activity: Activity): String? =
        (activity as? DrawerActivity)?.navController?.currentDestination?.label?.toString()

    fun texts(view: View): List<String> = when {
        // Invisible and gone views are skipped together with all their children.
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped, so empty fields add nothing to the list.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
