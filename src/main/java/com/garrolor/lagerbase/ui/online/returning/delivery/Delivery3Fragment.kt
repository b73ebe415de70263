/*
 * Collects a return quantity for the delivery-note position chosen earlier in the
 * returning-delivery flow. onCreateView inflates the binding, fills labels from the view model and
 * from the shared App.navData and App.loginData observables, and builds an InputQuantity field.
 * The field's enter() validates the input and checks it against the quantity still open for
 * return. It then stores the value in navData and moves to the next screen. NextButton enables the
 * button only while the field has text, and every view access is guarded by the binding's lifetime
 * between onCreateView and onDestroyView.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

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
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.input.InputQuantity
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.ServiceInputs
import com.garrolor.lagerbase.databinding.FragmentOnlineReturningDelivery3Binding

class Delivery3Fragment : Fragment() {

    private lateinit var viewModel: Delivery3ViewModel
    private var _binding: FragmentOnlineReturningDelivery3Binding? = null

    /**
     * Throws once _binding has been cleared in onDestroyView, so code that may run after the view
     * is gone checks _binding directly instead.
     */
    private val binding get() = _binding!!

    private lateinit var activityRegister: ActivityRegister
    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler

    /**
     * Assigned in initFields; initSelection, nextButton.update and NextButton.getAction all read
     * it, so they must run only after initFields.
     */
    lateinit var inputQuantity: InputQuantity<ServiceInputs.Quantity>

    // Hides the back and next buttons while the keyboard is shown
    private val keyboardChangeBinder = RepositoryObservable.Binder(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            // The keyboard observable can notify after the view is destroyed, and this guard
            // avoids touching a cleared binding then.
            if (_binding != null) {
                binding.backButton.visibility = if (!data) View.VISIBLE else View.GONE
                binding.nextButton.visibility = if (data) View.GONE else View.VISIBLE
            }
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(Delivery3ViewModel::class.java)

        _binding = FragmentOnlineReturningDelivery3Binding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        viewModel.quantityText.observe(viewLifecycleOwner) { binding.quantityText.setText(it) }
        viewModel.backbuttonText.observe(viewLifecycleOwner) { binding.backButtonText.setText(it) }
        viewModel.nextbuttonText.observe(viewLifecycleOwner) { binding.nextButtonText.setText(it) }

        App.loginData.observe(viewLifecycleOwner) { binding.loggedinUsername.text = it?.username ?: "" }

        App.navData.returning.delivery.deliverynote.observe(viewLifecycleOwner) {
            binding.infoDeliverynoteText.text =
                Globals.getString(R.string.online_returning_delivery3_info_deliverynote, it?.lieferscheinNr ?: "")
        }
        App.navData.returning.delivery.deliverynoteposition.observe(viewLifecycleOwner) {
            binding.infoArticlenumberText.text =
                Globals.getString(R.string.online_returning_delivery3_info_articlenumber, it?.artikelNr ?: "")
            binding.infoArticlenameText.text =
                Globals.getString(R.string.online_returning_delivery3_info_articlename, it?.artikelBezeichnung ?: "")
            binding.infoQuantityText.text =
                Globals.getString(R.string.online_returning_delivery3_info_quantity,
                    it?.menge.ifSet({ BigDecimalConverter.userinput.toForeign(it) }, { "" })
                )
            binding.infoReturnQuantityText.text =
                Globals.getString(R.string.online_returning_delivery3_info_returnquantity,
                    it?.retourenMenge.ifSet({ BigDecimalConverter.userinput.toForeign(it) }, { "" }))
        }

        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.nextButton.setOnClickListener { nextButton.execute() }

        // The binder is removed in onDestroyView, so this registration lasts only as long as the
        // view.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // initFields runs before initSelection and nextButton.update because both of those read
        // inputQuantity.
        initFields()
        initSelection()
        nextButton.update()
        return root
    }

    override fun onDestroyView() {
        // Observers are removed before _binding is cleared, which stops keyboard notifications
        // from reaching a destroyed view.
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
            "",
            DisplayText.asLabelName(viewModel.quantityText),
            binding.quantityKeyboard,
            binding.quantityScan,
            null,
            ServiceInputs.Quantity()
        ) {
            override fun enter() {
                try {
                    validate()
                    // The keyboard is hidden only after validate() succeeds; a ValidateException
                    // skips this and leaves it open.
                    App.currentKeyboard?.hide()
                    val deliverynoteposition = App.navData.returning.delivery.deliverynoteposition.value
                    if (deliverynoteposition == null) {
                        // This exception is thrown inside the try, so the catch below shows it
                        // attached to the quantity field.
                        throw ValidateException(
                            inputQuantity.editText,
                            Globals.getString(R.string.online_throw_missing_deliverynoteposition)
                        )
                    } else {
                        // The open quantity is menge minus retourenMenge, so with 10 delivered and
                        // 4 already returned the limit is 6. Entering 7 opens the deny dialog,
                        // while entering 6 is stored and navigates to the next screen.
                        val quantityMax = deliverynoteposition.menge.subtract(deliverynoteposition.retourenMenge)
                        if (inputQuantity.decimalValue > quantityMax) {
                            denyDialog(Globals.getString(R.string.online_returning_delivery3_dialog_quantity_exceeded))
                        } else {
                            App.navData.returning.delivery.returnQuantity.value = inputQuantity.decimalValue
                            findNavController().navigate(R.id.nav_online_returning_delivery4)
                        }
                    }
                } catch (e: ValidateException) {
                    e.showMessage(toastHandler)
                }
            }

            override fun validate() {
                props.validate(field)
            }

            override fun textChanged() {
                // Updating the button before super keeps its enabled state in step with every
                // edit, including clearing the field.
                nextButton.update()
                super.textChanged()
            }
        }.apply { initialize() }
    }

    fun initSelection() {
        // The initial selection of the quantity field is handed to Fragaction.postCreate instead
        // of running directly inside onCreateView.
        Fragaction.postCreate(this) {
            inputQuantity.select()
        }
    }

    class NextButton(val fragment: Delivery3Fragment) {
        /**
         * Returns null when the view is gone or the field is empty, and otherwise returns a lambda
         * calling enter(). update() and execute() share this check, so the button's enabled state
         * and its click behaviour follow the same rule.
         */
        fun getAction(): (() -> Unit)? {
            if (fragment._binding == null) return null
            val quantity = fragment.inputQuantity
            if (quantity.field.value.isNotEmpty()) {
                return { fragment.inputQuantity.enter() }
            } else {
                return null
            }
        }

        fun update() {
            // The enabled flag is derived from getAction() through be, and nothing happens when
            // the binding is null.
            fragment._binding?.nextButton?.isEnabled = getAction().be
        }

        fun execute() {
            // A click with no available action does nothing, so entry and validation run only
            // through enter().
            getAction()?.invoke()
        }
    }
    /**
     * Created with the fragment before any view exists, so each method call re-checks _binding
     * instead of holding view references.
     */
    val nextButton = NextButton(this)
}
