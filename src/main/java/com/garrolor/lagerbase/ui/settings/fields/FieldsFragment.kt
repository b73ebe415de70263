/*
 * A settings screen where the user picks the entries for two custom fields from spinners, names
 * those fields, and toggles the field-description, scan-button and keyboard-button switches.
 * onCreateView binds the view-model texts to the labels and wires the buttons. It then calls
 * initFields before readConfig, because readConfig writes into the input fields that initFields
 * creates. Edits stay in the views until save: executeSave validates both names, gathers the
 * switches, spinner selections and names into one ConfigTransaction and commits it, then navigates
 * back once the keyboard has been hidden.
 */
package com.garrolor.lagerbase.ui.settings.fields

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.spinneradapters.GenericSpinnerAdapter
import com.garrolor.lagerbase.adapters.spinneradapters.SpinnerHandler
import com.garrolor.lagerbase.adapters.spinneradapters.SpinnerStyle
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.config.ConfigTransaction
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.popupOnTouch
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.databinding.FragmentSettingsFieldsBinding

class FieldsFragment : Fragment() {
    private var _binding: FragmentSettingsFieldsBinding? = null
    /**
     * Throws if read before onCreateView sets _binding or after onDestroyView clears it, so views
     * may only be touched between those two calls.
     */
    private val binding get() = _binding!!
    private lateinit var waitHandler : WaitHandler
    private lateinit var toastHandler: ToastMessages.Handler

    private lateinit var viewModel: FieldsViewModel
    /**
     * Each handler keeps its spinner's adapter and selection; executeSave reads selectedData from
     * them.
     */
    private val field1Handler = SpinnerHandler<GenericSpinnerAdapter<Int>, Int>()
    private val field2Handler = SpinnerHandler<GenericSpinnerAdapter<Int>, Int>()
    private lateinit var inputField1 : InputField
    private lateinit var inputField2: InputField
    private lateinit var activityRegister: ActivityRegister

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(FieldsViewModel::class.java)

        _binding = FragmentSettingsFieldsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        // The wait handler is built on the same message layout that the toast handler uses.
        waitHandler = WaitHandler(toastHandler.layoutForMessages)



        // Every observer is bound to viewLifecycleOwner, so label updates stop once this view is
        // destroyed.
        viewModel.showfielddescriptions.observe(viewLifecycleOwner)
        {
            binding.showfielddescriptionsSwitch.text = it
        }
        viewModel.field1Text.observe(viewLifecycleOwner) {
            binding.field1Text.text = it
        }
        viewModel.field2Text.observe(viewLifecycleOwner) {
            binding.field2Text.text = it
        }
        viewModel.useScanbuttonText.observe(viewLifecycleOwner) {
            binding.scanbuttonSwitch.text = it
        }
        viewModel.useKeyboardbuttonText.observe(viewLifecycleOwner) {
            binding.keyboardbuttonSwitch.text = it
        }
        viewModel.saveButtonText.observe(viewLifecycleOwner) {
            binding.saveButtonText.text = it
        }
        viewModel.backButtonText.observe(viewLifecycleOwner) {
            binding.backButtonText.text = it
        }

        // Moving focus to the save button hides the active keyboard, if any.
        binding.saveButton.setOnFocusChangeListener { _, focus ->
            if (focus) App.currentKeyboard?.hide()
        }
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.saveButton.setOnClickListener {
            executeSave()
        }

        // Order matters: readConfig assigns to inputField1 and inputField2, which are lateinit and
        // only created in initFields, so swapping these calls throws
        // UninitializedPropertyAccessException.
        initFields()
        readConfig()

        return root
    }

    /**fills spinners, initializes name inputs etc.*/
    private fun initFields() {
        activityRegister = ActivityRegister(this)
        val fieldItems: MutableList<AdapterItem<Int>> = ArrayList()
        // Each entry is force-unwrapped, so a null entry throws here. Each becomes an AdapterItem
        // holding its Int id, and both spinners share this one list.
        for(it in viewModel.fieldEntries)
            fieldItems.add(AdapterItem(it!!.toInt()))

        // The stored customFieldInfo1 value, converted to Int, becomes the preselected spinner
        // entry.
        initializeFieldSpinner(binding.field1Spinner, field1Handler, App.config.common.customFieldInfo1.value.toInt(),viewModel, requireContext(), fieldItems)
        inputField1 = FieldsFragmentInitFieldsClosure2x1(
            activityRegister,
            toastHandler,
            binding.field1NameInput,
            Globals.getString(R.string.settings_fields_fields_hint),
            DisplayText.asLabelName(viewModel.field1Text),
            binding.field1NameKeyboard
            ).apply {
            initialize()
            // Selecting all text on focus lets typed input replace the whole current name.
            editText.setOnFocusChangeListener { _, hasFocus: Boolean ->
                if(hasFocus) editText.selectAll()
            }
        }
        initializeFieldSpinner(binding.field2Spinner, field2Handler, App.config.common.customFieldInfo2.value.toInt(), viewModel, requireContext(), fieldItems)
        inputField2 = FieldsFragmentInitFieldsClosure3x1(
            activityRegister,
            toastHandler,
            binding.field2NameInput,
            Globals.getString(R.string.settings_fields_fields_hint),
            DisplayText.asLabelName(viewModel.field2Text),
            binding.field2NameKeyboard
        ).apply {
            initialize()
            editText.setOnFocusChangeListener { _, hasFocus: Boolean ->
                if(hasFocus) editText.selectAll()
            }
        }
    }

    /**loads values of configuration file into gui*/
    private fun readConfig() {
            // This only fills the views; nothing reaches the configuration until executeSave
            // commits.
            binding.showfielddescriptionsSwitch.isChecked = App.config.common.showFielddescriptions.value

            binding.keyboardbuttonSwitch.isChecked = App.config.common.useKeyboardbutton.value
            binding.scanbuttonSwitch.isChecked = App.config.common.useSoftscanbutton.value

            inputField1.field.value = App.config.common.customFieldName1.value
            inputField2.field.value = App.config.common.customFieldName2.value
        }

    /**
     * Builds a GenericSpinnerAdapter over fieldItems in the settings-fields spinner style and
     * hands it to the handler. It then adds the touch listener and, last, preselects valueOfConfig
     * through the view model once the handler holds the adapter.
     */
    fun initializeFieldSpinner(
        spinner: Spinner,
        handler: SpinnerHandler<GenericSpinnerAdapter<Int>, Int>,
        valueOfConfig: Int,
        viewModel: FieldsViewModel,
        context: Context,
        fieldItems :List<AdapterItem<Int>>){

        //initialize spinner
        handler.init(
            spinner,
            GenericSpinnerAdapter(
                context,
                spinner,
                SpinnerStyle.fromStyle(spinner, R.style.SpinnerStyle_fragment_settings_fields),
                FieldsFragmentInitializeFieldSpinnerClosure,
                FieldsFragmentInitializeFieldSpinnerClosure2(viewModel),
                fieldItems
            )
        )

        //show dropdown on tap
        handler.spinner?.setOnTouchListener {
            v: View,
            event: MotionEvent ->
            App.currentKeyboard?.hide()
            (v as Spinner).popupOnTouch(event)
            // Returning false leaves the touch event unconsumed, so the spinner's own touch
            // handling still runs after the popup call.
            false
        }

        //preselect
        viewModel.preselectField(valueOfConfig, handler)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance may live
        // on.
        _binding = null
    }

    /**
     * called when save button is pressed
     *
     * gets values from gui, warns on invalid parameters and saves the values to configuration file
     * */
    private fun executeSave() {
        try {
            // A failing validate throws ValidateException, which jumps straight to the catch, so
            // no transaction is built or committed and nothing is saved.
            inputField1.validate()
            inputField2.validate()

            //create transaction
            val transaction = ConfigTransaction()

            //get id of selected spinner items
            val tmpField1 = field1Handler.selectedData?:-1
            // With no selection the handler yields null, and -1 is stored instead. For example, an
            // empty field list saves -1 for both fields.
            val tmpField2 = field2Handler.selectedData?:-1

            //transfer values to configuration
            App.config.common.useKeyboardbutton.addToTransaction(transaction, binding.keyboardbuttonSwitch)
            // Each switch is passed to its config entry, which adds that entry's new value to the
            // same transaction.
            App.config.common.useSoftscanbutton.addToTransaction(transaction, binding.scanbuttonSwitch)
            App.config.common.showFielddescriptions.addToTransaction(transaction, binding.showfielddescriptionsSwitch)

            transaction.add(App.config.common.customFieldInfo1, tmpField1)
            transaction.add(App.config.common.customFieldInfo2, tmpField2)

            // The names are read after validation, so only validated text is added.
            transaction.add(App.config.common.customFieldName1, inputField1.field.value)
            transaction.add(App.config.common.customFieldName2, inputField2.field.value)

            //commit and close after success
            transaction.commit()
            // The callback runs with the saved message. It hides the keyboard and goes back only
            // after hiding completes, so navigation never races the keyboard animation.
            ToastMessages.saved(toastHandler) {
                App.currentWindowHandler?.keyboard?.hide()
                App.currentWindowHandler?.keyboard?.waitForCompletion {
                    activity?.onBackPressed()
                }
            }
        } catch (vException: ValidateException) {
            // The validation error is shown in this screen's message layout, and the user stays on
            // the page to correct it.
            vException.showMessage(toastHandler)
        }
    }
}
