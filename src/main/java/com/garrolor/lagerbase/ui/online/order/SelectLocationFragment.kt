/*
 * Lets the user pick a stock location for the current order article and then enter a quantity.
 * onCreateView binds the view-model labels, login and article data, then calls initFields,
 * initializeRv and initSelection in turn. initializeRv loads the article's locations through the
 * view model into the list. Picking a row copies its lagerIdentifier into the location input and
 * sets the save button, and save hands control to the quantity input. The Binders set up here are
 * cleared again in onDestroyView.
 */
package com.garrolor.lagerbase.ui.online.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.order.SelectLocationViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.order.SelectLocationViewHeaderAdapter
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
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.data.webservice.datas.Location
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.databinding.FragmentOnlineOrderSelectlocationBinding
import com.garrolor.lagerbase.data.info.ArticleInfo
import java.math.BigDecimal

class SelectLocationFragment : Fragment()
{
	internal lateinit var viewModel: SelectLocationViewModel

	private var _binding: FragmentOnlineOrderSelectlocationBinding? = null
	/**
	 * Throws outside the span from onCreateView to onDestroyView, because _binding is null there;
	 * callbacks that can outlive the view use _binding instead.
	 */
	internal val binding: FragmentOnlineOrderSelectlocationBinding
		get() = _binding!!

	private lateinit var activityRegister: ActivityRegister

	//controls
	private lateinit var inputLocation: InputField
	internal lateinit var inputQuantity: InputField

	//handlers
	private lateinit var toastHandler: ToastMessages.Handler
	internal lateinit var waitHandler: WaitHandler

	private val rvHeaderHandler = SelectLocationViewHeaderAdapter.handlerFactory()
	internal val rvHandler = SelectLocationViewAdapter.handlerFactory()

	/**
	 * A null item, or a record without a location, leaves the location input empty; the save
	 * button's enabled state is recomputed on every selection.
	 */
	private val selectBinder = RepositoryObservable.Binder(
		object : RepositoryObserver<AdapterItem<SelectLocationViewAdapter.Record>?>
		{
			override fun onNotify(data: AdapterItem<SelectLocationViewAdapter.Record>?)
			{
				inputLocation.field.value = data?.value?.location?.lagerIdentifier ?: ""
				inputLocation.select()

				binding.saveButton.isEnabled = data?.value?.location?.lagerIdentifier.be
			}
		})

	/**
	 * Shows the full text of a clicked value that does not fit its cell, as a silent info dialog.
	 */
	private val valueoversizeClickEventBinder = RepositoryObservable.Binder(object : RepositoryObserver<TextView>
	{
		override fun onNotify(data: TextView)
		{
			ToastMessages.dialog(toastHandler, SoundPlayer.Sounds.None, ToastMessages.DialogStyle.Info, data.text.toString())
		}
	}
	)

	private val keyboardChangeBinder = RepositoryObservable.Binder(object : RepositoryObserver<Boolean>
	{
		// Goes through _binding with a null check, so a keyboard notice that arrives after the
		// view is gone changes nothing and does not throw.
		override fun onNotify(data: Boolean)
		{
			// hide header and buttons while the keyboard is shown
			_binding?.let()
			{
				it.rvHeader.visibility = if (!data) View.VISIBLE else View.GONE
				it.backButton.visibility = if (!data) View.VISIBLE else View.GONE
				it.saveButton.visibility = if (data) View.GONE else View.VISIBLE
			}
		}
	})

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View
	{
		// Scoped to this fragment, so the view model and its LiveData outlive view recreation.
		viewModel = ViewModelProvider(this)
			.get(SelectLocationViewModel::class.java)

		_binding = FragmentOnlineOrderSelectlocationBinding.inflate(inflater, container, false)

		val root: View = binding.root

		// The toast handler must exist before waitHandler, which reuses its message layout, and
		// before initFields, which passes it on to both inputs.
		toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
		waitHandler = WaitHandler(toastHandler.layoutForMessages)

		App.loginData.observe(viewLifecycleOwner)
		{ loginData ->
			binding.loggedinUsername.text = loginData?.username ?: ""
		}

		viewModel.locationText.observe(viewLifecycleOwner) { binding.locationText.text = it }
		viewModel.backbuttonText.observe(viewLifecycleOwner) { binding.backButtonText.text = it }
		viewModel.savebuttonText.observe(viewLifecycleOwner) { binding.saveButtonText.text = it }
		viewModel.quantityText.observe(viewLifecycleOwner) { binding.quantityText.text = it }

		App.navData.order.article.observe(viewLifecycleOwner) { articleData ->
			val article = Article.get(articleData?.article)
			ArticleInfo.update(article, binding.articleInfo1Text, binding.articleInfo2Text)
		}

		binding.backButton.setOnClickListener { activity?.onBackPressed() }
		// Saving is not done here: the quantity input is selected and entered, so its own enter
		// handling decides what happens.
		binding.saveButton.setOnClickListener()
		{
			inputQuantity.select()
			inputQuantity.enter()
		}

		// Stays disabled until selectBinder sees a record with a location.
		binding.saveButton.isEnabled = false

		keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

		// initFields must run before initializeRv, because selectBinder writes to inputLocation
		// once the adapter reports a selection.
		initFields()
		initializeRv()
		initSelection()

		return root
	}

	/**
	 * Builds the single header row from the view model's location and stock, using empty strings
	 * while either is unset; it runs once at setup and again whenever either value changes.
	 */
	private fun refillHeader()
	{
		val location = viewModel.rvHeaderLocation.value ?: ""
		val stock = viewModel.rvHeaderStock.value ?: ""

		val record = SelectLocationViewHeaderAdapter.Record(location, stock)
		val item = AdapterItem(record)

		rvHeaderHandler.refill(item)
	}

	private fun initializeRv()
	{
		rvHeaderHandler.init(requireContext(), binding.rvHeader)
		refillHeader()
		viewModel.rvHeaderLocation.observe(viewLifecycleOwner) { refillHeader() }
		viewModel.rvHeaderStock.observe(viewLifecycleOwner) { refillHeader() }

		rvHandler.init(requireContext(), binding.rv)
		rvHandler.adapter.recycler = binding.rv

		valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)

		// Starts with an empty list, so nothing is shown while the request is pending.
		rvHandler.refill(AdapterItem.toMutableList(listOf<SelectLocationViewAdapter.Record>()))

		selectBinder.register(rvHandler.adapter.itemSelectedObservable)

		// The request is sent only when login data exists and the navigation article resolves;
		// otherwise the list stays empty.
		App.loginDataOrToast(toastHandler)?.let()
		{ loginData ->
			Article.get(App.navData.order.article.value?.article)?.let()
			{ article ->
				viewModel.getLocations(requireContext(), SFLocation.GetLocation.Input(loginData.accessToken, article.id),
					object : RequestCallback<SFLocation.GetLocation.Result>
					{
						// Created along with the callback object, so the wait indicator is up
						// before the response comes back; both done and error remove it.
						val wait = WaitHandler.Item(waitHandler)
						override fun done(response: SFLocation.GetLocation.Result)
						{
							val data = mutableListOf<SelectLocationViewAdapter.Record>()
							response.locations.forEach()
							{
								val location = Location(it)
								// Locations with zero stock are left out, for example bestand 5 is
								// listed while bestand 0 is skipped.
								if (location.bestand != BigDecimal.ZERO) data.add(
									SelectLocationViewAdapter.Record(location)
								)
							}
							rvHandler.refill(AdapterItem.toMutableList(data))
							wait.remove()
						}

						override fun error(error: VolleyError, message: String)
						{
							wait.remove()
							ToastMessages.errorDialog(toastHandler, message)
						}
					})
			}

		}
	}

	/**
	 * Observers are removed before super.onDestroyView and the binding is cleared last. Clearing
	 * the navigation article means the next opening of this screen does not reuse the old one.
	 */
	override fun onDestroyView()
	{
		keyboardChangeBinder.removeAll()

		selectBinder.removeAll()
		valueoversizeClickEventBinder.removeAll()
		App.navData.order.article.value = null
		super.onDestroyView()
		_binding = null
	}

	private fun initFields()
	{
		// One ActivityRegister is shared by both inputs.
		activityRegister = ActivityRegister(this)

		inputLocation = SelectLocationFragmentInitFieldsClosure(
			this,
			activityRegister,
			toastHandler,
			binding.locationInput,
			DisplayText.asLabelName(viewModel.locationText),
			binding.locationKeyboard,
			binding.locationScan
		).apply { initialize() }

		inputQuantity = SelectLocationFragmentInitFieldsClosure3(
			this,
			activityRegister,
			toastHandler,
			binding.quantityInput,
			DisplayText.asLabelName(viewModel.quantityText),
			binding.quantityKeyboard,
			binding.quantityScan
		).apply { initialize() }
	}

	/**
	 * Fragaction.postCreate defers the call, so focus goes to the location input only after
	 * creation.
	 */
	fun initSelection()
	{
		Fragaction.postCreate(this)
		{
			inputLocation.select()
		}
	}

	/**
	 * Hands the record to the adapter's selectRecord with the flag set to true; the fragment keeps
	 * no selection state of its own.
	 */
	fun selectRecord(record: SelectLocationViewAdapter.Record)
	{
		rvHandler.adapter.selectRecord(record, true)
	}
}
