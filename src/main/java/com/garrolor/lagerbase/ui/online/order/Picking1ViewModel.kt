/*
 * View model for the first picking screen. It holds the label texts, a focus State and the
 * customer name found by lookup. It also forwards the customer, picking-number and picking-list
 * lookups to ServiceFront order requests. Each lookup builds a new ServiceFront from the given
 * Context and passes the result or error on to the caller's callback. The view model keeps nothing
 * from a response itself; a name only lands in customername when the caller passes it to
 * setCustomername.
 */
package com.garrolor.lagerbase.ui.online.order

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFOrder
import com.garrolor.lagerbase.data.webservice.servicefront.ServiceFront

class Picking1ViewModel : ViewModel() {
	val pickingText = Globals.getLiveData(R.string.online_order_picking1_picking_text)

	val customerText = Globals.getLiveData(R.string.online_order_picking1_customer_text)

	val referenceText = Globals.getLiveData(R.string.online_order_picking1_reference_text)

	val articlenumberText = Globals.getLiveData(R.string.online_order_picking1_articlenumber_text)

	val articledescriptionText = Globals.getLiveData(R.string.online_order_picking1_articledescription_text)

	val backbuttonText = Globals.getLiveData(R.string.common_back_button_text)

	val nextbuttonText = Globals.getLiveData(R.string.common_next_button_text)

	/**
	 * Set in init, so once the view model exists an observer reading state.value gets a State and
	 * never null.
	 */
	val state = MutableLiveData<State>()

	val customername=MutableLiveData<String?>()

	init {
		state.value = State()
		// Starts null and changes only through setCustomername.
		customername.value = null
	}

	fun enterCustomernumber(context: Context, input: SFOrder.GetCustomerByNr.Input, callback: RequestCallback<SFOrder.GetCustomerByNr.Result>) {
		// The anonymous callback relays done and error unchanged, so the caller sees exactly what
		// the request delivered.
		ServiceFront(context).order.getCustomerByNr.execute(input,object: RequestCallback<SFOrder.GetCustomerByNr.Result>{
			override fun done(response: SFOrder.GetCustomerByNr.Result) {
				callback.done(response)
			}

			override fun error(error: VolleyError, message: String) {
				callback.error(error,message)
			}

		})
	}

	/**
	 * Uses LiveData.setValue, so this must be called on the main thread; from a background thread
	 * it throws instead of posting.
	 */
	fun setCustomername(value: String?){
		this.customername.value=value
	}

	fun enterPickingnumber(context: Context, input: SFOrder.GetPickingNr.Input, callback: RequestCallback<SFOrder.GetPickingNr.Result?>) {
		// An empty picking number sends no request and reports done(null) at once, before this
		// method returns, which is why the callback takes a nullable Result. For example,
		// pickingNr "" gives done(null), while "4711" goes to getPickingNr.
		if(input.pickingNr.isEmpty()){
			callback.done(null)
		}else {
			ServiceFront(context).order.getPickingNr.execute(input,object: RequestCallback<SFOrder.GetPickingNr.Result>{
				override fun done(response: SFOrder.GetPickingNr.Result) {
					callback.done(response)
				}

				override fun error(error: VolleyError, message: String) {
					callback.error(error,message)
				}

			})
		}
	}

	fun enterPickingList(context: Context, input:SFOrder.GetPickingList.Input, callback: RequestCallback<SFOrder.GetPickingList.Result>){
		// The caller's callback is passed straight through, with no wrapping.
		ServiceFront(context).order.getPickingList.execute(input,callback)
	}

	fun getCustomerById(context: Context, input: SFOrder.GetCustomerById.Input, callback: RequestCallback<SFOrder.GetCustomerById.Result>) {
		ServiceFront(context).order.getCustomerById.execute(input,object: RequestCallback<SFOrder.GetCustomerById.Result>{
			override fun done(response: SFOrder.GetCustomerById.Result) {
				callback.done(response)
			}

			override fun error(error: VolleyError, message: String) {
				callback.error(error,message)
			}
		})
	}


	class State {
		/**
		 * Null until the first initSelection, then the id of the view that should get focus.
		 */
		var selectedViewId: Int? = null

		fun initSelection(activity: Activity, defaultView: View) {
			// On the first call the default view's id is stored and that view is used; later calls
			// look up the stored id in the activity, so the same view regains focus.
			val activeView: View = if(selectedViewId == null){
				selectedViewId = defaultView.id
				defaultView
			} else{
				activity.findViewById(selectedViewId!!)
			}
			(activeView as? EditText)?.selectAll()
			activeView.requestFocus()

		}
	}
}
