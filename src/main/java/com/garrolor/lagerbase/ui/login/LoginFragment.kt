/*
 * Runs the login screen: it collects identification, username and password, sends them through the
 * view model, and moves to the online menu when the request succeeds. onCreateView inflates the
 * binding, binds the labels to view-model LiveData, wires both buttons and builds three chained
 * input fields. Pressing Enter in a field validates it and moves focus to the next field; Enter in
 * the password field starts the login. On the first start, stored settings fill the inputs and
 * focus goes to the first empty one. App.loginData is cleared before each attempt and set again
 * only when a request succeeds.
 */
package com.garrolor.lagerbase.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.common.ui.ExecuteCallback
import com.garrolor.lagerbase.common.ui.ReadSettingInterface
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.input.fields.fieldbase.PropLength
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFLogin
import com.garrolor.lagerbase.databinding.FragmentLoginBinding

class LoginFragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException.
     */
    private var _binding: FragmentLoginBinding? = null
    val binding get() = _binding!!

    private lateinit var viewModel: LoginViewModel
    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler
    private lateinit var inputIdentification: InputField
    /**
     * Assigned in initFields. The Enter handlers refer to the next field, so all three must be
     * assigned before any Enter reaches them.
     */
    lateinit var inputUsername: InputField
    lateinit var inputPassword: InputField
    private lateinit var activityRegister: ActivityRegister


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation
        // while the fragment exists.
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        val root = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        // Uses the toast handler's message layout, so progress indicators and error messages
        // appear in the same area.
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and never write to a cleared binding.
        viewModel.identificationText.observe(viewLifecycleOwner) {
            binding.identificationText.setText(it)
        }
        viewModel.usernameText.observe(viewLifecycleOwner) {
            binding.usernameText.setText(it)
        }
        viewModel.passwordText.observe(viewLifecycleOwner) {
            binding.passwordText.setText(it)
        }
        viewModel.loginButtonText.observe(viewLifecycleOwner) {
            binding.loginButtonText.setText(it)
        }
        viewModel.backButtonText.observe(viewLifecycleOwner) {
            binding.backButtonText.setText(it)
        }

        binding.backButton.setOnClickListener {
            // The keyboard is hidden before navigating back so it is not left open over the
            // previous screen; the safe call skips this when no keyboard is registered.
            App.currentKeyboard?.hide()
            activity?.onBackPressed()
        }

        binding.loginButton.setOnClickListener { loginAction() }
        // Gaining focus hides the keyboard. This covers the password Enter path, which moves focus
        // here before logging in.
        binding.loginButton.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) App.currentKeyboard?.hide()
        }

        initFields()
        return root
    }

    internal fun loginAction() {
        // Clearing first means a pending or failed attempt never leaves an earlier login result in
        // place.
        App.loginData.value = null
        viewModel.loginExecute(
            requireContext(),
            SFLogin.Executer.Input(
                binding.identificationInput.text.toString(),
                binding.usernameInput.text.toString(),
                binding.passwordInput.text.toString()
            ),
            object : RequestCallback<SFLogin.Executer.Result> {
                // Created while the callback object is built, which is before loginExecute runs.
                // Both done and error remove it, so each request leaves no wait item behind.
                private val wait = WaitHandler.Item(waitHandler)

                override fun done(res: SFLogin.Executer.Result) {
                    App.loginData.value = res
                    wait.remove()

                    SoundPlayer.play(SoundPlayer.Sounds.Good, SoundPlayer.Sync.Lazy)
                    // The response can arrive after the view is gone; this check prevents
                    // navigating from a detached fragment or with a cleared binding.
                    if (isAdded && _binding != null) findNavController().navigate(R.id.nav_online_menu)
                }

                override fun error(error: VolleyError, message: String) {
                    // A failed request leaves loginData null, matching the reset done before the
                    // request.
                    App.loginData.value = null
                    wait.remove()

                    ToastMessages.errorDialog(toastHandler, message)
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not keep views beyond the view
        // lifecycle.
        _binding = null
    }

    private fun initFields() {
        activityRegister = ActivityRegister(this)
        inputIdentification = object : InputField(
            activityRegister,
            toastHandler,
            binding.identificationInput,
            App.config.connection.identification.defaultValue,
            DisplayText.asLabelName(viewModel.identificationText),
            binding.identificationKeyboard,
            null, null
        ) {
            // PropLength, built with bounds 0 and 255, checks the current field value each time
            // validate runs.
            private val propLength = PropLength(0, 255, false)
            override fun validate() {
                propLength.validate(field)
            }

            // Focus moves to the username field only if validation passes. On a ValidateException
            // its message is shown and focus stays here.
            override fun enter() {
                try {
                    validate()
                    inputUsername.select()
                } catch (e: ValidateException) {
                    e.showMessage(toastHandler)
                }
            }
        }.also {
            // initialize is called after the anonymous subclass is fully constructed, so
            // overridden members such as propLength are already set when it runs.
            it.initialize()
        }
        inputUsername = object : InputField(
            activityRegister,
            toastHandler,
            binding.usernameInput,
            App.config.connection.username.defaultValue,
            DisplayText.asLabelName(viewModel.usernameText),
            binding.usernameKeyboard,
            null, null
        ) {
            private val propLength = PropLength(0, 255, false)
            override fun validate() {
                propLength.validate(field)
            }

            override fun enter() {
                try {
                    validate()
                    // Same Enter handling as the identification field, with the password field as
                    // the next target.
                    inputPassword.select()
                } catch (e: ValidateException) {
                    e.showMessage(toastHandler)
                }
            }
        }.also {
            it.initialize()
        }
        // This field alone passes the toggle view, which makes passwordToggler available to
        // initialized.
        inputPassword = object : InputField(
            activityRegister,
            toastHandler,
            binding.passwordInput,
            App.config.connection.password.defaultValue,
            DisplayText.asLabelName(viewModel.passwordText),
            binding.passwordKeyboard,
            null, binding.passwordInputToggle
        ) {
            private val propLength = PropLength(0, 255, false)
            override fun validate() {
                propLength.validate(field)
            }

            override fun initialized() {
                passwordToggler?.setDenied()
            }

            // Only the password field is validated on this path. The identification and username
            // fields are sent to loginAction as they stand.
            override fun enter() {
                try {
                    validate()
                    binding.loginButton.requestFocus()
                    loginAction()
                } catch (e: ValidateException) {
                    e.showMessage(toastHandler)
                }
            }
        }.also {
            it.initialize()
        }
    }

    /**
     * Limits the settings read to the first onStart, so coming back to this fragment does not
     * overwrite what the user has typed.
     */
    private var firstRead = true
    override fun onStart() {
        super.onStart()
        if (firstRead) {
            firstRead = false
            viewModel.readSettings(createSettingData(),
                object : ExecuteCallback {
                    // Focus the first empty field, or the login button when all are filled
                    override fun success() {
                        // For example, with identification filled and username empty, focus lands
                        // on the username field and the password check is skipped.
                        if (inputIdentification.field.value.isEmpty()) inputIdentification.select()
                        else if (inputUsername.field.value.isEmpty()) inputUsername.select()
                        else if (inputPassword.field.value.isEmpty()) inputPassword.select()
                        else binding.loginButton.requestFocus()
                    }

                    override fun failed(ex: java.lang.Exception) {
                        ExecuteCallback.defaultErrorHandling(toastHandler, ex)
                    }
                })
        }
    }

    /**
     * Each reader ignores defaultValue and writes the stored value into its input.
     */
    private fun createSettingData() = LoginViewModel.SettingData(
        read = LoginViewModel.SettingData.Read(
            identification = object : ReadSettingInterface<String> {
                override fun read(defaultValue: String, value: String) {
                    binding.identificationInput.apply {
                        setText(value)
                        // Places the cursor after the last character; for the text "abc" the
                        // selection becomes 3, so further typing appends.
                        setSelection(text.toString().length)
                    }
                }
            },
            username = object : ReadSettingInterface<String> {
                override fun read(defaultValue: String, value: String) {
                    binding.usernameInput.apply {
                        setText(value)
                        // The same cursor placement as for identification.
                        setSelection(text.toString().length)
                    }
                }
            },
            password = object : ReadSettingInterface<String> {
                override fun read(defaultValue: String, value: String) {
                    binding.passwordInput.apply {
                        setText(value)
                        // The same cursor placement, applied to the password input.
                        setSelection(text.toString().length)
                    }
                }
            },
        )
    )
}
