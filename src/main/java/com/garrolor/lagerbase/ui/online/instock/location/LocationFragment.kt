/*
 * Screen where the user enters a location, types it or scans it, and moves on to that location's
 * article list. Typing into the field re-enables or disables the Next button. Next or enter
 * validates the value, asks the view model for the location's articles, and on success puts the
 * result into App.navData and navigates to the show-location screen. A keyboard observer hides
 * both buttons while the keyboard is shown. View-bound state is created in onCreateView and
 * released in onDestroyView, and the callbacks check _binding before touching views.
 */
package com.garrolor.lagerbase.ui.online.instock.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.databinding.FragmentOnlineInstockLocationBinding

class LocationFragment : Fragment() {
	
	
	private lateinit var viewModel: LocationViewModel
	private var _binding: FragmentOnlineInstockLocationBinding? = null
	/**
	 * Throws if used before onCreateView or after onDestroyView; code that can run outside that
	 * window uses _binding.
	 */
	private val binding get() = _binding!!
	
	private lateinit var waitHandler: WaitHandler
	private lateinit var toastHandler: ToastMessages.Handler
	// Hides the buttons while the keyboard is shown
	private var keyboardChangeBinder = RepositoryObservable.Binder<Boolean>(object : RepositoryObserver<Boolean> {
		override fun onNotify(data: Boolean) {
			// Uses _binding so a keyboard change arriving after the view is gone does nothing.
			_binding?.let { binding ->
				binding.backButton.isVisible = !data
				binding.nextButton.isVisible = !data
			}
		}
	})
	private var activityRegister: ActivityRegister? = null
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		viewModel = ViewModelProvider(this).get(LocationViewModel::class.java)
		
		_binding = FragmentOnlineInstockLocationBinding.inflate(inflater, container, false)
		val root: View = binding.root
		// The toast handler must exist first, because the wait handler reuses its message layout.
		toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
		waitHandler = WaitHandler(toastHandler.layoutForMessages)
		
		viewModel.locationText.observe(viewLifecycleOwner) { binding.locationText.text = it }
		viewModel.backbuttonText.observe(viewLifecycleOwner) { binding.backButtonText.text = it }
		viewModel.nextbuttonText.observe(viewLifecycleOwner) { binding.nextButtonText.text = it }
		App.loginData.observe(viewLifecycleOwner)
		{
			// Shows an empty name when there is no login data.
			binding.loggedinUsername.text = it?.username ?: ""
		}
		
		binding.backButton.setOnClickListener {
			activity?.onBackPressed()
		}
		binding.nextButton.setOnClickListener {
			nextButton.execute()
		}
		
		// Registered here and removed in onDestroyView, so the binder only lives as long as the
		// view.
		keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)
		
		// initFields must run before nextButton.update, because the button's action reads the
		// lateinit inputLocation.
		initFields()
		initSelection()
		nextButton.update()
		
		return root
	}
	
	override fun onDestroyView() {
		// Unregisters the keyboard observer and clears the article entries of the in-stock
		// navigation data before the binding is dropped.
		keyboardChangeBinder.removeAll()
		App.navData.instock.article.value = null
		App.navData.instock.articleBez.value = null
		super.onDestroyView()
		_binding = null
	}
	
	// <editor-fold desc="Fields">
	private lateinit var inputLocation: InputField
	private fun initFields() {
		activityRegister = ActivityRegister(this)
		// An anonymous InputField whose validation uses the location identifier rules held in
		// props.
		inputLocation = object : InputField
			(
			activityRegister!!,
			toastHandler,
			binding.locationInput,
			"",
			DisplayText.asLabelName(viewModel.locationText),
			binding.locationKeyboard,
			binding.locationScan,
			null
		) {
			val props = ServiceInputs.LocationIdentifier()
			
			override fun enter() {
				// A failed validation shows its message and sends no request.
				try {
					validate()
					enterLocationAction()
				} catch (e: ValidateException) {
					e.showMessage(toastHandler)
				}
			}
			
			override fun validate() {
				props.validate(field)
			}
			
			// Re-evaluates the Next button on every text change, so it follows whether the field
			// is empty.
			override fun textChanged() {
				nextButton.update()
				super.textChanged()
			}
		}
		inputLocation.initialize()
	}
	
	fun initSelection() {
		// Selecting the input runs inside Fragaction.postCreate for this fragment instead of
		// directly.
		Fragaction.postCreate(this) {
			inputLocation.select()
		}
	}
	
	// </editor-fold>
	
	// <editor-fold desc="Buttons">
	class NextButton(val fragment: LocationFragment) {
		/**
		 * Null when the view is gone or the field is empty. For example, "" gives null and a
		 * disabled button, while any non-empty value gives a lambda that calls enter.
		 */
		val action: (() -> Unit)?
			get() =
				if (fragment._binding == null) null
				else if (fragment.inputLocation.field.value.isNotEmpty()) { { fragment.inputLocation.enter() } }
				else null
		
		fun update() {
			fragment._binding?.nextButton?.let {
				it.isEnabled = action.be
			}
		}
		
		fun execute() {
			// Does nothing when action is null.
			action?.invoke()
		}
	}
	
	/**
	 * Built with the fragment, before any view exists; action checks _binding first, so the
	 * lateinit field is not read too early.
	 */
	val nextButton = NextButton(this)
	// </editor-fold>
	
	// <editor-fold desc="Actions">
	private fun enterLocationAction() {
		App.currentKeyboard?.hide()
		// The request carries the logged-in user's access token and the current field text.
		val input = SFLocation.LocationArticles.Input(
			App.loginDataOrThrow().accessToken,
			inputLocation.field.value
		)
		viewModel.enterLocation(
			requireContext(),
			input,
			object : RequestCallback<SFLocation.LocationArticles.Result> {
				// Created together with the callback, just before the request starts, and removed
				// in both done and error.
				val wait = WaitHandler.Item(waitHandler)
				
				override fun done(response: SFLocation.LocationArticles.Result) {
					wait.remove()
					// If the view was destroyed or the fragment detached while waiting, the result
					// is dropped and no navigation happens.
					if (_binding == null || !isAdded) return
					// Stored before navigating so the show-location screen can read it from
					// App.navData.
					App.navData.instock.location.value = response
					findNavController().navigate(R.id.nav_online_instock_showlocation)
				}
				
				override fun error(error: VolleyError, message: String) {
					wait.remove()
					// The server's message is shown through the input field's error dialog.
					inputLocation.errorDialog(message)
				}
			}
		)
	}
	// </editor-fold>
}
