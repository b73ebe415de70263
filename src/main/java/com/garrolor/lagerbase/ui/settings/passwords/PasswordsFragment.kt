/*
 * Shows a settings screen where three passwords (quit, settings and inventory) are each entered
 * twice, as a new value and a repeat. onCreateView binds the view model's texts to labels, hints
 * and buttons and wires the save and back clicks. It then calls initFields, which builds the six
 * InputField objects, fills each pair from the stored config and labels each password as activated
 * or not. executeSave validates all six fields, then writes the three new values in one
 * ConfigTransaction. The binding is usable only between onCreateView and onDestroyView.
 */
package com.garrolor.lagerbase.ui.settings.passwords

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.config.ConfigTransaction
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.databinding.FragmentSettingsPasswordsBinding

class PasswordsFragment : Fragment() {

	private lateinit var activityRegister: ActivityRegister
	private lateinit var toastHandler: ToastMessages.Handler
	/**
	 * Holds the view binding only while the view exists; the binding getter below throws if it is
	 * read before onCreateView or after onDestroyView.
	 */
	private var _binding: FragmentSettingsPasswordsBinding? = null

	/**
	 * These are internal rather than private, so other classes in the module, including the
	 * closure objects that are handed this fragment, can reach them.
	 */
	internal lateinit var inputInventoryNew: InputField
	internal lateinit var inputInventoryRepeat: InputField
	internal lateinit var inputQuitNew: InputField
	internal lateinit var inputQuitRepeat: InputField
	internal lateinit var inputSettingsNew: InputField
	internal lateinit var inputSettingsRepeat: InputField
	private lateinit var viewModel: PasswordsViewModel

	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		// Scoping the view model to this fragment keeps its LiveData across configuration changes.
		viewModel = ViewModelProvider(this).get(PasswordsViewModel::class.java)
		_binding = FragmentSettingsPasswordsBinding.inflate(inflater, container, false)
		val root: View = binding.root

		// This must be set before initFields, because every input field receives toastHandler in
		// its constructor.
		toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)


		viewModel.activatedText.observe(viewLifecycleOwner) {
			updateModes()
		}
		viewModel.deactivatedText.observe(viewLifecycleOwner) {
			updateModes()
		}
		viewModel.quitLabel.observe(viewLifecycleOwner) {
			binding.quitLabel.text = it
		}
		viewModel.settingsLabel.observe(viewLifecycleOwner) {
			binding.settingsLabel.text = it
		}
		viewModel.inventoryLabel.observe(viewLifecycleOwner) {
			binding.inventoryLabel.text = it
		}
		viewModel.saveButtonText.observe(viewLifecycleOwner) {
			binding.saveButtonText.text = it
		}
		viewModel.backButtonText.observe(viewLifecycleOwner) {
			binding.backButtonText.text = it
		}

		// One text serves as the hint for all three new inputs, and likewise repeatText below
		// serves all three repeat inputs.
		viewModel.newText.observe(viewLifecycleOwner) {
			binding.quitNewInput.hint = it
			binding.settingsNewInput.hint = it
			binding.inventoryNewInput.hint = it
		}
		viewModel.repeatText.observe(viewLifecycleOwner) {
			binding.quitRepeatInput.hint = it
			binding.settingsRepeatInput.hint = it
			binding.inventoryRepeatInput.hint = it
		}

		binding.saveButton.setOnClickListener { executeSave() }
		binding.backButton.setOnClickListener { activity?.onBackPressed() }

		// Runs last, because it needs the binding, the view model and toastHandler to be ready.
		initFields()


		return root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	private fun initFields() {
		activityRegister = ActivityRegister(this)


		// Each field gets its EditText, the hint currently on that EditText as a plain string, a
		// label name taken from the view model, and the keyboard and toggle views for that input.
		// Each field is initialized right after it is constructed.
		inputQuitNew = PasswordsFragmentInitFieldsClosure(
			this,
			activityRegister,
			toastHandler,
			binding.quitNewInput,
			binding.quitNewInput.hint.toString(),
			DisplayText.asLabelName(viewModel.quitLabel),
			binding.quitNewKeyboard,
			binding.quitNewInputToggle,
		)
		inputQuitNew.initialize()

		inputQuitRepeat = PasswordsFragmentInitFieldsClosure3(
			this,
			activityRegister,
			toastHandler,
			binding.quitRepeatInput,
			binding.quitRepeatInput.hint.toString(),
			DisplayText.asLabelName(viewModel.quitLabel),
			binding.quitRepeatKeyboard,
			binding.quitRepeatInputToggle,
		)
		inputQuitRepeat.initialize()

		inputSettingsNew = PasswordsFragmentInitFieldsClosure5(
			this,
			activityRegister,
			toastHandler,
			binding.settingsNewInput,
			binding.settingsNewInput.hint.toString(),
			DisplayText.asLabelName(viewModel.settingsLabel),
			binding.settingsNewKeyboard,
			binding.settingsNewInputToggle,
		)
		inputSettingsNew.initialize()

		inputSettingsRepeat = PasswordsFragmentInitFieldsClosure7(
			this,
			activityRegister,
			toastHandler,
			binding.settingsRepeatInput,
			binding.settingsRepeatInput.hint.toString(),
			DisplayText.asLabelName(viewModel.settingsLabel),
			binding.settingsRepeatKeyboard,
			binding.settingsRepeatInputToggle,
		)
		inputSettingsRepeat.initialize()

		inputInventoryNew = PasswordsFragmentInitFieldsClosure9(
			this,
			activityRegister,
			toastHandler,
			binding.inventoryNewInput,
			binding.inventoryNewInput.hint.toString(),
			DisplayText.asLabelName(viewModel.inventoryLabel),
			binding.inventoryNewKeyboard,
			binding.inventoryNewInputToggle,
		)
		inputInventoryNew.initialize()

		inputInventoryRepeat = PasswordsFragmentInitFieldsClosure11(
			this,
			activityRegister,
			toastHandler,
			binding.inventoryRepeatInput,
			binding.inventoryRepeatInput.hint.toString(),
			DisplayText.asLabelName(viewModel.inventoryLabel),
			binding.inventoryRepeatKeyboard,
			binding.inventoryRepeatInputToggle,
		)
		inputInventoryRepeat.initialize()


		// Both inputs of a pair start with the same stored value, so an untouched pair still
		// matches its repeat.
		inputQuitNew.field.value = App.config.passwords.quit.value
		inputQuitRepeat.field.value = App.config.passwords.quit.value

		inputSettingsNew.field.value = App.config.passwords.settings.value
		inputSettingsRepeat.field.value = App.config.passwords.settings.value

		inputInventoryNew.field.value = App.config.passwords.inventory.value
		inputInventoryRepeat.field.value = App.config.passwords.inventory.value

		// This must run after the values are filled in, because updateMode reads the new input's
		// text.
		updateQuitMode()
		updateSettingsMode()
		updateInventoryMode()

	}

	private fun executeSave() {
		try {
			// All six fields are checked before any transaction exists, so one failing field
			// throws here and leaves the stored config unchanged.
			inputQuitNew.validate()
			inputQuitRepeat.validate()
			inputSettingsNew.validate()
			inputSettingsRepeat.validate()
			inputInventoryNew.validate()
			inputInventoryRepeat.validate()

			// Only the new inputs are written; the repeat inputs are used only during validation.
			val save = ConfigTransaction()
			App.config.passwords.quit.addToTransaction(
				save, inputQuitNew.editText, false
			)
			App.config.passwords.settings.addToTransaction(
				save, inputSettingsNew.editText, false
			)
			App.config.passwords.inventory.addToTransaction(
				save, inputInventoryNew.editText, false
			)
			// The three passwords are committed together, so either all of them are saved or, if
			// validation failed earlier, none are.
			save.commit()


			ToastMessages.saved(toastHandler, PasswordsFragmentExecuteSaveClosure2(this))
		} catch (e: ValidateException) {
			// Validation errors are shown as a message in layoutForMessages rather than thrown
			// further.
			e.showMessage(toastHandler)
		}
	}

	/**
	 * This is internal so code outside this class can refresh the quit label after its new input
	 * changes.
	 */
	internal fun updateQuitMode() {
		updateMode(binding.quitNewInput, binding.quitMode)
	}


	internal fun updateSettingsMode() {
		updateMode(binding.settingsNewInput, binding.settingsMode)
	}


	internal fun updateInventoryMode() {
		updateMode(binding.inventoryNewInput, binding.inventoryMode)
	}


	/**
	 * The label depends only on whether the new input is empty. For example, "" shows the
	 * deactivated text and color, while " " (a single space) counts as non-empty and shows
	 * activated. The repeat input is not checked.
	 */
	private fun updateMode(input: EditText, mode: TextView) {
		if (input.text.toString().isNotEmpty()) {
			mode.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorLabel_Activated_Text))
			mode.text = Globals.getString(R.string.settings_passwords_activated)
		} else {
			mode.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorLabel_Deactivated_Text))
			mode.text = Globals.getString(R.string.settings_passwords_deactivated)
		}
	}


	private fun updateModes() {
	}
}
