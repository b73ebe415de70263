/*
 * Holds the label text of the password field as LiveData, which PasswordFragment observes to set
 * its label.
 */
package com.garrolor.lagerbase.ui.common.password

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

class PasswordViewModel : ViewModel() {

    /** Password input text */
    val passwordText: MutableLiveData<String> = Globals.getLiveData(R.string.password_input_text)
}
