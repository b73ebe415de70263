/*
 * Supplies the label texts for the inventory location screen and starts its two web requests. Each
 * label is a LiveData built from a string resource through Globals. Each request method builds a
 * fresh ServiceFront on the given context and executes one call. Results and errors go only to the
 * caller's callback, so the view model keeps no request state.
 */
package com.garrolor.lagerbase.ui.online.inventory

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.data.webservice.servicefront.SFInventory
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class SelectLocationViewModel : ViewModel() {
	val locationText: MutableLiveData<String> = Globals.getLiveData(R.string.online_inventory_selectlocation_location_text)
	val backbuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_back_button_text)
	val savebuttonText: MutableLiveData<String> = Globals.getLiveData(R.string.common_save_button_text)
	
	val rvHeaderLocation: MutableLiveData<String> = Globals.getLiveData(R.string.online_inventory_selectlocation_rvheader_location)
	val rvHeaderStock: MutableLiveData<String> = Globals.getLiveData(R.string.online_inventory_selectlocation_rvheader_stock)
	val quantityText: MutableLiveData<String> = Globals.getLiveData(R.string.online_inventory_selectlocation_quantity_text)
	
	/**
	 * Loads the inventory data for an article; the callback receives the result or the error.
	 */
	fun getInventory(context: Context, input: SFArticle.Inventar.Input, callback: RequestCallback<SFArticle.Inventar.Result>) {
		ServiceFront(context).article.inventar.execute(input, callback)
	}
	
	/**
	 * Posts one inventory count; SelectLocationFragmentInitFieldsClosure3 calls this with the
	 * access token, article number, location identifier and quantity.
	 */
	fun postInventory(context: Context, input: SFInventory.Post.Input, callback: RequestCallback<SFInventory.Post.Result>) {
		ServiceFront(context).inventory.post.execute(input, callback)
	}
}
