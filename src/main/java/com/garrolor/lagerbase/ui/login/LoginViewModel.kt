/*
 * Prepares the login screen by exposing its labels as LiveData taken from string resources. It
 * copies the identification, username and password settings into the app-wide connection config
 * and reports the outcome through an ExecuteCallback. It also forwards a login request to the web
 * service layer. readSettings and loginExecute share no state inside this class, so they can be
 * called in any order.
 */
package com.garrolor.lagerbase.ui.login

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.ui.ExecuteCallback
import com.garrolor.lagerbase.common.ui.ReadSettingInterface
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.config.Connection
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFLogin
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class LoginViewModel : ViewModel() {
	/**
	 * Each label is looked up by resource id through Globals.getLiveData once, when the view model
	 * is created.
	 */
	val identificationText: MutableLiveData<String> = Globals.getLiveData(R.string.login_identification_text)
	val usernameText: MutableLiveData<String> = Globals.getLiveData(R.string.login_username_text)
	val passwordText: MutableLiveData<String> = Globals.getLiveData(R.string.login_password_text)
	val loginButtonText: MutableLiveData<String> = Globals.getLiveData(R.string.login_login_button)
	val backButtonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_back_button_text)
	
	/**
	 * Reads in a fixed order: identification, then username, then password. The first exception
	 * skips the remaining reads, calls failed and returns, so success runs only after all three
	 * reads finish. Any reads that already ran stay applied to App.config.connection.
	 */
	fun readSettings(data: SettingData, executeCallback: ExecuteCallback) {
		try {
			val connectionSettings: Connection = App.config.connection
			connectionSettings.identification.readSetting(data.read.identification)
			connectionSettings.username.readSetting(data.read.username)
			connectionSettings.password.readSetting(data.read.password)
		} catch (e: Exception) {
			executeCallback.failed(e)
			return
		}
		executeCallback.success()
	}
	
	/**
	 * Builds a new ServiceFront from the given context on every call, and the login result comes
	 * back only through callback.
	 */
	fun loginExecute(context: Context, loginData: SFLogin.Executer.Input, callback: RequestCallback<SFLogin.Executer.Result>) {
		val serviceFront = ServiceFront(context)
		serviceFront.login.executer.execute(loginData, callback)
	}
	
	/**
	 * Bundles one string reader per connection setting so readSettings can fill the matching
	 * config entries.
	 */
	class SettingData(
		val read: Read
	) {
		class Read(
			val identification: ReadSettingInterface<String>,
			val username: ReadSettingInterface<String>,
			val password: ReadSettingInterface<String>
		)
	}
}
