/*
 * Lists the returnable delivery notes from the returning service. The user picks one by tapping a
 * row or by entering or scanning a number in the delivery input, then moves on to the next
 * returning step with that note. onCreateView wires the view-model texts, the input field, the
 * list and the initial selection, in that order. The list loads in a request callback under a wait
 * indicator; when it arrives, the row matching the input is selected. Each adapter selection is
 * copied back into the input and sets whether Next is enabled, and every binder is released in
 * onDestroyView.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.delivery.Delivery1ViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.delivery.Delivery1ViewHeaderAdapter
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.datas.Deliverynote
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFLogin
import com.garrolor.lagerbase.data.webservice.servicefront.SFReturning
import com.garrolor.lagerbase.databinding.FragmentOnlineReturningDelivery1Binding

class Delivery1Fragment : Fragment() {

    // Buttons are hidden while the keyboard is shown
    private var keyboardChangeBinder = RepositoryObservable.Binder<Boolean>(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            // Uses _binding rather than binding, so a keyboard change arriving after onDestroyView
            // is ignored instead of throwing.
            _binding?.run {
                backButton.isVisible = !data
                nextButton.isVisible = !data
            }
        }
    })
    private lateinit var viewModel: Delivery1ViewModel
    private var _binding: FragmentOnlineReturningDelivery1Binding? = null
    private val rvHeaderHandler = Delivery1ViewHeaderAdapter.handlerFactory()
    internal val rvHandler = Delivery1ViewAdapter.handlerFactory()
    /**
     * Copies the adapter's selection into the delivery input and selects it. A null selection or a
     * note without a number leaves the field as "".
     */
    private var selectBinder = RepositoryObservable.Binder<AdapterItem<Delivery1ViewAdapter.Record>?>(object : RepositoryObserver<AdapterItem<Delivery1ViewAdapter.Record>?> {
        override fun onNotify(selectedAdapterItem: AdapterItem<Delivery1ViewAdapter.Record>?) {
            inputDelivery.field.value = selectedAdapterItem?.value?.deliverynote?.lieferscheinNr ?: ""
            inputDelivery.select()

            binding.nextButton.isEnabled = selectedAdapterItem?.value?.deliverynote?.lieferscheinNr.be
        }

    })
    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler
    /**
     * Shows the full text of a TextView reported by the adapter's valueoversizeClickEvent in an
     * info dialog with no sound.
     */
    private var valueoversizeClickEventBinder = RepositoryObservable.Binder<TextView>(object : RepositoryObserver<TextView> {
        override fun onNotify(data: TextView) {
            ToastMessages.dialog(toastHandler, SoundPlayer.Sounds.None, ToastMessages.DialogStyle.Info, data.text.toString())
        }
    })

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    internal val binding get() = _binding!!
    private var activityRegister: ActivityRegister? = null
    /**
     * Set in initFields. selectBinder, initSelection and Data.save all read it, so initFields must
     * run first.
     */
    internal lateinit var inputDelivery: InputField


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(Delivery1ViewModel::class.java)

        _binding = FragmentOnlineReturningDelivery1Binding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        // The wait indicator shares the toast handler's message layout, so toastHandler must exist
        // first. Both must exist before initFields and initializeRv use them.
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        App.loginData.observe(viewLifecycleOwner) { loginData: SFLogin.Executer.Result? ->
            binding.loggedinUsername.text = loginData?.username ?: ""
        }
        viewModel.deliveryText.observe(viewLifecycleOwner) { newValue: String? ->
            binding.deliveryText.text = newValue
        }
        viewModel.returnableDeliverysText.observe(viewLifecycleOwner) { newValue: String? ->
            binding.returnableDeliverysText.text = newValue
        }
        viewModel.backbuttonText.observe(viewLifecycleOwner) { newValue: String? ->
            binding.backButtonText.text = newValue
        }
        viewModel.nextbuttonText.observe(viewLifecycleOwner) { newValue: String? ->
            binding.nextButtonText.text = newValue
        }


        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.nextButton.setOnClickListener { executeNext() }
        // Stays disabled until a selection with a delivery number arrives.
        binding.nextButton.isEnabled = false
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)
        initFields()
        initializeRv()
        initSelection()

        return root
    }

    /**
     * Rebuilds the single header row from the three view-model strings, with a null string shown
     * as "".
     */
    private fun refillHeader() {
        rvHeaderHandler.refill(AdapterItem(
                Delivery1ViewHeaderAdapter.Record(viewModel.rvHeaderDelivery.value ?: "", viewModel.rvHeaderCustomer.value ?: "", viewModel.rvHeaderReference.value ?: "")
        ))
    }

    private fun initializeRv() {
        //Header
        rvHeaderHandler.init(requireContext(), binding.rvHeader)
        refillHeader()
        // Any change to one of the header strings rebuilds the whole header row.
        viewModel.rvHeaderDelivery.observe(viewLifecycleOwner) { v: String? -> refillHeader() }
        viewModel.rvHeaderCustomer.observe(viewLifecycleOwner) { v: String? -> refillHeader() }
        viewModel.rvHeaderReference.observe(viewLifecycleOwner) { v: String? -> refillHeader() }


        //Data
        rvHandler.init(requireContext(), binding.rv)
        rvHandler.adapter.recycler = binding.rv

        valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)

        // If no login data is returned, the delivery list is never requested and the list stays
        // empty.
        App.loginDataOrToast(toastHandler)?.let { loginData ->
            viewModel.getDeliveryList(this.requireContext(), SFReturning.GetDeliveryList.Input(loginData.accessToken), object : RequestCallback<SFReturning.GetDeliveryList.Result> {
                // Created together with the callback object, so the wait item exists while the
                // request runs. Both done and error remove it.
                val wait = WaitHandler.Item(waitHandler)
                override fun done(result: SFReturning.GetDeliveryList.Result) {
                    val records = ArrayList<Delivery1ViewAdapter.Record>()
                    records.clear()
                    for (td in result.deliverynotes) {
                        // Each result entry is wrapped in a Deliverynote. Its customer name and
                        // reference become the record's second and third columns.
                        Deliverynote(td).apply {
                            records.add(Delivery1ViewAdapter.Record(
                                    this, this.customerName, this.referenz
                            ))
                        }
                    }
                    rvHandler.refill(AdapterItem.toMutableList(records))
                    // The response can arrive after the view is gone; then the selection step is
                    // skipped, but the wait item is still removed.
                    _binding?.run {
                        nextButton.isEnabled =
                                rvHandler.adapter.findAndSelect(Delivery1FragmentInitSelectionFoundClosure1x1(this@Delivery1Fragment), true, true)
                    }
                    wait.remove()
                }

                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    ToastMessages.errorDialog(toastHandler, message)
                }
            })
        }

        // Fills the list with no records, so it starts empty while the request is pending.
        val records = ArrayList<Delivery1ViewAdapter.Record>()
        rvHandler.refill(AdapterItem.toMutableList(records))

        // From here on, each selection change in the adapter rewrites the input and the Next state
        // through selectBinder.
        selectBinder.register(rvHandler.adapter.itemSelectedObservable)
    }


    override fun onDestroyView() {
        // Drops the observer registrations before the binding is cleared, so late notifications do
        // not reach released views.
        keyboardChangeBinder.removeAll()
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        super.onDestroyView()
        _binding = null
    }


    private fun initFields() {
        // Created per view, and passed to the input closure along with the input, keyboard and
        // scan views and the deliveryText label.
        activityRegister = ActivityRegister(this)
        inputDelivery = Delivery1FragmentInitFieldsClosure(
                this,
                activityRegister!!,
                toastHandler,
                binding.deliveryInput,
                DisplayText.asLabelName(viewModel.deliveryText),
                binding.deliveryKeyboard,
                binding.deliveryScan
        ).apply { initialize() }
    }

    fun initSelection() {
        Fragaction.postCreate(this) {
            // Restores the delivery number last saved by Data.save, or "" after clear.
            inputDelivery.field.value = App.navData.returning.delivery.delivery1FragmentData.delivery
            inputDelivery.select()

            // If the list has not loaded yet, this match can fail; the done callback repeats it.
            binding.nextButton.isEnabled =
                    rvHandler.adapter.findAndSelect(Delivery1FragmentInitSelectionFoundClosure1x1(this), true, true)
        }
    }

    /**
     * Selects the given record in the adapter, passing true as the adapter's flag.
     */
    fun selectRecord(record: Delivery1ViewAdapter.Record) {
        rvHandler.adapter.selectRecord(record, true)
    }


    internal fun executeNext() {
        // Does nothing when no row or no note is selected.
        rvHandler.adapter.selectedItem?.value?.deliverynote?.also {
            // Saves the input text first, so returning to this fragment restores it through
            // initSelection.
            App.navData.returning.delivery.delivery1FragmentData.save(this)
            App.navData.returning.delivery.deliverynote.value = it
            findNavController().navigate(R.id.nav_online_returning_delivery2)

        }

    }


    /**
     * Held in App.navData so the entered delivery number outlives this fragment's view. save reads
     * inputDelivery, so it needs initFields to have run.
     */
    class Data {

        var delivery = ""

        fun save(fragment: Delivery1Fragment) {
            delivery = fragment.inputDelivery.field.value
        }

        fun clear() {
            delivery = ""
        }
    }


}
