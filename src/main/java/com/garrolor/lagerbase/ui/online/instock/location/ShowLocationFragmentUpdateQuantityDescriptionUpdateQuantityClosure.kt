/*
 * Request callback that holds the fragment's wait indicator from construction until the inventory
 * request finishes. On an error it also shows the reason in the article input's error dialog.
 */
package com.garrolor.lagerbase.ui.online.instock.location

import com.android.volley.VolleyError
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle

class ShowLocationFragmentUpdateQuantityDescriptionUpdateQuantityClosure(private val fragment: ShowLocationFragment) : RequestCallback<SFArticle.Inventar.Result> {

	val wait = WaitHandler.Item(fragment.waitHandler)

	override fun done(response: SFArticle.Inventar.Result) {
		wait.remove()
	}

	override fun error(error: VolleyError, reason: String) {
		wait.remove()
		fragment.inputSelectarticle.errorDialog(reason)
	}
}
