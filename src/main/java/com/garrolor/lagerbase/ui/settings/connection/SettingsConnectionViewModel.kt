/*
 * Holds the connection settings screen's labels and moves the five connection values (port, URL,
 * identification, username, password) between App.config.connection and the screen. readSettings
 * hands each config entry its reader, while writeSettings passes each entry's writer into one
 * ConfigTransaction and commits it. Both methods report through the given ExecuteCallback, calling
 * exactly one of failed or success.
 */
package com.garrolor.lagerbase.ui.settings.connection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.data.config.ConfigTransaction
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.ui.ExecuteCallback
import com.garrolor.lagerbase.common.ui.ReadSettingInterface
import com.garrolor.lagerbase.common.ui.WriteSettingInterface
import com.garrolor.lagerbase.data.App

class SettingsConnectionViewModel : ViewModel() {
    // <Input>
    val portText: MutableLiveData<String> = Globals.getLiveData(R.string.settings_connection_port_text)
    val urlText: MutableLiveData<String> = Globals.getLiveData(R.string.settings_connection_url_text)
    val identificationText: MutableLiveData<String> =
        Globals.getLiveData(R.string.settings_connection_identification_text)
    val usernameText: MutableLiveData<String> = Globals.getLiveData(R.string.settings_connection_username_text)
    val passwordText: MutableLiveData<String> = Globals.getLiveData(R.string.settings_connection_password_text)

    // <Result>
    val saveButtonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_save_button_text)
    val backButtonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_back_button_text)
    // </Result>

    fun readSettings(data: SettingData, executeCallback: ExecuteCallback) {
        try {
            // Values are read one after another, so if a later read throws, the earlier ones have
            // already been handed to their readers.
            val connection = App.config.connection
            connection.port.readSetting(data.read.port)
            connection.url.readSetting(data.read.url)
            connection.identification.readSetting(data.read.identification)
            connection.username.readSetting(data.read.username)
            connection.password.readSetting(data.read.password)
        } catch (e: Exception) {
            executeCallback.failed(e)
            // Returning here keeps success from also being called after a failure.
            return
        }

        // Called outside the try, so an exception thrown by success itself is not routed to
        // failed.
        executeCallback.success()
    }

    fun writeSettings(data: SettingData, executeCallback: ExecuteCallback) {
        try {
            // All five writes go into this one transaction, which is committed only after every
            // write has returned; a write that throws skips the commit.
            val transaction = ConfigTransaction()
            val connection = App.config.connection

            connection.port.writeSetting(transaction, data.write.port)
            connection.url.writeSetting(transaction, data.write.url)
            connection.identification.writeSetting(transaction, data.write.identification)
            connection.username.writeSetting(transaction, data.write.username)
            connection.password.writeSetting(transaction, data.write.password)

            // The commit runs last inside the try, so an exception from it also goes to failed.
            transaction.commit()
        } catch (e: Exception) {
            executeCallback.failed(e)
            return
        }

        executeCallback.success()
    }

    /**
     * Pairs a reader and a writer for each setting; readSettings uses only read, and writeSettings
     * uses only write.
     */
    class SettingData(val read: Read, val write: Write) {
        class Read(
            val port: ReadSettingInterface<Int>, val url: ReadSettingInterface<String>,
            val identification: ReadSettingInterface<String>,
            val username: ReadSettingInterface<String>,
            val password: ReadSettingInterface<String>
        )

        class Write(
            val port: WriteSettingInterface<Int>, val url: WriteSettingInterface<String>,
            val identification: WriteSettingInterface<String>,
            val username: WriteSettingInterface<String>,
            val password: WriteSettingInterface<String>
        )
    }
}
