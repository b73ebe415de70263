/*
 * Holds the article screen's label and button texts as MutableLiveData, each taken from a string
 * resource through Globals.getLiveData. Two methods forward article lookups, one by article number
 * and one by description, to the web service layer. Each lookup builds a ServiceFront from the
 * caller's context and runs the matching SFArticle request. The result reaches the caller only
 * through the given RequestCallback.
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

class ArticleViewModel : ViewModel() {
    val articlenumberText: MutableLiveData<String> =
        Globals.getLiveData(R.string.online_relocate_article_articlenumber_text)
    val articledescriptionText: MutableLiveData<String> =
        Globals.getLiveData(R.string.online_relocate_article_articledescription_text)
    val backbuttonText: MutableLiveData<String> =
        Globals.getLiveData(R.string.common_back_button_text)
    val nextbuttonText: MutableLiveData<String> =
        Globals.getLiveData(R.string.common_next_button_text)

    fun enterArticleNumber(context: Context,
        input: SFArticle.GetArticle.Input,
        callback: RequestCallback<SFArticle.GetArticle.Result>) {
        // A new ServiceFront is built on each call, so this ViewModel keeps no reference to it
        // between lookups.
        ServiceFront(context).article.getArticle.execute(input, callback)
    }

    fun enterArticleDescription(context: Context,
        input: SFArticle.GetByArtBez.Input,
        callback: RequestCallback<SFArticle.GetByArtBez.Result>) {
        // This follows the same path as enterArticleNumber but uses the getByArtBez request, with
        // its own Input and Result types.
        ServiceFront(context).article.getByArtBez.execute(input, callback)
    }
}
