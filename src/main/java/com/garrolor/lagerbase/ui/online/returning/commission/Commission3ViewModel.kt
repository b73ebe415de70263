/*
 * Supplies the quantity label and the back and next button texts as LiveData from string
 * resources, which the fragment observes.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

import androidx.lifecycle.ViewModel
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals

class Commission3ViewModel: ViewModel() {
    val quantityText = Globals.getLiveData(R.string.online_returning_commission3_quantity_text)
    val backbuttonText = Globals.getLiveData(R.string.common_back_button_text)
    val nextbuttonText = Globals.getLiveData(R.string.common_next_button_text)
}
