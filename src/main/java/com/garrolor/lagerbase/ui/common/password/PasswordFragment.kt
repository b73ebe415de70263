/*
 * Shows a password prompt, checks the typed value against an expected password and reports the
 * outcome through a callback. In onCreateView the fragment reads its Data from
 * App.navData.password.currentData and fills the description. It then builds an InputField whose
 * validate compares the text with Settings.password. On a match, returnSuccess sets the success
 * flag, goes back and calls success(). When the view is destroyed without that flag set,
 * cancelled() is called instead.
 */
package com.garrolor.lagerbase.ui.common.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.databinding.FragmentPasswordBinding

class PasswordFragment : Fragment() {

    /**
     * Pairs what the prompt shows and checks (Settings) with the receiver of its outcome
     * (Callback).
     */
    class Data(val settings: Settings, val callback: Callback) {
        class Settings(val resTitle: Int, val resDescription: Int, val password: String)
        interface Callback {
            fun success()
            fun cancelled()
        }
    }

    /**
     * Read from navigation data in onCreateView; while null, the default description is shown and
     * no callback is called.
     */
    var data: Data? = null

    private lateinit var viewModel: PasswordViewModel
    private var _binding: FragmentPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if used outside that span.
     */
    private val binding get() = _binding!!
    private lateinit var toastHandler: ToastMessages.Handler
    private var activityRegister: ActivityRegister? = null
    private var waitHandler: WaitHandler? = null
    private var inputPassword: InputField? = null
    /**
     * Set before navigating back, so onDestroyView can tell a successful entry from a cancel.
     */
    private var success = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(PasswordViewModel::class.java)
        _binding = FragmentPasswordBinding.inflate(inflater, container, false)
        val root: View = binding.root
        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)
        data = App.navData.password.currentData.value

        // Without Data, R.string.password_description_text is shown instead of the caller's
        // description.
        binding.descriptionText.text = Globals.getString(data?.settings?.resDescription ?: R.string.password_description_text)

        viewModel.passwordText.observe(viewLifecycleOwner) {
            binding.passwordText.text = it
        }

        binding.backButton.setOnClickListener {
            App.currentWindowHandler?.keyboard?.hide()
            // Back navigation waits until the keyboard hide has finished rather than firing at the
            // same time.
            App.currentWindowHandler?.keyboard?.waitForCompletion {
                activity?.onBackPressed()
            }
        }

        initFields()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Leaving by back button or system back ends here with success false, so the caller gets
        // cancelled().
        if (data?.callback != null && !success)
            data?.callback?.cancelled()
    }

    private fun initFields() {
        activityRegister = ActivityRegister(this)
        inputPassword = object : InputField(
            activityRegister!!,
            toastHandler,
            binding.passwordInput,
            "",
            DisplayText.asLabelName(viewModel.passwordText),
            binding.passwordKeyboard,
            binding.passwordScan,
            binding.passwordInputToggle
        ) {
            override fun initialized() {
                // The field starts masked; the toggle can reveal it afterwards.
                passwordToggler?.setHidden()
            }

            override fun validate() {
                if (data != null && data!!.settings.password != field.value) {
                    // The comparison is exact; an empty entry gets its own message instead of the
                    // wrong-password one.
                    if (field.value.isEmpty()) {
                        throw ValidateException(field.editText, Globals.getString(R.string.password_deny_empty))
                    }
                    throw ValidateException(field.editText, Globals.getString(R.string.password_deny_wrong_password))
                }
            }

            override fun enter() {
                // A failed validation stops here, so returnSuccess runs only for a matching
                // password.
                if (!tryValidate())
                    return
                returnSuccess()
            }
        }.apply { initialize() }
        inputPassword?.select()
    }

    private fun returnSuccess() {
        success = true
        // success is set before going back, so the onDestroyView this triggers does not report a
        // cancel; success() comes last, after navigation.
        App.currentWindowHandler?.keyboard?.hide()
        activity?.onBackPressed()
        data?.callback?.success()
    }
}
