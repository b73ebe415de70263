/*
 * Builds the prompt settings for three guarded actions: settings, inventory and quit. Each pairs
 * its own title and description string resources with the matching password from App.config. The
 * password is read on every call, so a changed config value applies to the next prompt.
 */
package com.garrolor.lagerbase.ui.common.password

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.data.App

class PasswordSettings {
    companion object {

        fun settings(): PasswordFragment.Data.Settings {
            // The argument order must match Settings: title, description, password.
            return PasswordFragment.Data.Settings(
                R.string.password_settings_title,
                R.string.password_settings_description_text,
                App.config.passwords.settings.value
            )
        }

        fun inventory(): PasswordFragment.Data.Settings {
            return PasswordFragment.Data.Settings(
                R.string.password_inventory_title,
                R.string.password_inventory_description_text,
                App.config.passwords.inventory.value
            )
        }

        fun quit(): PasswordFragment.Data.Settings {
            return PasswordFragment.Data.Settings(
                R.string.password_quit_title,
                R.string.password_quit_description_text,
                App.config.passwords.quit.value
            )
        }
    }
}
