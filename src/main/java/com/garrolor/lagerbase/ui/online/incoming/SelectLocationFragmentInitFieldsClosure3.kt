/*
 * The quantity field of the location screen, which posts an incoming booking for the chosen
 * article, reference and location. enter validates the quantity and gathers the login data,
 * article, reference and selected row, then hands one SFIncoming.Post.Input to the view model. Any
 * ValidateException on the way is shown as a toast, and nothing is posted. The request callback
 * holds a wait entry for as long as the request runs and removes it on success and on error.
 */
package com.garrolor.lagerbase.ui.online.incoming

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
import com.garrolor.lagerbase.data.webservice.servicefront.SFIncoming

class SelectLocationFragmentInitFieldsClosure3(
	private val fragment: SelectLocationFragment,
	activityRegister: ActivityRegister,
	toastMessageHandler: ToastMessages.Handler,
	editText: EditText,
	statusText: DisplayText,
	scanMinusButton: ImageButton,
	scanPlusButton: ImageButton,
) : InputField(activityRegister, toastMessageHandler, editText, "", statusText, scanMinusButton, scanPlusButton, null) {
	val props = ServiceInputs.Quantity()

	/**
	 * Parses with the decimal property of props; enter calls validate first, so the parse only
	 * sees text that passed the same props.
	 */
	fun parseField() = this.props.propDecimalValue.parse(this.field)

	override fun enter() {
		try {
			validate()
			select()

			val loginData = App.loginDataOrThrow()

			// A missing article or location stops the booking with a localized message; a missing
			// reference is sent as an empty string.
			val article = Article.get(App.navData.incoming.article.value?.article) ?: throw ValidateException(null, Globals.getString(R.string.online_throw_article_not_selected))
			val reference = App.navData.incoming.referenceValue.value ?: ""
			val locationItem = fragment.rvHandler.adapter.selectedItem?.value?.location ?: throw ValidateException(null, Globals.getString(R.string.online_throw_location_not_selected))
			val quantity = this.parseField()

			postData(
				SFIncoming.Post.Input(
					accessToken = loginData.accessToken,
					articleNr = article.artNr,
					reference = reference,
					locationIdentifier = locationItem.lagerIdentifier,
					quantity = quantity
				)
			)
		} catch (e: ValidateException) {
			e.showMessage(toastHandler)
		}
	}

	private fun postData(data: SFIncoming.Post.Input) {
		fragment.viewModel.postIncoming(
			fragment.requireContext(),
			data,
			object : RequestCallback<SFIncoming.Post.Result> {
				// Created together with the callback object, so the wait entry exists from the
				// moment the request is handed over.
				val wait = WaitHandler.Item(fragment.waitHandler)

				override fun done(response: SFIncoming.Post.Result) {
					wait.remove()
					ToastMessages.saved(toastHandler) {
						App.currentWindowHandler?.keyboard?.hide()
						// The article navigation data is cleared only after the keyboard is
						// hidden. The back-stack pop is skipped if the fragment is no longer added
						// when the response arrives.
						App.currentWindowHandler?.keyboard?.waitForCompletion {
							App.navData.incoming.article.setValue(null)
							App.navData.incoming.articleBez.value = null
							App.navData.incoming.articlenumberValue.value = null
							App.navData.incoming.articledescriptionValue.value = null

							if (fragment.isAdded) fragment.findNavController().popBackStack(R.id.nav_online_incoming_article, false)
						}
					}
				}

				override fun error(error: VolleyError, message: String) {
					wait.remove()
					errorDialog(message)
				}
			})
	}

	@Throws(ValidateException::class)
	override fun validate() {
		this.props.validate(this.field)
	}
}
