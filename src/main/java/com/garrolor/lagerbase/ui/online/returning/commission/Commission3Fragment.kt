/*
 * Shows the current returning-commission picking position and takes the quantity to return. Labels
 * come from the view model, the logged-in user and the shared navigation data, and all are
 * observed through the view lifecycle. A non-empty input enables the next button, which runs the
 * input's enter(). That step validates the input, checks it against the position's quantity,
 * stores it as returnQuantity and navigates to commission4. The keyboard state hides or shows the
 * buttons.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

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
import com.garrolor.lagerbase.databinding.FragmentOnlineReturningCommission3Binding

class Commission3Fragment: Fragment() {
    private lateinit var viewModel: Commission3ViewModel

    /**
     * Holds the binding only between onCreateView and onDestroyView; callbacks that may run
     * outside that window read this nullable field instead of the throwing getter.
     */
    private var _binding: FragmentOnlineReturningCommission3Binding? = null
    private val binding
        get() = _binding!!

    /**
     * Set in initFields. Any access before that throws, so initSelection and nextButton.update
     * must run after initFields.
     */
    lateinit var inputQuantity: InputQuantity<ServiceInputs.Quantity>
    private var activityRegister: ActivityRegister? = null
    private lateinit var toastHandler: ToastMessages.Handler
    private var waitHandler: WaitHandler? = null


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(Commission3ViewModel::class.java)

        _binding = FragmentOnlineReturningCommission3Binding.inflate(inflater, container, false)
        val root: View = binding.root
        // The toast handler must exist before the wait handler, which reuses its message layout.
        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        // Observing with viewLifecycleOwner stops these updates once the view is destroyed, so the
        // binding getter is only used while set.
        viewModel.quantityText.observe(viewLifecycleOwner) {
            binding.quantityText.text = it
        }
        viewModel.backbuttonText.observe(viewLifecycleOwner) {
            binding.backButtonText.text = it
        }
        viewModel.nextbuttonText.observe(viewLifecycleOwner) {
            binding.nextButtonText.text = it
        }


        App.loginData.observe(viewLifecycleOwner){
            binding.loggedinUsername.text = it?.username?:""
        }
        App.navData.returning.commission.picking.observe(viewLifecycleOwner) {
            binding.infoOrderText.text = Globals.getString(
                    R.string.online_returning_commission3_info_order,
                    it?.kommissionierungNr?.toString()?:""
            )
        }
        App.navData.returning.commission.pickingposition.observe(viewLifecycleOwner) {
            binding.infoArticlenumberText.text = Globals.getString(
                    R.string.online_returning_commission3_info_articlenumber,
                    it?.artikelNr?:""
            )
            binding.infoArticlenameText.text = Globals.getString(
                    R.string.online_returning_commission3_info_articlename,
                    it?.artikelBezeichnung?:""
            )
            // A null menge shows an empty string; otherwise the BigDecimal is formatted with the
            // userinput converter.
            binding.infoQuantityText.text = Globals.getString(
                    R.string.online_returning_commission3_info_quantity,
                    it?.menge.ifSet({ menge -> BigDecimalConverter.userinput.toForeign(menge) }, { "" })
            )
        }

        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.nextButton.setOnClickListener {
            nextButton.execute()
        }

        // Registered on each view creation and undone by removeAll in onDestroyView, so one view's
        // observer is not left behind for the next.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // Order matters: inputQuantity has to be built before it is selected or read by
        // nextButton.update.
        initFields()
        initSelection()
        nextButton.update()

        return root
    }

    override fun onDestroyView() {
        // Unregistered before the binding is cleared; onNotify also guards against a null binding.
        keyboardChangeBinder.removeAll()
        super.onDestroyView()
        _binding = null
    }

    private fun initFields() {
        // The register is kept in a field as well as passed to the input.
        val register = ActivityRegister(this)
        activityRegister = register

        inputQuantity = object: InputQuantity<ServiceInputs.Quantity>(
                register,
                toastHandler,
                binding.quantityInput,
                "",
                DisplayText.asLabelName(viewModel.quantityText),
                binding.quantityKeyboard,
                binding.quantityScan,
                null,
                ServiceInputs.Quantity(),
        ) {
            // Delegates the check to the ServiceInputs.Quantity props, applied to this input's
            // field.
            override fun validate() {
                props.validate(field)
            }

            override fun enter() {
                try {
                    validate()
                    App.currentKeyboard?.hide()

                    // Missing position data, or a null menge, becomes a ValidateException and is
                    // shown as a toast instead of navigating.
                    val pickingposition =
                            App.navData.returning.commission.pickingposition.value
                    val quantity = pickingposition?.menge
                    if(quantity==null) throw ValidateException(
                            inputQuantity.editText,
                            Globals.getString(R.string.online_throw_missing_quantity),
                    )
                    // compareTo ignores scale, so 5.0 against a menge of 5 passes, while 6 against
                    // 5 shows the deny dialog and stays on this screen.
                    if (inputQuantity.decimalValue.compareTo(quantity) > 0) {
                        denyDialog(Globals.getString(R.string.online_returning_commission3_dialog_quantity_exceeded))
                    } else {
                        // Stored before navigating so the next screen can read the accepted
                        // quantity from shared navigation data.
                        App.navData.returning.commission.returnQuantity.value =
                                inputQuantity.decimalValue
                        findNavController().navigate(
                                R.id.nav_online_returning_commission4
                        )
                    }
                } catch(e: ValidateException) {
                    e.showMessage(toastHandler)
                }
            }

            override fun textChanged() {
                // Re-evaluates the next button on every edit, so it is enabled exactly when the
                // field is non-empty.
                nextButton.update()
                super.textChanged()
            }
        }.apply {
            initialize()
        }
    }

    fun initSelection() {
        // Selecting the quantity input is handed to Fragaction.postCreate instead of being done
        // inline.
        Fragaction.postCreate(this) {
            inputQuantity.select()
        }
    }

    /**
     * Created with the fragment, before any view exists, which is why action checks _binding
     * first.
     */
    val nextButton = NextButton(this)
    class NextButton(
            val fragment: Commission3Fragment,
    ) {
        // Null when the view is gone or the input is empty, so update disables the button and
        // execute does nothing.
        val action: (()->Unit)?
            get() {
                if (fragment._binding == null) return null
                return if (fragment.inputQuantity.field.value.isNotEmpty()) {
                    { fragment.inputQuantity.enter() }
                } else null
            }
        fun update() {
            fragment._binding?.nextButton?.isEnabled =
                    action.be
        }

        fun execute() {
            action?.invoke()
        }
    }

    // Hides the back and next buttons while the keyboard is shown
    private val keyboardChangeBinder = RepositoryObservable.Binder<Boolean>(object: RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            // Notifications that arrive after the view is destroyed are ignored.
            _binding?.let {
                it.backButton.visibility = if (!data) View.VISIBLE else View.GONE
                it.nextButton.visibility = if (data) View.GONE else View.VISIBLE
            }
        }
    })
}
