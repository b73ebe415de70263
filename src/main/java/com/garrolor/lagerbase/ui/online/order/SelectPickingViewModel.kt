/*
 * Holds the display texts for the picking-selection screen as LiveData. Each value comes from
 * Globals.getLiveData with a string resource id when the view model is constructed. The first four
 * cover the title, the label and the back and next buttons. The two rvHeader values take their
 * texts from the list-header resources.
 */
package com.garrolor.lagerbase.ui.online.order

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

class SelectPickingViewModel: ViewModel() {
    val title: MutableLiveData<String> = Globals.getLiveData(R.string.online_order_selectpicking_title)
    val pickingnumberText: MutableLiveData<String> = Globals.getLiveData(R.string.online_order_selectpicking_pickingnumber_text)
    val backbuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_back_button_text)
    val nextbuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_next_button_text)

    val rvHeaderPickingnumber: MutableLiveData<String> = Globals.getLiveData(R.string.online_order_selectpicking_rvheader_pickingnumber)
    val rvHeaderCustomer: MutableLiveData<String> = Globals.getLiveData(R.string.online_order_selectpicking_rvheader_customer)

}
