/*
 * Lets the user enter how much of an article to move in the relocate flow. It shows the article
 * and the source location, with its stock, from the shared relocate navigation data. The Next
 * button is enabled only while the quantity input is non-empty. Pressing it or confirming the
 * input validates the quantity and checks it against the stock at the source. If the quantity is
 * higher than the stock, a Yes/Cancel warning appears first. Then the quantity is stored and the
 * destination screen opens. The view binding exists only between onCreateView and onDestroyView,
 * so late callbacks check _binding first.
 */
package com.garrolor.lagerbase.ui.online.relocate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.info.ArticleInfo
import com.garrolor.lagerbase.data.input.InputQuantity
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.databinding.FragmentOnlineRelocateSetquantityBinding

class SetquantityFragment : Fragment() {
    private var _binding: FragmentOnlineRelocateSetquantityBinding? = null
    /**
     * Throws if read outside the view lifecycle; callbacks that may run late read _binding
     * instead.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: SetquantityViewModel
    private lateinit var inputQuantity: InputQuantity<ServiceInputs.Quantity>
    /**
     * Created with the fragment, before any view exists; its getAction returns null while there is
     * no binding.
     */
    val nextButton = NextButton(this)
    private lateinit var activityRegister: ActivityRegister
    // Hides the back and next buttons while the keyboard is shown
    private var keyboardChangeBinder = RepositoryObservable.Binder<Boolean>(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            // Keyboard notifications can arrive after the view is gone, so they are ignored then.
            val binding = _binding ?: return
            binding.backButton.visibility = if (!data) View.VISIBLE else View.GONE
            binding.nextButton.visibility = if (data) View.GONE else View.VISIBLE
        }
    })
    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[SetquantityViewModel::class.java]

        _binding =
            FragmentOnlineRelocateSetquantityBinding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        viewModel.quantityText.observe(viewLifecycleOwner) { binding.quantityText.text = it }
        viewModel.backbuttonText.observe(viewLifecycleOwner) {
            binding.backButtonText.setText(it)
        }
        viewModel.nextbuttonText.observe(viewLifecycleOwner) {
            binding.nextButtonText.setText(it)
        }
        App.loginData.observe(viewLifecycleOwner) {
            binding.loggedinUsername.setText(it?.username ?: "")
        }
        // Refreshes both article info lines whenever the shared relocate article changes.
        App.navData.relocate.article.observe(viewLifecycleOwner) {
            val articleInfo = it?.article
            val article = Article.get(articleInfo)
            ArticleInfo.update(article, binding.articleInfo1Text, binding.articleInfo2Text)
        }
        App.navData.relocate.from.observe(viewLifecycleOwner) {
            val locationText = it?.lagerIdentifier ?: ""
            // With no source location set, both the location text and the stock text are empty;
            // otherwise the stock is formatted with the userinput converter.
            val instore = if (it != null) BigDecimalConverter.userinput.toForeign(it.bestand) else ""
            binding.fromText.text =
                Globals.getString(R.string.online_relocate_info_from, locationText)
            binding.instoreText.text =
                Globals.getString(R.string.online_relocate_info_instore, instore)
        }


        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.nextButton.setOnClickListener { nextButton.execute() }
        // This subscription is removed again in onDestroyView.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)
        // initFields must run before initSelection and nextButton.update, because both use
        // inputQuantity; update sets the initial enabled state.
        initFields()
        initSelection()
        nextButton.update()

        return root
    }

    override fun onDestroyView() {
        keyboardChangeBinder.removeAll()
        super.onDestroyView()
        _binding = null
    }

    private fun initFields() {
        activityRegister = ActivityRegister(this)
        inputQuantity = object : InputQuantity<ServiceInputs.Quantity>(
            activityRegister,
            toastHandler,
            binding.quantityInput,
            hint = "",
            displayName = DisplayText.asLabelName(viewModel.quantityText),
            buttonKeyboard = binding.quantityKeyboard,
            buttonScan = binding.quantityScan,
            buttonPassword = null,
            props = ServiceInputs.Quantity()
        ) {
            // Shared by the input's confirm action and the Next button; it navigates only after
            // validation and the stock check pass.
            override fun enter() {
                try {
                    validate()
                    App.currentKeyboard?.hide()
                    val quantityInStore = App.navData.relocate.from.value?.bestand

                    // Without a source location there is no stock to compare against, so this is
                    // reported as a validation error on the input.
                    if (quantityInStore == null) {
                        throw ValidateException(
                            inputQuantity.editText,
                            Globals.getString(R.string.online_relocate_setquantity_location_notset)
                        )
                    }

                    // Example: with stock 5, an input of 8 opens the warning and only Yes
                    // continues, while Cancel stays on this screen; an input of 5 is not greater,
                    // so it continues directly.
                    if (inputQuantity.decimalValue > quantityInStore) {
                        ToastMessages.warningDialog(
                            toastHandler,
                            Globals.getString(R.string.online_relocate_setquantity_dialog_negativequantity),
                            listOf(
                                ToastMessages.DialogButton.Yes,
                                ToastMessages.DialogButton.Cancel
                            )
                        ) {
                            if (it == ToastMessages.DialogButton.Yes) {
                                executeQuantity()
                            }
                        }
                    } else executeQuantity()

                } catch (e: ValidateException) {
                    // Validation errors are only shown as messages; nothing is stored and no
                    // navigation happens.
                    e.showMessage(toastHandler)
                }
            }

            override fun validate() {
                props.validate(field)
            }

            // Re-evaluates whether Next is enabled on every edit, before the base handling.
            override fun textChanged() {
                nextButton.update()
                super.textChanged()
            }
        }.apply { initialize() }
    }

    fun initSelection() {
        // Selection is posted until after creation, so the input is focused once the view is
        // ready.
        Fragaction.postCreate(this) {
            inputQuantity.select()
        }
    }

    internal fun executeQuantity() {
        val navData = App.navData.relocate
        // The next relocate screen reads the quantity from this shared navigation data.
        navData.quantity.value = inputQuantity.decimalValue
        findNavController().navigate(R.id.nav_online_relocate_selectto)
    }

    class NextButton(val fragment: SetquantityFragment) {
        fun getAction(): (() -> Unit)? {
            fragment._binding ?: return null
            // Example: an empty text gives null, so Next is disabled; "3" gives an action that
            // runs enter(), which still validates.
            return if (fragment.inputQuantity.field.value.isNotEmpty()) {
                { fragment.inputQuantity.enter() }
            } else null
        }

        fun update(): Unit {
            fragment._binding?.nextButton?.isEnabled = getAction().be
        }

        fun execute(): Unit {
            // Does nothing when getAction yields no action.
            getAction()?.invoke()
        }

    }

}
