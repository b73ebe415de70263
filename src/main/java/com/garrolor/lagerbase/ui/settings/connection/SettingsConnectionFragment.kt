/*
 * Shows a screen for editing connection settings (port, URL, identification, username, password)
 * and loads and saves them through SettingsConnectionViewModel. onCreateView binds the view
 * model's LiveData label texts to the layout and builds one InputField per setting. It then builds
 * a SettingData that pairs read callbacks, which fill the text inputs, with write callbacks, which
 * return the values to store. onStart hands that SettingData to readSettings once per fragment
 * instance, and the save button hands it to writeSettings. The view binding is usable only between
 * onCreateView and onDestroyView.
 */
package com.garrolor.lagerbase.ui.settings.connection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.common.ui.ReadSettingInterface
import com.garrolor.lagerbase.common.ui.WriteSettingInterface
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.databinding.FragmentSettingsConnectionBinding

class SettingsConnectionFragment : Fragment() {

    private lateinit var viewModel: SettingsConnectionViewModel
    private var _binding: FragmentSettingsConnectionBinding? = null

    /**
     * Throws a NullPointerException if used before onCreateView assigns _binding or after
     * onDestroyView clears it, so callbacks that touch binding must only run while the view
     * exists.
     */
    val binding get() = _binding!!

    private lateinit var activityRegister: ActivityRegister

    lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler

    lateinit var inputPort: InputField
    lateinit var inputUrl: InputField
    lateinit var inputIdentification: InputField
    lateinit var inputUsername: InputField
    lateinit var inputPassword: InputField

    private lateinit var settingData: SettingsConnectionViewModel.SettingData

    // Settings are loaded into the inputs only on the first start
    private var firstRead = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoping the view model to this fragment keeps it, and its LiveData texts, across
        // configuration changes of the view.
        viewModel = ViewModelProvider(this).get(SettingsConnectionViewModel::class.java)
        _binding = FragmentSettingsConnectionBinding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        // The wait handler shows its output in the same message layout that the toast handler
        // uses.
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        // Observing with viewLifecycleOwner stops these updates when the view is destroyed, so
        // they never write into a cleared binding.
        viewModel.portText.observe(viewLifecycleOwner) {
            binding.portText.text = it
        }
        viewModel.urlText.observe(viewLifecycleOwner) {
            binding.urlText.text = it
        }
        viewModel.identificationText.observe(viewLifecycleOwner) {
            binding.identificationText.text = it
        }
        viewModel.usernameText.observe(viewLifecycleOwner) {
            binding.usernameText.text = it
        }
        viewModel.passwordText.observe(viewLifecycleOwner) {
            binding.passwordText.text = it
        }

        viewModel.saveButtonText.observe(viewLifecycleOwner) {
            binding.saveButtonText.text = it
        }
        viewModel.backButtonText.observe(viewLifecycleOwner) {
            binding.backButtonText.text = it
        }

        // Hide the keyboard once the save button gets focus
        binding.saveButton.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                App.currentKeyboard?.hide()
            }
        }

        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // Must run after toastHandler is assigned, because every field receives it.
        initFields()

        // The read callbacks in settingData reach binding only when they are invoked, not when
        // they are created here.
        settingData = createSettingData()

        binding.saveButton.setOnClickListener {
            // Passes the same settingData used for reading, together with a callback object built
            // around this fragment.
            viewModel.writeSettings(settingData, SettingsConnectionFragmentOnCreateViewClosure10x1(this))
        }

        // Runs only after initFields, so inputPort is already initialized here.
        inputPort.select()

        return root
    }

    private fun initFields() {
        // A single ActivityRegister is created per view and shared by all five fields.
        activityRegister = ActivityRegister(this)

        val portField = SettingsConnectionFragmentInitFieldsClosure(
            this,
            activityRegister,
            toastHandler,
            binding.portInput,
            App.config.connection.port.defaultValue.toString(),
            DisplayText.asLabelName(viewModel.portText),
            binding.portKeyboard
        )
        portField.initialize()
        inputPort = portField

        val urlField = SettingsConnectionFragmentInitFieldsClosure3(
            this,
            activityRegister,
            toastHandler,
            binding.urlInput,
            App.config.connection.url.defaultValue,
            DisplayText.asLabelName(viewModel.urlText),
            binding.urlKeyboard
        )
        urlField.initialize()
        inputUrl = urlField

        val identificationField = SettingsConnectionFragmentInitFieldsClosure5(
            this,
            activityRegister,
            toastHandler,
            binding.identificationInput,
            App.config.connection.identification.defaultValue,
            DisplayText.asLabelName(viewModel.identificationText),
            binding.identificationKeyboard
        )
        identificationField.initialize()
        inputIdentification = identificationField

        val usernameField = SettingsConnectionFragmentInitFieldsClosure7(
            this,
            activityRegister,
            toastHandler,
            binding.usernameInput,
            App.config.connection.username.defaultValue,
            DisplayText.asLabelName(viewModel.usernameText),
            binding.usernameKeyboard
        )
        usernameField.initialize()
        inputUsername = usernameField

        val passwordField = SettingsConnectionFragmentInitFieldsClosure9(
            this,
            activityRegister,
            toastHandler,
            binding.passwordInput,
            App.config.connection.password.defaultValue,
            DisplayText.asLabelName(viewModel.passwordText),
            binding.passwordKeyboard,
            binding.passwordInputToggle
        )
        passwordField.initialize()
        inputPassword = passwordField
    }

    override fun onStart() {
        super.onStart()

        // firstRead belongs to the fragment instance, not to the view. Later onStart calls skip
        // the read, including calls after the view is recreated.
        if (firstRead) {
            firstRead = false
            viewModel.readSettings(settingData, SettingsConnectionFragmentOnStartClosure(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point the binding getter throws, so nothing may touch binding until the next
        // onCreateView.
        _binding = null
    }

    private fun createSettingData(): SettingsConnectionViewModel.SettingData {
        return SettingsConnectionViewModel.SettingData(
            read = SettingsConnectionViewModel.SettingData.Read(
                port = object : ReadSettingInterface<Int> {
                    // The defaultValue parameter is ignored and only the stored value is shown.
                    // For example, a stored port of 8080 becomes the text "8080".
                    override fun read(defaultValue: Int, value: Int) {
                        binding.portInput.setText(value.toString())
                        // Setting the selection to the text length puts the cursor after the last
                        // character. With "8080" that is position 4, so typing appends to the
                        // loaded value.
                        binding.portInput.setSelection(binding.portInput.text.toString().length)
                    }
                },
                url = object : ReadSettingInterface<String> {
                    override fun read(defaultValue: String, value: String) {
                        // The same pattern as the port reader, without a conversion, because the
                        // value is already a string.
                        binding.urlInput.setText(value)
                        binding.urlInput.setSelection(binding.urlInput.text.toString().length)
                    }
                },
                identification = object: ReadSettingInterface<String> {
                    override fun read(defaultValue: String, value: String) {
                        binding.identificationInput.setText(value)
                        binding.identificationInput.setSelection(binding.identificationInput.text.toString().length)
                    }
                },
                username = object : ReadSettingInterface<String> {
                    override fun read(defaultValue: String, value: String) {
                        binding.usernameInput.setText(value)
                        binding.usernameInput.setSelection(binding.usernameInput.text.toString().length)
                    }
                },
                password = object : ReadSettingInterface<String> {
                    override fun read(defaultValue: String, value: String) {
                        binding.passwordInput.setText(value)
                        binding.passwordInput.setSelection(binding.passwordInput.text.toString().length)
                    }
                },
            ),
            write = SettingsConnectionViewModel.SettingData.Write(
                port = SettingsConnectionFragmentCreateSettingDataClosure6(this),
                url = SettingsConnectionFragmentCreateSettingDataClosure7(this),
                identification = SettingsConnectionFragmentCreateSettingDataClosure8(this),
                username = SettingsConnectionFragmentCreateSettingDataClosure9(this),
                password = object : WriteSettingInterface<String> {
                    override fun write(defaultValue: String): String {
                        // validate runs on the password field before its text is read. Its result
                        // is not used here, and the returned value is the field's current text
                        // whatever defaultValue holds.
                        inputPassword.validate()
                        return binding.passwordInput.text.toString()
                    }
                }
            )
        )
    }
}
