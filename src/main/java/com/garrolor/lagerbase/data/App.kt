/*
 * At startup, stores the application context, initialises ThreeTen time-zone data, registers an
 * activity tracker and builds the file and default language items. The companion exposes these as
 * static accessors, some of which throw through !! if read before onCreate has run. It also holds
 * shared login state, with helpers that turn a missing login into an exception or a toast.
 */
package com.garrolor.lagerbase.data

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.getOrCreate
import com.garrolor.lagerbase.common.language.LanguageItem
import com.garrolor.lagerbase.common.language.LanguageItems
import com.garrolor.lagerbase.common.language.LanguageManager
import com.garrolor.lagerbase.common.ui.ActivityTracker
import com.garrolor.lagerbase.common.ui.KeyboardHandler
import com.garrolor.lagerbase.common.ui.WindowHandler
import com.garrolor.lagerbase.common.ui.WindowHandlerInterface
import com.garrolor.lagerbase.data.config.Config
import com.garrolor.lagerbase.data.webservice.servicefront.SFLogin
import com.jakewharton.threetenabp.AndroidThreeTen

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // This is stored first because appcontext reads it lazily with !! and keeps the first
        // value it sees.
        m_appcontext = applicationContext
        AndroidThreeTen.init(this)
        m_instance = this
        // From here on the tracker follows activity lifecycle events, which getCurrentActivity
        // relies on.
        registerActivityLifecycleCallbacks(activityTracker)

        @Suppress("DEPRECATION")
        val defaultItem = LanguageItem.createDefault("default", resources.configuration.locales[0])
        val fileItem = LanguageItem.createALanguage("file", LanguageManager.Packets.getDefault())
        m_LanguageItems = LanguageItems(fileItem, defaultItem)
        languages.current.apply { getCorrectContext(context) }

        Log.d(LOG_TAG, "onCreate().init languages.file = ${languages.file.locale.language}")
        Log.d(LOG_TAG, "onCreate().init languages.default = ${languages.default.locale.language}")
        Log.d(LOG_TAG, "onCreate().init languages.current = ${languages.current.locale.language}")
    }

    override fun onTerminate() {
        // Clearing the instance makes getCurrentActivity, and the properties built on it, return
        // null.
        m_instance = null
        super.onTerminate()
    }


    val activityTracker = ActivityTracker()

    companion object {
        val LOG_TAG = App::class.java.simpleName
        var m_appcontext: Context? = null
        val appcontext: Context by lazy { m_appcontext!! }

        var m_config: Config? = null
        val config by lazy { getOrCreate({ m_config }, { m_config = it }) { Config() } }


        private var m_instance: App? = null
        fun getCurrentActivity(): Activity? = m_instance?.activityTracker?.currentActivity
        // This is null when no activity is tracked or when the current activity does not implement
        // WindowHandlerInterface.
        val currentWindowHandler: WindowHandler? get() =
            (getCurrentActivity() as? WindowHandlerInterface)?.windowHandler

        val currentKeyboard: KeyboardHandler? get() = currentWindowHandler?.keyboard

        private var m_LanguageItems: LanguageItems? = null
        // Throws NullPointerException if read before onCreate has assigned the items.
        val languages: LanguageItems get() = m_LanguageItems!!
        var loginData: MutableLiveData<SFLogin.Executer.Result> = MutableLiveData()

        val navData = NavigatorData()

        val info_version: String get()  {
            // Reads versionName through the file language item's context; if the package cannot be
            // found, it returns the not-available string instead.
            return try {
                val pInfo = languages.file.context.packageManager.getPackageInfo(
                    languages.file.context.packageName, 0
                )
                pInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Globals.getString(R.string.common_notAvailabel)
            }
        }

        fun loginDataOrThrow(): SFLogin.Executer.Result =
            loginData.value ?: throw ValidateException(message = Globals.getString(R.string.login_throw_not_loggedin))

        // Returns null after the ValidateException has shown its message through toastHandler, so
        // callers only need to check for null.
        fun loginDataOrToast(toastHandler: ToastMessages.Handler): SFLogin.Executer.Result? {
            return try {
                loginDataOrThrow()
            } catch (ex: ValidateException) {
                ex.showMessage(toastHandler); null
            }
        }
    }
}
