/*
 * Holds the labels for the article stock screen and the article's total stock across all its
 * locations. inventar clears the total, runs the inventory request, and on success adds up the
 * stock of every returned location before handing the response to the caller's callback. The raw
 * sum is kept in a private field and mirrored to two LiveData values: the number itself and a text
 * label. The label is rebuilt on each change through setGesamtbestand.
 */
package com.garrolor.lagerbase.ui.online.instock.article

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import com.garrolor.lagerbase.data.webservice.datas.Location
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront
import java.math.BigDecimal

class ShowArticleViewModel : ViewModel() {
	val backbuttonText: MutableLiveData<String> =
		Globals.getLiveData(R.string.common_back_button_text)
	val rvHeaderLocation: MutableLiveData<String> =
		Globals.getLiveData(R.string.online_instock_showarticle_rvheader_location)
	val rvHeaderStock: MutableLiveData<String> =
		Globals.getLiveData(R.string.online_instock_showarticle_rvheader_stock)
	
	
	// <editor-fold desc="Sum">
	private var mGesamtbestand: BigDecimal? = null
	/**
	 * Starts as null because mGesamtbestand is still null here, so observers first see the no-sum
	 * state.
	 */
	val gesamtbestand = MutableLiveData(mGesamtbestand)
	val gesamtbestandText = MutableLiveData(gesamtbestandLabel())
	
	
	/**
	 * ifSet picks between two texts on mGesamtbestand: the first lambda formats the value with the
	 * user-input converter, the second gives the no-sum text.
	 */
	private fun gesamtbestandLabel() = ifSet(
		mGesamtbestand,
		{
			Globals.getString(
				R.string.online_instock_showarticle_sum_text,
				BigDecimalConverter.userinput.toForeign(it)
			)
		},
		{ Globals.getString(R.string.online_instock_showarticle_sum_text_none) }
	)
	// </editor-fold>
	
	// <editor-fold desc="Webservices">
	
	fun inventar(
		context: Context,
		input: SFArticle.Inventar.Input,
		callback: RequestCallback<SFArticle.Inventar.Result>
	) {
		// Clears the previous total before the request, so an older article's sum is not shown
		// while this one loads.
		setGesamtbestand(null)
		ServiceFront(context).article.inventar.execute(
			input,
			object: RequestCallback<SFArticle.Inventar.Result> {
				override fun done(response: SFArticle.Inventar.Result) {
					// Starts at ZERO, so an empty location list gives a total of 0, not the no-sum
					// text; e.g. stocks 2 and 3.5 sum to 5.5.
					var sum = BigDecimal.ZERO
					response.locations.forEach {
						val loc = Location(it)
						sum = sum.add(loc.bestand)
					}
					// The total is set before the caller's callback runs, so the caller already
					// sees the new value.
					setGesamtbestand(sum)
					callback.done(response)
				}
				
				override fun error(error: VolleyError, message: String) {
					setGesamtbestand(null)
					callback.error(error, message)
				}
			}
		)
	}
	// </editor-fold>
	
	
	private fun setGesamtbestand(value: BigDecimal?) {
		// Assigned first because gesamtbestandLabel reads mGesamtbestand to build the text.
		mGesamtbestand = value
		this.gesamtbestand.value = value
		this.gesamtbestandText.value = gesamtbestandLabel()
	}
}
