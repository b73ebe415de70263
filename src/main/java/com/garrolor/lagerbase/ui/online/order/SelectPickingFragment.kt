/*
 * Shows the pickings held in App.navData.order.pickingSelection as a selectable list and keeps the
 * picking number input in step with the selected row. Pressing next writes the chosen picking back
 * into that shared Data and pops the stack to nav_online_order_picking1. onCreateView sets up the
 * binding, message handlers and view model observers, then runs initFields, initializeRv and
 * initSelection in that order, because the selection step needs both the input field and the list
 * adapter. Every binder registered during setup is removed in onDestroyView before the binding is
 * released.
 */
package com.garrolor.lagerbase.ui.online.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.order.SelectPickingViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.order.SelectPickingViewHeaderAdapter
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.datas.Picking
import com.garrolor.lagerbase.databinding.FragmentOnlineOrderSelectpickingBinding

class SelectPickingFragment : Fragment() {
	private lateinit var viewModel: SelectPickingViewModel

	private var _binding: FragmentOnlineOrderSelectpickingBinding? = null
	/**
	 * Throws between onDestroyView and the next onCreateView, because _binding is null then.
	 */
	internal val binding
		get() = _binding!!

	/**
	 * Assigned in initFields; selectBinder and initSelection write to it, so it must exist before
	 * any selection event arrives.
	 */
	internal lateinit var inputPickingnumber: InputField

	private var activityRegister: ActivityRegister? = null

	private lateinit var toastHandler: ToastMessages.Handler
	private var waitHandler: WaitHandler? = null

	// Hides the back and next buttons while the keyboard is shown
	private val keyboardChangeBinder =
		RepositoryObservable.Binder(object : RepositoryObserver<Boolean> {
			// Uses _binding? so that a keyboard change arriving without a view does nothing.
			override fun onNotify(data: Boolean) {
				_binding?.let {
					it.backButton.visibility = if (data) View.GONE else View.VISIBLE
					it.nextButton.visibility = if (data) View.GONE else View.VISIBLE
				}
			}
		})
	internal val rvHandler =
		SelectPickingViewAdapter.handlerFactory()
	private val rvHeaderHandler =
		SelectPickingViewHeaderAdapter.handlerFactory()
	private val selectBinder =
		RepositoryObservable.Binder(object : RepositoryObserver<AdapterItem<SelectPickingViewAdapter.Record>?> {
			override fun onNotify(data: AdapterItem<SelectPickingViewAdapter.Record>?) {
				// A null item, or a picking without a number, clears the input to an empty string.
				inputPickingnumber.field.value = data?.value?.picking?.kommissionierungNr?.toString() ?: ""
				inputPickingnumber.select()

				binding.nextButton.isEnabled = data?.value?.picking?.kommissionierungNr.be
			}
		})
	/**
	 * Shows a row's full cell text in an info dialog that plays no sound.
	 */
	private val valueoversizeClickEventBinder =
		RepositoryObservable.Binder(object : RepositoryObserver<TextView> {
			override fun onNotify(data: TextView) {
				ToastMessages.dialog(toastHandler, SoundPlayer.Sounds.None, ToastMessages.DialogStyle.Info, data.text.toString())
			}
		})

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		viewModel =
			ViewModelProvider(this)[SelectPickingViewModel::class.java]

		_binding = FragmentOnlineOrderSelectpickingBinding.inflate(inflater, container, false)
		val root: View = binding.root

		toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
		waitHandler = WaitHandler(toastHandler.layoutForMessages)

		App.loginData.observe(viewLifecycleOwner) {
			binding.loggedinUsername.text = it?.username ?: ""
		}

		this.viewModel.pickingnumberText.observe(
			viewLifecycleOwner,
			) { binding.pickingnumberText.text = it }

		viewModel.backbuttonText.observe(viewLifecycleOwner) { binding.backButtonText.text = it }
		viewModel.nextbuttonText.observe(viewLifecycleOwner) { binding.nextButtonText.text = it }

		binding.backButton.setOnClickListener {
			activity?.onBackPressed()
		}
		binding.nextButton.setOnClickListener {
			executeNext()
		}
		// Stays disabled until initSelection or a row selection enables it.
		this.binding.nextButton.isEnabled = false

		this.keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

		// Order matters: initSelection uses inputPickingnumber from initFields and the adapter
		// from initializeRv.
		initFields()
		initializeRv()
		initSelection()

		return root
	}

	private fun refillHeader() {
		// Null view model values become empty strings, so the header always gets a record.
		val rec =
			SelectPickingViewHeaderAdapter.Record(
				viewModel.rvHeaderPickingnumber.value ?: "",
				viewModel.rvHeaderCustomer.value ?: "",
			)
		this.rvHeaderHandler.refill(AdapterItem(rec))
	}

	private fun initializeRv() {
		this.rvHeaderHandler.init(this.requireContext(), binding.rvHeader)
		this.refillHeader()
		// Only the picking number triggers a refill; a change to the customer alone does not
		// redraw the header.
		this.viewModel.rvHeaderPickingnumber.observe(viewLifecycleOwner) { this.refillHeader() }

		rvHandler.init(requireContext(), binding.rv)
		rvHandler.adapter.recycler = this.binding.rv
		this.valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)
		val absp = ArrayList<SelectPickingViewAdapter.Record>()

		// With no pickingSelection value, the list is filled empty.
		App.navData.order.pickingSelection.value?.pickings?.forEach {
			absp.add(SelectPickingViewAdapter.Record(it))
		}
		rvHandler.refill(
			AdapterItem.toMutableList(absp),
		)

		// Registered only after the list has been filled.
		selectBinder.register(rvHandler.adapter.itemSelectedObservable)
	}

	override fun onDestroyView() {
		// Binders are removed before the binding is nulled; otherwise selectBinder could touch
		// binding!! on a destroyed view.
		this.selectBinder.removeAll()
		this.valueoversizeClickEventBinder.removeAll()
		this.keyboardChangeBinder.removeAll()

		App.navData.order.articleBez.value = null
		super.onDestroyView()
		// Cleared after super so that view teardown still sees the binding.
		_binding = null
	}

	private fun initFields() {
		val register = ActivityRegister(this)
		activityRegister = register
		this.inputPickingnumber =
			SelectPickingFragmentInitFieldsClosure(
				this,
				register,
				toastHandler,
				binding.pickingnumberInput,
				DisplayText.asLabelName(
					viewModel.pickingnumberText,
				),
				binding.pickingnumberKeyboard,
				binding.pickingnumberScan,
			).also { it.initialize() }
	}

	/**
	 * Inside the postCreate block, the input is prefilled from preSelectNr, or empty when that is
	 * null. The Boolean from findAndSelect then decides whether next is enabled.
	 */
	fun initSelection() {
		Fragaction.postCreate(this) {
			inputPickingnumber.field.value = App.navData.order.pickingSelection.value?.preSelectNr ?: ""
			inputPickingnumber.select()
			val x =
				(
					rvHandler.adapter
						as SelectPickingViewAdapter
					).findAndSelect(SelectPickingFragmentInitSelectionFoundClosure1x1(this@SelectPickingFragment), true, true)
			binding.nextButton.isEnabled = x
		}
	}

	/**
	 * Selects the record through the adapter, passing true as the second argument.
	 */
	fun selectRecord(record: SelectPickingViewAdapter.Record) {
		rvHandler.adapter.selectRecord(record, true)
	}

	/**
	 * Shared hand-off between screens: pickings and preSelectNr come in, and returned carries the
	 * chosen picking back. clear resets all three.
	 */
	class Data {
		var pickings = listOf<Picking>()

		var preSelectNr: String? = null

		var returned: Picking? = null

		fun clear() {
			pickings = listOf()
			preSelectNr = null
			returned = null
		}
	}

	internal fun executeNext() {
		// Does nothing when no row is selected or the selected picking has no json.
		val obj = rvHandler.adapter.selectedItem?.value?.picking?.json ?: return
		// If pickingSelection holds no value, the result is dropped but navigation still happens.
		App.navData.order.pickingSelection.value
			?.returned =
			Picking(obj)
		// Passing false keeps nav_online_order_picking1 on the stack as the destination that is
		// returned to.
		findNavController()
			.popBackStack(
				R.id.nav_online_order_picking1,
				false,
			)
	}
}
