/*
 * Holds the localized label texts and a total stock quantity, with its display text, for a
 * location screen. The total lives in a private field and is copied into two LiveData values by
 * setGesamtbestand, which sets value directly and so must be called on the main thread.
 * listArticles adds up stock from JSON objects and passes each parsed Article to a callback.
 * inventar runs a remote request, adds up the returned locations and forwards the result or error.
 */
package com.garrolor.lagerbase.ui.online.instock.location

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.data.webservice.datas.Location
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

import java.math.BigDecimal

import org.json.JSONObject

class ShowLocationViewModel : ViewModel() {

	val selectarticleText = Globals.getLiveData(R.string.online_instock_showlocation_selectarticle_text)
	val denyBarcodeNotFound = Globals.getLiveData(R.string.online_instock_showlocation_deny_barcode_notfound)
	val backbuttonText = Globals.getLiveData(R.string.common_back_button_text)
	val savebuttonText = Globals.getLiveData(R.string.common_save_button_text)
	val rvHeaderArticlenumber = Globals.getLiveData(R.string.online_instock_showlocation_rvheader_articlenumber)
	val rvHeaderArticledescription = Globals.getLiveData(R.string.online_instock_showlocation_rvheader_articledescrition)

	/**
	 * Null means no total is known; this field must be declared before the LiveData below, which
	 * read it when they are created.
	 */
	private var mGesamtbestand: BigDecimal? = null
	val gesamtbestand = MutableLiveData<BigDecimal?>().apply { value = mGesamtbestand }
	val gesamtbestandText = MutableLiveData<String>().apply { value = formatGesamtbestandText() }

	/**
	 * The field is assigned before formatting so the text reflects the new total.
	 */
	fun setGesamtbestand(bestand: BigDecimal?) {
		mGesamtbestand = bestand
		gesamtbestand.value = bestand
		gesamtbestandText.value = formatGesamtbestandText()
	}

	private fun formatGesamtbestandText(): String? = ifSet(
		mGesamtbestand,
		{
			val quantityString = BigDecimalConverter.userinput.toForeign(it)
			Globals.getString(R.string.online_instock_showlocation_quantity_text, quantityString)
		},
		{
			Globals.getString(R.string.online_instock_showlocation_quantity_text_none)
		}
	)

	interface ListArticlesCallback {
		fun nextItem(article: Article)
		fun done()
	}

	/**
	 * The total is cleared first, so observers see no total while items arrive. Each JSON object
	 * is parsed twice, once as a Location and once as an Article. A null list yields a total of
	 * zero rather than null. For example, stocks 2 and 3.5 give 5.5.
	 */
	fun listArticles(jsonObjects: List<JSONObject>?, callback: ListArticlesCallback) {
		setGesamtbestand(null)
		var bestand = BigDecimal.ZERO
		jsonObjects?.forEach { jsonObject ->
			bestand += Location(jsonObject).bestand
			callback.nextItem(Article(jsonObject))
		}
		setGesamtbestand(bestand)
		callback.done()
	}

	fun inventar(context: Context, input: SFArticle.Inventar.Input, callback: RequestCallback<SFArticle.Inventar.Result>) {
		ServiceFront(context).article.inventar.execute(input, object : RequestCallback<SFArticle.Inventar.Result> {
			override fun done(response: SFArticle.Inventar.Result) {
				var bestand = BigDecimal.ZERO
				response.locations.forEach {
					bestand += Location(it).bestand
				}
				setGesamtbestand(bestand)
				callback.done(response)
			}

			// Clearing the total on failure keeps an earlier total from staying on screen.
			override fun error(error: VolleyError, reason: String) {
				setGesamtbestand(null)
				callback.error(error, reason)
			}

		})
	}

}
