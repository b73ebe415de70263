/*
 * Holds the relocate quantity screen's label texts as LiveData, seeded from string resources,
 * which the fragment observes. It also offers an article lookup through the web service front.
 */
package com.garrolor.lagerbase.ui.online.relocate

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class SetquantityViewModel : ViewModel() {
    val quantityText: MutableLiveData<String> = Globals.getLiveData(R.string.online_relocate_setquantity_quantity_text)
    val backbuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_back_button_text)

    val nextbuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_next_button_text)

    /**
     * Builds a new ServiceFront from the given context on each call and passes the input and
     * callback straight to getArticle; the result arrives only through the callback.
     */
    fun enterQuantity(context: Context, input: SFArticle.GetArticle.Input, callback: RequestCallback<SFArticle.GetArticle.Result>) {
        val serviceFront = ServiceFront(context)
        serviceFront.article.getArticle.execute(input, callback)
    }
}
