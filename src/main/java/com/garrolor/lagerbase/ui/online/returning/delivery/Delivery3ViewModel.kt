/*
 * Holds the labels for the third return-delivery screen as LiveData, each loaded from a string
 * resource through Globals.getLiveData when the view model is created.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

class Delivery3ViewModel : ViewModel() {
    val quantityText: MutableLiveData<String> = Globals.getLiveData(R.string.online_returning_delivery3_quantity_text)
    val backbuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_back_button_text)
    val nextbuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_next_button_text)
}
