/*
 * Start screen: it runs a configuration step, checks whether the device ID can be read, then
 * launches either the drawer screen or the device-ID error screen. Each launch goes through an
 * ActivityRegister.Action whose callback quits the window once the launched activity returns. All
 * lateinit fields are assigned in onCreate before readConfig runs, because its callbacks use them.
 */
package com.garrolor.lagerbase.ui.common

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.extensions.getMessage
import com.garrolor.lagerbase.common.lic.LicenseInfo
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.common.ui.LayouterForMessages
import com.garrolor.lagerbase.common.ui.SnackHandler
import com.garrolor.lagerbase.common.ui.WindowHandler
import com.garrolor.lagerbase.common.ui.WindowHandlerInterface
import com.garrolor.lagerbase.ui.drawer.DrawerActivity

class InitActivity : AppCompatActivity(),
  WindowHandlerInterface
{

  // Lazy, so the handler is only built when windowHandler is first read.
  private val mWindowHandler by lazy { WindowHandler(this) }

  override val windowHandler: WindowHandler
    get() = mWindowHandler

  // Needed by readConfig's error dialog, so it must be set before readConfig is called.
  private lateinit var toastHandler: ToastMessages.Handler

  private lateinit var activityRegister: ActivityRegister
  private lateinit var actionLicenseActivity: ActivityRegister.Action
  private lateinit var actionFrontActivity: ActivityRegister.Action
  private lateinit var actionDeviceIdErrorActivity: ActivityRegister.Action


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.init_activity)

    // The toast handler and its snack handler share this one layouter over the message container.
    val layouter = LayouterForMessages(this, findViewById<ViewGroup>(R.id.layoutForMessages))
    toastHandler = ToastMessages.Handler(
      this,
      layouter,
      SnackHandler.create(layouter)
    )

    activityRegister = ActivityRegister(this)
    actionLicenseActivity = ActivityRegister.Action(activityRegister)
    actionFrontActivity = ActivityRegister.Action(activityRegister)
    actionDeviceIdErrorActivity = ActivityRegister.Action(activityRegister)

    // The callback ignores result, so success and failure both go on to the device-ID check.
    readConfig( object: ReadConfigCallback{
      override fun done(result: Boolean) {
        val deviceidError = checkDeviceId()
        if (deviceidError.isEmpty()) {
          showFront()
        } else {
          showDeviceIdError(deviceidError)
        }
      }
    })
  }

  // The ID value is discarded; only whether reading it throws matters, and an empty string means
  // no error.
  private fun checkDeviceId(): String {
    var errorMessage = ""
    try {
      LicenseInfo.deviceID
    } catch (e: Exception) {
      errorMessage = e.getMessage()
    }
    return errorMessage
  }

  interface ReadConfigCallback {
    fun done(result: Boolean)
  }
  // The try also wraps callback.done, so an exception thrown during the device check or a launch
  // is caught, shown in a dialog, and then done(false) repeats the check and launch.
  private fun readConfig(callback: ReadConfigCallback) {
    try {
      callback.done(true)
    } catch (e: Exception) {
      ToastMessages.errorDialog(toastHandler, e.getMessage()) { callback.done(false) }
    }
  }

  private fun showDeviceIdError(deviceidError: String) {
    actionDeviceIdErrorActivity.set(
      object: ActivityRegister.Action.Callback {
        override fun onResult(success: Boolean, data: Intent?) {
          // Closes this screen when the error screen returns, so the app ends instead of going on.
          windowHandler.quit()
        }
      }
    )
    // The key "Message" must match the one DeviceIdErrorActivity reads; a new Intent has no
    // extras, so a fresh Bundle is filled and attached.
    actionDeviceIdErrorActivity.launch(
      Intent(this, DeviceIdErrorActivity::class.java).also { intent ->
        (intent.extras ?: Bundle()).also { bundle ->
          bundle.putString("Message", deviceidError)
          intent.putExtras(bundle)
        }
      }
    )
  }

  private fun showFront() {
    actionFrontActivity.set(
      object: ActivityRegister.Action.Callback {
        override fun onResult(success: Boolean, data: Intent?) {
          // Closing here means leaving the drawer screen ends the app rather than returning to
          // this start screen.
          windowHandler.quit()
        }
      }
    )
    actionFrontActivity.launch(
      Intent(this, DrawerActivity::class.java)
    )
  }

  companion object {
    const val MAINMENU = 1
    const val DEVICEIDERROR = 2
  }

}
