/*
 * Handles the quantity field that places an order for the selected storage location. enter()
 * validates the text, then gathers the login, the article, the selected list row, the quantity,
 * the customer, the reference and the optional picking from the shared App.navData and the
 * adapter. The first missing piece throws a ValidateException, which is shown as a message, and
 * nothing is posted. A location must therefore already be selected in the list before enter()
 * runs. When the post succeeds, a saved toast is shown, the returned picking is stored, the
 * article is cleared and the app returns to the picking screen. A failed post ends in an error
 * dialog.
 */
package com.garrolor.lagerbase.ui.online.order

import android.widget.EditText
import android.widget.ImageButton

import androidx.navigation.fragment.findNavController

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.data.webservice.datas.Customer
import com.garrolor.lagerbase.data.webservice.datas.Picking
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.data.webservice.servicefront.SFOrder
import com.garrolor.lagerbase.common.data.WaitHandler

import com.android.volley.VolleyError

import java.math.BigDecimal

class SelectLocationFragmentInitFieldsClosure3(private val fragment: SelectLocationFragment, register: ActivityRegister, handler: ToastMessages.Handler, editText: EditText, displayView: DisplayText, buttonEnter: ImageButton?, buttonScan: ImageButton?) : InputField(register, handler, editText, "", displayView, buttonEnter, buttonScan, null) {
	/**
	 * The same quantity rules back both validate() and parseField(), so text that passes
	 * validation is parsed under the same rules.
	 */
	val props = ServiceInputs.Quantity()
	fun parseField(): BigDecimal = props.propDecimalValue.parse(field)
	override fun enter() {
		try {
			// Validation runs before any lookup, so a bad quantity is reported before missing
			// article or location errors.
			validate()
			select()

			val loginData = App.loginDataOrThrow()
			// The navData article is cast to an article lookup result; if there is no value or
			// Article.get yields null, the order is refused.
			val article = Article.get(App.navData.order.article.value?.let { it as SFArticle.GetArticle.Result }?.article) ?: throw ValidateException(null, Globals.getString(R.string.online_throw_article_not_selected))
			val dto = fragment.rvHandler.adapter.selectedItem?.value?.location ?: throw ValidateException(null, Globals.getString(R.string.online_throw_location_not_selected))
			val quantity = parseField()
			// The ordered quantity may not exceed the stock of the selected location
			if (quantity > dto.bestand) throw ValidateException(null, Globals.getString(R.string.online_order_throw_negative_quantity))
			// ifEmpty turns an empty kdNr into null, so a blank customer number is refused the
			// same way as a missing customer.
			val customerNr = App.navData.order.customer.value?.let { it as Customer }?.kdNr?.ifEmpty { null } ?: throw ValidateException(null, Globals.getString(R.string.online_order_throw_missing_customernumber))
			val reference = App.navData.order.reference.value?.let { it as String } ?: throw ValidateException(null, Globals.getString(R.string.online_order_throw_missing_reference))
			// The picking is optional: with no Picking in navData, null is passed as its number
			// instead of stopping the post.
			postData(SFOrder.Post.Input(loginData.accessToken, article.artNr, customerNr, (App.navData.order.picking.value as Picking?)?.kommissionierungNr, reference, dto.lagerIdentifier, quantity))
		} catch (e: ValidateException) {
			e.showMessage(toastHandler)
		}
	}

	private fun postData(input: SFOrder.Post.Input) {
		fragment.viewModel.postOrder(fragment.requireContext(), input, object : RequestCallback<SFOrder.Post.Result> {
			// The wait item is created with the callback object and is removed on both done and
			// error, so the waiting state always ends.
			val wait = WaitHandler.Item(fragment.waitHandler)
			override fun done(response: SFOrder.Post.Result) {
				wait.remove()
				ToastMessages.saved(toastHandler) {
					App.currentWindowHandler?.keyboard?.hide()
					// The navigation state is only changed after the keyboard has finished hiding.
					App.currentWindowHandler?.keyboard?.waitForCompletion {
						// Storing the returned picking means the next order posted from this field
						// carries its number, while clearing the article forces a new article
						// selection.
						App.navData.order.picking.value = Picking(response.picking)
						App.navData.order.article.value = null
						App.navData.order.articleBez.value = null
						// The isAdded check skips navigation if the fragment has already left its
						// activity; false keeps the picking destination itself on the back stack.
						if (fragment.isAdded) fragment.findNavController().popBackStack(R.id.nav_online_order_picking2, false)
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
