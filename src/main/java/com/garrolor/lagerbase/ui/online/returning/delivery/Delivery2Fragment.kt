/*
 * Shows the positions of the delivery note chosen earlier in the return flow, lets the user pick
 * one from the list or through the article input, and passes the picked position on to the next
 * screen. onCreateView binds the texts from the view model and shared login and navigation data,
 * then calls initFields, initializeRv and initSelection in that order. The position list is loaded
 * asynchronously from the returning service front. Selection events drive the article field and
 * the next button. The chosen position is stored in App.navData before navigating. Every binder
 * registered here is cleared in onDestroyView.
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
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.delivery.Delivery2ViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.delivery.Delivery2ViewHeaderAdapter
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.datas.Deliverynoteposition
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFReturning
import com.garrolor.lagerbase.databinding.FragmentOnlineReturningDelivery2Binding

class Delivery2Fragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView; binding throws through !! outside that
     * window.
     */
    private var _binding: FragmentOnlineReturningDelivery2Binding? = null
    internal val binding get() = _binding!!

    private lateinit var viewModel: Delivery2ViewModel

    private var activityRegister: ActivityRegister? = null
    /**
     * Assigned in initFields, which must run before initSelection and before any selection
     * notification, because both read it.
     */
    internal lateinit var inputArticle: InputField

    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation.
        viewModel = ViewModelProvider(this)[Delivery2ViewModel::class.java]

        _binding = FragmentOnlineReturningDelivery2Binding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        // The wait indicator uses the same layout as the toast messages.
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        App.loginData.observe(viewLifecycleOwner) { data ->
            binding.loggedinUsername.text = data?.username ?: ""
        }

        viewModel.articleText.observe(viewLifecycleOwner) { binding.articleText.text = it }
        viewModel.returnableArticlesText.observe(viewLifecycleOwner) { binding.returnableArticlesText.text = it }
        viewModel.backbuttonText.observe(viewLifecycleOwner) { binding.backButtonText.text = it }
        viewModel.nextbuttonText.observe(viewLifecycleOwner) { binding.nextButtonText.text = it }

        App.navData.returning.delivery.deliverynote.observe(viewLifecycleOwner) { deliverynote ->
            binding.deliverynoteText.text = Globals.getString(
                R.string.online_returning_delivery2_info_deliverynote,
                deliverynote?.lieferscheinNr.toString()
            )
        }

        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.nextButton.setOnClickListener {
           executeNext()
        }
        // Starts disabled and is re-enabled only by selectBinder or by the auto-selection in
        // initSelection.
        binding.nextButton.isEnabled = false

        // Registered before the fields exist, so keyboard changes can hide the buttons from the
        // start.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        initFields()
        initializeRv()
        initSelection()

        return root
    }

    /**
     * While the keyboard reports true, both navigation buttons are hidden. _binding is
     * null-checked so a notification after the view is destroyed does nothing.
     */
    private val keyboardChangeBinder = RepositoryObservable.Binder(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            _binding?.backButton?.isVisible = !data
            _binding?.nextButton?.isVisible = !data
        }
    })

    private val rvHeaderHandler = Delivery2ViewHeaderAdapter.handlerFactory()
    /**
     * Rebuilds the single header row from the four view-model labels, using an empty string for
     * any missing label. It is called once at setup and again whenever any label changes.
     */
    private fun refillHeader() {
        rvHeaderHandler.refill(
            AdapterItem(
                Delivery2ViewHeaderAdapter.Record(
                    viewModel.rvHeaderArticlenumber.value ?: "",
                    viewModel.rvHeaderQuantity.value ?: "",
                    viewModel.rvHeaderArticlename.value ?: "",
                    viewModel.rvHeaderReturnQuantity.value ?: "",
                )
            )
        )
    }

    internal val rvHandler = Delivery2ViewAdapter.handlerFactory()
    private fun initializeRv() {
        rvHeaderHandler.init(requireContext(), binding.rvHeader)
         refillHeader()

        viewModel.rvHeaderArticlenumber.observe(viewLifecycleOwner) { refillHeader() }
        viewModel.rvHeaderQuantity.observe(viewLifecycleOwner) { refillHeader() }
        viewModel.rvHeaderArticlename.observe(viewLifecycleOwner) { refillHeader() }
        viewModel.rvHeaderReturnQuantity.observe(viewLifecycleOwner) { refillHeader() }

        rvHandler.init(requireContext(), binding.rv)
        rvHandler.adapter.recycler = binding.rv

        // If login data or the delivery note id is missing, no request is sent; the message is
        // shown and the list stays empty.
        try{
            val loginData = App.loginDataOrThrow()

            val deliverynote = App.navData.returning.delivery.deliverynote.value?.id
                ?: throw ValidateException(null, Globals.getString(R.string.online_throw_missing_deliverynote))

            viewModel.deliverynotepositions(requireContext(), SFReturning.Deliverynotepositions.Input(loginData.accessToken, deliverynote), object: RequestCallback<SFReturning.Deliverynotepositions.Result>{
                // Created with the callback object, so the wait indicator appears before the
                // request starts. It is removed on both success and error.
                val wait = WaitHandler.Item(waitHandler)
                override fun done(response: SFReturning.Deliverynotepositions.Result) {

                    // One record per returned position, in response order, replacing whatever the
                    // list held.
                    val records =  mutableListOf<Delivery2ViewAdapter.Record>()
                    records.clear()
                    for(dnpData in response.deliverynotepositions){
                        records.add(Delivery2ViewAdapter.Record(Deliverynoteposition(dnpData)))
                    }
                    rvHandler.refill(AdapterItem.toMutableList(records))
                    wait.remove()
                }

                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    ToastMessages.errorDialog(toastHandler, message)
                }
            })
        } catch (ex: ValidateException) {
            ex.showMessage(toastHandler)
        }

        // Fills the list with an empty set right after the request is started. The response later
        // replaces it through done.
        rvHandler.refill(AdapterItem.toMutableList(mutableListOf<Delivery2ViewAdapter.Record>()))
        // Registered last, after the adapter is initialised, so selection changes drive the
        // article field and the next button.
        selectBinder.register(rvHandler.adapter.itemSelectedObservable)
    }

    private val selectBinder = RepositoryObservable.Binder(object : RepositoryObserver<AdapterItem<Delivery2ViewAdapter.Record>?> {
        override fun onNotify(data: AdapterItem<Delivery2ViewAdapter.Record>?) {
            // A selection copies the position's article number into the input; a null selection
            // clears it. The next button's enabled state follows the selected position through be.
            inputArticle.field.value = data?.value?.deliverynoteposition?.artikelNr ?: ""
            inputArticle.select()
            binding.nextButton.isEnabled = data?.value?.deliverynoteposition.be
        }
    })

    private val valueoversizeClickEventBinder = RepositoryObservable.Binder(object : RepositoryObserver<TextView> {
        // Shows the clicked view's full text in an info dialog with no sound.
        override fun onNotify(data: TextView) {
            ToastMessages.dialog(toastHandler, SoundPlayer.Sounds.None, ToastMessages.DialogStyle.Info, data.text.toString())
        }
    })

    override fun onDestroyView() {
        // Binders are removed before _binding is cleared, so no observer runs against a destroyed
        // view.
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        keyboardChangeBinder.removeAll()

        super.onDestroyView()
        _binding = null
    }

    private fun initFields() {
        activityRegister = ActivityRegister(this)

        // Builds the article input from the binding's input, keyboard and scan views, labelled
        // from viewModel.articleText, and initialises it immediately.
        inputArticle = Delivery2FragmentInitFieldsClosure(
            this,
            activityRegister!!,
            toastHandler,
            binding.articleInput,
            DisplayText.asLabelName(viewModel.articleText),
            binding.articleKeyboard,
            binding.articleScan
        ).apply { initialize() }
    }

    fun initSelection() {
        // Deferred through Fragaction.postCreate until after creation. Focuses the article input,
        // then tries to select a list record using the found closure. The next button is enabled
        // only if that lookup selects something.
        Fragaction.postCreate(this) {
            inputArticle.select()

            binding.nextButton.isEnabled = rvHandler.adapter.findAndSelect(Delivery2FragmentInitSelectionFoundClosure1x1(this), true, true)
        }
    }

    /**
     * Lets the selection closures select a given record in the list through the adapter.
     */
    fun selectRecord(record: Delivery2ViewAdapter.Record) {
        rvHandler.adapter.selectRecord(record, true)
    }

    internal fun executeNext() {
        // Does nothing when no position is selected. Otherwise it writes the position to shared
        // navigation data before navigating, so the delivery3 screen can read it.
        val deliverynoteposition = rvHandler.adapter.selectedItem?.value?.deliverynoteposition
        if(deliverynoteposition!=null) {
            App.navData.returning.delivery.deliverynoteposition.value = deliverynoteposition
            findNavController().navigate(R.id.nav_online_returning_delivery3)
        }
    }
}
