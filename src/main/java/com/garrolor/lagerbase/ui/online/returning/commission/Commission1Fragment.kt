/*
 * Shows a list of pickings for choosing a commission to return. The list is loaded from the order
 * service, and the selected row's kommissionierungNr is copied into a commission input field. The
 * next button is enabled only when the selection allows it. State moves through App.navData:
 * initSelection restores the last saved commission text and reselects a row, while executeNext
 * saves this screen's data, clears the following screen's data, publishes the chosen Picking and
 * navigates. Binders registered during view creation are released in onDestroyView before the
 * binding is nulled.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.commission.Commission1ViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.commission.Commission1ViewHeaderAdapter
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
import com.garrolor.lagerbase.data.webservice.datas.Picking
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFOrder
import com.garrolor.lagerbase.databinding.FragmentOnlineReturningCommission1Binding

class Commission1Fragment : Fragment() {

    private lateinit var viewModel: Commission1ViewModel

    private var _binding: FragmentOnlineReturningCommission1Binding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any other access hits the !! on a null
     * _binding and throws.
     */
    internal val binding get() = _binding!!

    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler

    private lateinit var activityRegister: ActivityRegister
    internal lateinit var inputCommission: InputField

    /**
     * Hides both navigation buttons while the keyboard observable reports true and shows them on
     * false; the null check ignores notifications that arrive after the view is gone.
     */
    private val keyBoardChangeBinder = RepositoryObservable.Binder<Boolean>(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            if (_binding != null) {
                binding.backButton.visibility = if (data) View.GONE else View.VISIBLE
                binding.nextButton.visibility = if (data) View.GONE else View.VISIBLE
            }
        }
    })

    /**
     * Holds the commission text across navigation; save reads inputCommission, so it works only
     * after initFields has run on that fragment.
     */
    class Data {
        var commission = ""

        fun save(fragment: Commission1Fragment) {
            commission = fragment.inputCommission.field.value
        }

        fun clear() {
            commission = ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[Commission1ViewModel::class.java]


        _binding = FragmentOnlineReturningCommission1Binding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        App.loginData.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                binding.loggedinUsername.text = data.username ?: ""
            } else {
                binding.loggedinUsername.text = ""
            }
        }

        viewModel.commissionText.observe(viewLifecycleOwner) { binding.commissionText.text = it }
        viewModel.returnableCommissionsText.observe(viewLifecycleOwner) { binding.returnableCommissionsText.text = it }
        viewModel.backbuttonText.observe(viewLifecycleOwner) { binding.backButtonText.text = it }
        viewModel.nextbuttonText.observe(viewLifecycleOwner) { binding.nextButtonText.text = it }

        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.nextButton.setOnClickListener { executeNext() }

        // The button starts disabled; only the selection observer, initSelection or the load
        // callback turn it on.
        binding.nextButton.isEnabled = false

        // Paired with removeAll in onDestroyView, so each created view registers the keyboard
        // observer once.
        keyBoardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // initFields must run first, because the selection observer and initSelection write to the
        // lateinit inputCommission, which would throw if it were unset.
        initFields()
        initializeRv()
        initSelection()

        return root
    }

    private val rvHeaderHandler = Commission1ViewHeaderAdapter.handlerFactory()

    /**
     * Rebuilds the single header record from three LiveData values, using "" for nulls; for
     * example, if only the commission is set, the record is (commission, "", "").
     */
    private fun refillHeader() {
        val commission = viewModel.rvHeaderCommission.value ?: ""
        val customer = viewModel.rvHeaderCustomer.value ?: ""
        val reference = viewModel.rvHeaderReference.value ?: ""

        val usedRecord = Commission1ViewHeaderAdapter.Record(
            commission, customer, reference
        )

        rvHeaderHandler.refill(
            record = AdapterItem(usedRecord)
        )
    }

    private fun initializeRv() {
        rvHeaderHandler.init(requireContext(), binding.rvHeader)
        refillHeader()

        // Any of the three header values changing triggers a full rebuild of the header.
        viewModel.rvHeaderCommission.observe(viewLifecycleOwner) { refillHeader() }
        viewModel.rvHeaderCustomer.observe(viewLifecycleOwner) { refillHeader() }
        viewModel.rvHeaderReference.observe(viewLifecycleOwner) { refillHeader() }


        rvHandler.init(requireContext(), binding.rv)
        rvHandler.adapter.recycler = binding.rv

        // Without login data no request is made and the list stays empty.
        val loginData = App.loginDataOrToast(toastHandler)

        if (loginData != null) {
            // The wait item is removed in both done and error, so the wait indicator cannot be
            // left behind by either outcome.
            val wait = WaitHandler.Item(waitHandler)
            viewModel.getPickingList(requireContext(), SFOrder.GetPickingList.Input(
                accessToken = loginData.accessToken
            ), object : RequestCallback<SFOrder.GetPickingList.Result> {
                override fun done(response: SFOrder.GetPickingList.Result) {
                    // Each response entry is wrapped in a Picking, and the row's customer and
                    // reference are taken from its byList.
                    val pickingList = ArrayList<Commission1ViewAdapter.Record>()
                    pickingList.clear()
                    for (x in response.pickings) {
                        val picking = Picking(x)
                        pickingList.add(
                            Commission1ViewAdapter.Record(
                                picking,
                                picking.byList.customerName,
                                picking.byList.referenz
                            )
                        )
                    }
                    rvHandler.refill(AdapterItem.toMutableList(pickingList))
                    // The response may arrive after the view is destroyed; the list is still
                    // refilled, but the button update is skipped when _binding is null.
                    _binding?.run {
                        nextButton.isEnabled =
                                rvHandler.adapter.findAndSelect(Commission1FragmentInitSelectionFoundClosure1x1(this@Commission1Fragment), true, true)
                    }
                    wait.remove()
                }

                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    ToastMessages.errorDialog(toastHandler, message)
                }

            })
        }
        // Runs right after getPickingList returns, outside the callback, giving the adapter an
        // empty list until done refills it.
        rvHandler.refill(AdapterItem.toMutableList(ArrayList()))

        // Selection and oversize-click observers attach to the adapter's observables and are
        // removed in onDestroyView.
        selectBinder.register(rvHandler.adapter.itemSelectedObservable)
        valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)
    }

    override fun onDestroyView() {
        // Observers are removed before the binding is nulled so that none of them touches a
        // cleared view.
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        keyBoardChangeBinder.removeAll()

        super.onDestroyView()
        _binding = null
    }

    private fun initFields() {
        activityRegister = ActivityRegister(this)

        val field = Commission1FragmentInitFieldsClosure(
            this,
            activityRegister,
            toastHandler,
            binding.commissionInput,
            DisplayText.asLabelName(viewModel.commissionText),
            binding.commissionKeyboard,
            binding.commissionScan
        )

        field.initialize()
        inputCommission = field
    }

    internal val rvHandler = Commission1ViewAdapter.handlerFactory()
    /**
     * A null selection clears the field to "" and disables next; otherwise the number becomes the
     * field text, and the be extension on that number decides whether next is enabled.
     */
    private val selectBinder = RepositoryObservable.Binder<AdapterItem<Commission1ViewAdapter.Record>?>(object : RepositoryObserver<AdapterItem<Commission1ViewAdapter.Record>?> {
        override fun onNotify(data: AdapterItem<Commission1ViewAdapter.Record>?) {
            inputCommission.field.value = data?.value?.picking?.kommissionierungNr?.toString() ?: ""
            inputCommission.select()
            binding.nextButton.isEnabled = (data?.value?.picking?.kommissionierungNr.be)
        }
    })
    /**
     * Shows the full text of the tapped TextView in an info dialog with no sound.
     */
    private val valueoversizeClickEventBinder = RepositoryObservable.Binder<TextView>(object : RepositoryObserver<TextView> {
        override fun onNotify(data: TextView) {
            ToastMessages.dialog(toastHandler, SoundPlayer.Sounds.None, ToastMessages.DialogStyle.Info, data.text.toString())
        }
    })

    fun initSelection() {
        // Runs through Fragaction.postCreate after creation: it restores the saved commission
        // text, focuses the field, then enables next according to findAndSelect. The load callback
        // repeats the same findAndSelect once the list arrives.
        Fragaction.postCreate(this
        ) {
            inputCommission.field.value = App.navData.returning.commission.commission1FragmentData.commission
            inputCommission.select()
            val found = rvHandler.adapter.findAndSelect(Commission1FragmentInitSelectionFoundClosure1x1(this), true, true)
            binding.nextButton.isEnabled = found
        }
    }

    /**
     * Selects the given record in the adapter, passing true as in the adapter's other selection
     * calls.
     */
    fun selectRecord(record: Commission1ViewAdapter.Record) {
        rvHandler.adapter.selectRecord(record, true)
    }

    /**
     * Does nothing unless a row is selected and carries a picking. Otherwise it saves this
     * screen's input, resets the next screen's data and publishes the picking before navigating.
     */
    internal fun executeNext() {
        val currentItem: AdapterItem<Commission1ViewAdapter.Record> =
            rvHandler.adapter.selectedItem ?: return
        val picking = currentItem.value?.picking ?: return

        App.navData.returning.commission.commission1FragmentData.save(this)
        App.navData.returning.commission.commission2FragmentData.clear()
        App.navData.returning.commission.picking.value = picking

        findNavController().navigate(R.id.nav_online_returning_commission2)
    }
}
