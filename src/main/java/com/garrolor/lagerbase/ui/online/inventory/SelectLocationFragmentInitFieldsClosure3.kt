/*
 * Handles the quantity field of the inventory location screen and submits the count. Entering
 * first validates and parses the quantity with the same Quantity rules. It then requires a
 * logged-in user, a chosen article and a selected list location. After that it posts one inventory
 * record through the fragment's view model. On success it clears the chosen article and returns to
 * the article screen.
 */
package com.garrolor.lagerbase.ui.online.inventory

import android.widget.EditText
import android.widget.ImageButton

import androidx.navigation.fragment.findNavController

import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFInventory

import java.math.BigDecimal

class SelectLocationFragmentInitFieldsClosure3(
	private val fragment: SelectLocationFragment,
	register: ActivityRegister,
	handler: ToastMessages.Handler,
	quantityInput: EditText,
	displayText: DisplayText,
	firstButton: ImageButton,
	secondButton: ImageButton,
) : InputField(register, handler, quantityInput, "", displayText, firstButton, secondButton, null) {
	/**
	 * Holds the quantity rules; validate and parseField both read the field through them.
	 */
	val props = ServiceInputs.Quantity()
	
	fun parseField(): BigDecimal = props.propDecimalValue.parse(field)
	override fun enter() {
		try {
			validate()
			select()
			// The article and the location are checked in that order, so only the first missing
			// one is reported.
			val loginData = App.loginDataOrThrow()
			val article = Article.get(App.navData.inventory.article.value?.article)
				?: throw ValidateException(null, Globals.getString(R.string.online_throw_article_not_selected))
			val location = fragment.rvHandler.adapter.selectedItem?.value?.location
				?: throw ValidateException(null, Globals.getString(R.string.online_throw_location_not_selected))
			val quantity = parseField()
			postData(
				SFInventory.Post.Input(
					loginData.accessToken,
					article.artNr,
					location.lagerIdentifier,
					quantity,
				)
			)
		} catch (e: ValidateException) {
			// Only validation failures are caught here, and they are shown as a toast.
			e.showMessage(toastHandler)
		}
	}
	
	private fun postData(input: SFInventory.Post.Input) {
		fragment.viewModel.postInventory(fragment.requireContext(), input, object : RequestCallback<SFInventory.Post.Result> {
			// Created when the callback object is built, so the wait marker exists while the
			// request runs, and done and error each remove it.
			val wait = WaitHandler.Item(fragment.waitHandler)
			
			override fun done(response: SFInventory.Post.Result) {
				wait.remove()
				ToastMessages.saved(toastHandler) {
					App.currentWindowHandler?.keyboard?.hide()
					// The navigation data is reset only after the keyboard has finished hiding.
					App.currentWindowHandler?.keyboard?.waitForCompletion {
						App.navData.inventory.articleFragmentData.clear()
						App.navData.inventory.article.value = null
						// The isAdded check skips navigation when the fragment has left its
						// activity before the callback fires.
						if (fragment.isAdded) fragment.findNavController().popBackStack(R.id.nav_online_inventory_article, false)
					}
				}
			}
			
			override fun error(error: VolleyError, message: String) {
				wait.remove()
				errorDialog(message)
			}
		})
	}
	
	override fun validate() {
		props.validate(field)
	}
	
}
