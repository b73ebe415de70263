/*
 * Drives the first step of an online order picking flow, where the user enters a picking number,
 * customer number and reference. Each field's enter action calls a lookup, and the lookup results
 * are written into App.navData.order. The nested helper classes do the lookups through the view
 * model. Their callbacks remove a wait indicator and either fill the next field or clear the
 * stored picking. enterReference validates all three fields and then runs the lookups again in
 * sequence before it stores the reference and navigates to the second picking screen. The shared
 * dependencies travel in a FragData that is rebuilt for each view.
 */
package com.garrolor.lagerbase.ui.online.order

import android.content.Context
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
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.datas.Customer
import com.garrolor.lagerbase.data.webservice.datas.Picking
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFOrder
import com.garrolor.lagerbase.databinding.FragmentOnlineOrderPicking1Binding

class Picking1Fragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; callbacks that can arrive later test
     * this field instead of using binding.
     */
    private var _binding: FragmentOnlineOrderPicking1Binding? = null
    /**
     * Throws if read outside the view lifetime, because of the !! on _binding.
     */
    private val binding get() = _binding!!
    internal lateinit var inputPickingnumber: InputField
    internal lateinit var inputCustomernumber: InputField
    private lateinit var inputReference: InputField
    private lateinit var activityRegister: ActivityRegister
    private lateinit var viewModel: Picking1ViewModel
    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler

    /**
     * Hides the back and next buttons while the observed value is true and shows them when it is
     * false. _binding?.run makes a notification after the view is destroyed do nothing.
     */
    private var keyboardChangeBinder = RepositoryObservable.Binder<Boolean>(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            _binding?.run {
                backButton.visibility = if (data) View.GONE else View.VISIBLE
                nextButton.visibility = if (data) View.GONE else View.VISIBLE
            }
        }
    })
    /**
     * Created with the fragment rather than the view, so it outlives each view and reads the view
     * state through fragment._binding.
     */
    val nextButton = NextButton(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[Picking1ViewModel::class.java]
        _binding = FragmentOnlineOrderPicking1Binding.inflate(inflater, container, false)

        val root: View = binding.root
        // waitHandler uses the same message layout as the toast handler, so wait indicators and
        // messages share one area.
        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // even though the view model lives on.
        viewModel.pickingText.observe(viewLifecycleOwner) { binding.pickingText.setText(it) }
        viewModel.customerText.observe(viewLifecycleOwner) { binding.customerText.setText(it) }
        viewModel.referenceText.observe(viewLifecycleOwner) { binding.referenceText.setText(it) }
        viewModel.customername.observe(viewLifecycleOwner) { binding.customercompanyText.setText(it) }
        viewModel.backbuttonText.observe(viewLifecycleOwner) { binding.backButtonText.setText(it) }
        viewModel.nextbuttonText.observe(viewLifecycleOwner) { binding.nextButtonText.setText(it) }
        // Shows an empty name when no login data is present.
        App.loginData.observe(viewLifecycleOwner) { binding.loggedinUsername.setText(it?.username ?: "") }

        binding.pickingPick.setOnClickListener { executePickingPick() }
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.nextButton.setOnClickListener { nextButton.execute() }

        // Passes null when no keyboard is current; onDestroyView undoes this with removeAll.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // The order matters: initFields must set the lateinit inputs before nextButton.update
        // reads them through NextButton.action, and autoexecuteLastPicking also uses them.
        initFields()
        initSelection()
        nextButton.update()

        // Reading fragData creates it here if needed and links it back to this fragment.
        fragData.fragment = this

        autoexecuteLastPicking()

        return root
    }

    /**
     * Runs only when the picking selection holds a returned picking. The posted block clears
     * returned first, so a later view creation does not repeat it, then puts the number into the
     * picking field and looks it up as if it had been entered.
     */
    private fun autoexecuteLastPicking() {
        val returned = App.navData.order.pickingSelection.value?.returned ?: return
        Fragaction.postCreate(this) {
            App.navData.order.pickingSelection.value?.returned = null
            inputPickingnumber.field.value = returned.kommissionierungNr.toString()
            inputPickingnumber.select()
            enterPickingnumber()
        }
    }

    /**
     * Unregisters the keyboard observer first. It then drops mFragData so the next view builds a
     * new FragData around its own wait and toast handlers.
     */
    override fun onDestroyView() {
        keyboardChangeBinder.removeAll()
        super.onDestroyView()
        fragData.fragment = null
        mFragData = null
        _binding = null
    }

    /**
     * All three inputs share one ActivityRegister; each one gets its label from the matching view
     * model text and its own keyboard and scan buttons.
     */
    private fun initFields() {
        activityRegister = ActivityRegister(this)

        inputPickingnumber = Picking1FragmentInitFieldsClosure(
            this, activityRegister, toastHandler, binding.pickingInput, DisplayText.asLabelName(viewModel.pickingText),
            binding.pickingKeyboard, binding.pickingScan
        ).apply { initialize() }

        inputCustomernumber = Picking1FragmentInitFieldsClosure3(
            this,
            activityRegister,
            toastHandler,
            binding.customerInput,
            DisplayText.asLabelName(viewModel.customerText),
            binding.customerKeyboard,
            binding.customerScan
        ).apply { initialize() }

        inputReference =
            Picking1FragmentInitFieldsClosure5(
                this,
                activityRegister,
                toastHandler,
                binding.referenceInput,
                DisplayText.asLabelName(viewModel.referenceText),
                binding.referenceKeyboard,
                binding.referenceScan
            ).apply { initialize() }
    }

    fun initSelection() {
        // Posted so the customer field is focused only after view creation has finished.
        Fragaction.postCreate(this) { inputCustomernumber.select() }
    }

    override fun onStart() {
        super.onStart()
        // Skipped when the view model's state has no value.
        viewModel.state.value?.initSelection(requireActivity(), inputCustomernumber.editText)
    }

    private var mFragData: FragData? = null
    /**
     * Built lazily on first read; requireContext throws if the fragment is not attached at that
     * moment.
     */
    val fragData: FragData
        get() {
            if (mFragData == null) mFragData =
                FragData(viewModel, requireContext(), waitHandler, toastHandler)
            return mFragData!!
        }

    /**
     * A ValidateException from the field or from the request setup is shown as a message and
     * nothing is sent. A lookup that finds no picking clears the stored picking and moves focus to
     * the customer field; a lookup that finds one goes on to fetch its customer.
     */
    fun enterPickingnumber() {
        try {
            inputPickingnumber.validate()
            App.currentKeyboard?.hide()
            GetPickingNr.execute(
                fragData,
                inputPickingnumber.field.value,
                object : GetPickingNr.Callback {
                    // Created when the callback object is built, before the request is issued, so
                    // the wait indicator covers the whole request; both done and error remove it.
                    private val wait = WaitHandler.Item(waitHandler)
                    override fun done(pickingOrNull: Picking?) {
                        wait.remove()
                        if (pickingOrNull == null) {
                            App.navData.order.picking.value = null
                            inputCustomernumber.select()
                        } else {
                            App.navData.order.picking.value = pickingOrNull
                            enterPickingnumberGetCustomer(pickingOrNull)
                        }
                    }

                    override fun error() {
                        wait.remove()
                        App.navData.order.picking.value = null
                    }
                })
        } catch (e: ValidateException) {
            e.showMessage(toastHandler)
        }
    }

    /**
     * On success, fills the customer number, stores the customer, shows its name and copies the
     * picking's reference into the reference field before focusing it.
     */
    private fun enterPickingnumberGetCustomer(picking: Picking) {
        try {
            GetCustomerByPicking.execute(fragData, picking, object : GetCustomerByPicking.Callback {
                private val wait = WaitHandler.Item(waitHandler)
                override fun done(customer: Customer) {
                    wait.remove()
                    inputCustomernumber.field.value = customer.kdNr
                    App.navData.order.customer.value = customer
                    viewModel.setCustomername(customer.customerName)
                    inputReference.field.value = picking.byPickingNr.referenz
                    inputReference.select()
                }

                // Clears the stored picking and the customer name; the customer number field keeps
                // its value.
                override fun error() {
                    wait.remove()
                    App.navData.order.picking.value = null
                    viewModel.setCustomername(null)
                }
            })
        } catch (e: ValidateException) {
            e.showMessage(toastHandler)
        }
    }

    fun enterCustomernumber() {
        try {
            // Cleared before validation, so a failed validation or lookup leaves no customer from
            // an earlier entry.
            App.navData.order.customer.value = null
            inputCustomernumber.validate()
            App.currentKeyboard?.hide()
            GetCustomerByNr.execute(
                fragData,
                inputCustomernumber.field.value,
                object : GetCustomerByNr.Callback {
                    private val wait = WaitHandler.Item(waitHandler)
                    override fun done(customer: Customer) {
                        wait.remove()
                        App.navData.order.customer.value = customer
                        viewModel.setCustomername(customer.customerName)
                        inputReference.select()
                    }

                    // Clears the stored picking and the shown name; the stored customer was
                    // already cleared at the start.
                    override fun error() {
                        wait.remove()
                        App.navData.order.picking.value = null
                        viewModel.setCustomername(null)
                    }
                })
        } catch (e: ValidateException) {
            e.showMessage(toastHandler)
        }
    }

    /**
     * Validates all three fields and only then starts the EnterReference chain. If any of them
     * fails, the stored reference is cleared and the message is shown.
     */
    fun enterReference() {
        try {
            inputPickingnumber.validate()
            inputCustomernumber.validate()
            inputReference.validate()
            EnterReference.execute(
                EnterReference.Data(
                    fragData,
                    EnterReference.Fields(
                        inputPickingnumber.field.value,
                        inputCustomernumber.field.value,
                        inputReference.field.value
                    ),
                    object : EnterReference.Callback {
                        private val wait = WaitHandler.Item(waitHandler)
                        override fun done() {
                            wait.remove()
                            // The chain is asynchronous, so done can arrive after the view is
                            // gone; returning early avoids navigating from a fragment without a
                            // view.
                            if (_binding == null) return
                            // Records the reference field's id in the view model state before
                            // leaving the screen.
                            viewModel.state.value?.selectedViewId = inputReference.editText.id
                            findNavController().navigate(R.id.nav_online_order_picking2)
                        }

                        override fun error() {
                            wait.remove()
                        }
                    })
            )
        } catch (e: ValidateException) {
            App.navData.order.reference.value = null
            e.showMessage(toastHandler)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Bundles what the static helper classes need, so they do not depend on the fragment. fragment
     * is set in onCreateView and cleared in onDestroyView.
     */
    class FragData(
        val viewModel: Picking1ViewModel,
        val context: Context,
        val waitHandler: WaitHandler,
        val toastHandler: ToastMessages.Handler,
    ) {
        var fragment: Picking1Fragment? = null
    }
    
    class GetPickingNr {
        interface Callback {
            fun done(pickingOrNull: Picking?)
            fun error()
        }

        companion object {
            /**
             * Sends the picking number together with the access token from the login data. A
             * ValidateException is shown and then reported through callback.error, so the caller's
             * wait item is still removed.
             */
            fun execute(fragData: FragData, pickingNr: String, callback: Callback) {
                try {
                    fragData.viewModel.enterPickingnumber(
                        fragData.context,
                        SFOrder.GetPickingNr.Input(App.loginDataOrThrow().accessToken, pickingNr),
                        Picking1FragmentGetPickingNrCompanionExecuteClosure(fragData, callback)
                    )
                } catch (e: ValidateException) {
                    e.showMessage(fragData.toastHandler)
                    callback.error()
                }
            }
        }
    }

    class GetCustomerByPicking {
        interface Callback {
            fun done(customer: Customer)
            fun error()
        }

        companion object {
            /**
             * Looks up the customer by the picking's customerId; on a ValidateException it behaves
             * like GetPickingNr.
             */
            fun execute(fragData: FragData, picking: Picking, callback: Callback) {
                try {
                    fragData.viewModel.getCustomerById(
                        fragData.context,
                        SFOrder.GetCustomerById.Input(App.loginDataOrThrow().accessToken, picking.customerId),
                        Picking1FragmentGetCustomerByPickingCompanionExecuteClosure(fragData, callback)
                    )
                } catch (e: ValidateException) {
                    e.showMessage(fragData.toastHandler)
                    callback.error()
                }
            }
        }
    }

    class GetCustomerByNr {

        interface Callback {
            fun done(customer: Customer)
            fun error()
        }

        companion object {
            /**
             * Looks up the customer by the entered number; on a ValidateException it behaves like
             * GetPickingNr.
             */
            fun execute(fragData: FragData, customerNr: String, callback: Callback) {
                try {
                    fragData.viewModel.enterCustomernumber(
                        fragData.context,
                        SFOrder.GetCustomerByNr.Input(App.loginDataOrThrow().accessToken, customerNr),
                        Picking1FragmentGetCustomerByNrCompanionExecuteClosure(fragData, callback)
                    )
                } catch (e: ValidateException) {
                    e.showMessage(fragData.toastHandler)
                    callback.error()
                }
            }
        }
    }
    
    /**
     * Runs the lookups again as one sequence. Fields holds the values validated by enterReference,
     * and Data carries them with the shared FragData and the final callback.
     */
    class EnterReference {
        class Fields(val pickingNr: String, val customerNr: String, val reference: String)
        class Data(val fragData: FragData, val fields: Fields, val callback: Callback)

        interface Callback {
            fun done()
            fun error()
        }

        companion object {
            /**
             * The chain always starts with the picking-number lookup.
             */
            fun execute(data: Data) { executeGetPickingNr(data) }

            private fun executeGetPickingNr(data: Data) {
                GetPickingNr.execute(data.fragData, data.fields.pickingNr, Picking1FragmentEnterReferenceCompanionExecuteGetPickingNrClosure(data))
            }

            internal fun executeGetCustomerByPicking(data: Data, picking: Picking) {
                GetCustomerByPicking.execute(data.fragData, picking, Picking1FragmentEnterReferenceCompanionExecuteGetCustomerByPickingClosure(data, picking))
            }

            internal fun executeGetCustomerByNr(data: Data) {
                GetCustomerByNr.execute(data.fragData, data.fields.customerNr, Picking1FragmentEnterReferenceCompanionExecuteGetCustomerByNrClosure(data))
            }

            /**
             * The final step stores the entered reference in the order navigation data and reports
             * success.
             */
            internal fun executeReference(data: Data) {
                App.navData.order.reference.value = data.fields.reference
                data.callback.done()
            }
        }
    }

    /**
     * Requests the list of open pickings and wraps each raw entry of the response in a Picking. It
     * stores them for the selection screen with the current picking number as the preselection.
     * autoexecuteLastPicking later reads the returned value from that selection.
     */
    private fun executePickingPick() {
        try {
            App.currentKeyboard?.hide()
            viewModel.enterPickingList(
                requireContext(),
                SFOrder.GetPickingList.Input(App.loginDataOrThrow().accessToken),
                object : RequestCallback<SFOrder.GetPickingList.Result> {
                    private val wait = WaitHandler.Item(waitHandler)
                    override fun done(response: SFOrder.GetPickingList.Result) {
                        wait.remove()
                        val pickings = mutableListOf<Picking>().apply {
                            for (obj in response.pickings)
                                add(Picking(obj))
                        }
                        App.navData.order.pickingSelection.value = SelectPickingFragment.Data().apply {
                            preSelectNr = inputPickingnumber.field.value
                            this.pickings = pickings
                        }
                        findNavController().navigate(R.id.nav_online_order_selectpicking)
                    }

                    // Failures are shown in an error dialog with the message from the request; the
                    // stored selection is not changed.
                    override fun error(error: VolleyError, message: String) {
                        wait.remove()
                        ToastMessages.errorDialog(toastHandler, message)
                    }
                }
            )
        } catch (e: ValidateException) {
            e.showMessage(toastHandler)
        }
    }

    /**
     * Picks what the next button does from the current field state, so the button follows the same
     * enter actions as the fields themselves.
     */
    class NextButton(val fragment: Picking1Fragment) {

        // Enter action of the first field that is focused or filled, checked from reference back to picking number
        val action: (() -> Unit)? get() = fragment._binding?.run {
            // Focus is checked before content, so a focused but empty reference field still gets
            // its enter. Example: with the reference empty and unfocused, customer "1234" and
            // picking "77", the customer field's enter runs.
            when {
                fragment.inputReference.editText.isFocused -> { -> fragment.inputReference.enter() }
                fragment.inputReference.field.value.isNotEmpty() -> { -> fragment.inputReference.enter() }
                fragment.inputCustomernumber.field.value.isNotEmpty() -> { -> fragment.inputCustomernumber.enter() }
                fragment.inputPickingnumber.field.value.isNotEmpty() -> { -> fragment.inputPickingnumber.enter() }
                else -> null
            }
        }

        fun update() {
            // Recomputes action from the fields at the moment of the call; in this file it runs
            // once, when the view is created.
            fragment._binding?.nextButton?.isEnabled = action.be
        }

        fun execute() {
            // Does nothing when there is no view or when every field is empty and the reference
            // field is not focused.
            action?.invoke()
        }
    }

}
