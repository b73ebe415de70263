/*
 * Final step of returning a commission item: the user picks a storage location and saves the
 * return. Picking, picking position and return quantity come from the shared
 * App.navData.returning.commission LiveData, and the location list is loaded through the view
 * model. Choosing a row copies its location into the input field and enables save. Saving first
 * fetches the article by the position's article number, then submits the return with that article
 * and the chosen location. Every binder registered while the view is created is removed in
 * onDestroyView before the binding is cleared.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.commission.Commission4ViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.commission.Commission4ViewHeaderAdapter
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.data.webservice.datas.Location
import com.garrolor.lagerbase.data.webservice.datas.Pickingposition
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.data.webservice.servicefront.SFReturning
import com.garrolor.lagerbase.databinding.FragmentOnlineReturningCommission4Binding
import java.math.BigDecimal

class Commission4Fragment : Fragment() {
    private lateinit var viewModel: Commission4ViewModel

    // This property is only valid between onCreateView and
    // onDestroyView.
    private var _binding: FragmentOnlineReturningCommission4Binding? = null

    /**
     * Throws NullPointerException when read outside the view lifecycle, so every callback that can
     * outlive the view must not reach it once _binding is null.
     */
    internal val binding get() = _binding!!
    private var activityRegister: ActivityRegister? = null
    internal lateinit var waitHandler: WaitHandler
    internal lateinit var toastHandler: ToastMessages.Handler
    /**
     * Assigned in initFields. selectBinder reads it, so initFields has to run before initializeRv
     * registers that binder.
     */
    internal lateinit var inputLocation: InputField

    private val rvHeaderHandler =
        Commission4ViewHeaderAdapter.handlerFactory()
    internal val rvHandler = Commission4ViewAdapter.handlerFactory()

    /**
     * A null selection clears the field to "". The `be` check on the location's lagerIdentifier
     * decides whether save is enabled, so save follows the current selection.
     */
    private val selectBinder = RepositoryObservable.Binder(object : RepositoryObserver<AdapterItem<Commission4ViewAdapter.Record>?> {
        override fun onNotify(data: AdapterItem<Commission4ViewAdapter.Record>?) {
            inputLocation.field.value = data?.value?.location?.lagerIdentifier ?: ""
            inputLocation.select()
            binding.saveButton.isEnabled = data?.value?.location?.lagerIdentifier.be
        }
    })

    /**
     * Shows the full text of the clicked value view in an info dialog with no sound.
     */
    private val valueoversizeClickEventBinder = RepositoryObservable.Binder(object : RepositoryObserver<TextView> {
        override fun onNotify(data: TextView) {
            ToastMessages.dialog(
                toastHandler,
                SoundPlayer.Sounds.None,
                ToastMessages.DialogStyle.Info,
                data.text.toString()
            )
        }
    })
    /**
     * True hides the header list, back button and save button, and false shows them again. The
     * `is` check skips notifications that arrive after the binding was cleared.
     */
    private val keyboardChangeBinder = RepositoryObservable.Binder(object : RepositoryObserver<Boolean>
    {
        override fun onNotify(data: Boolean) {
            if(_binding is FragmentOnlineReturningCommission4Binding)
            {
                binding.rvHeader.visibility = if (!data) View.VISIBLE else View.GONE
                binding.backButton.visibility = if(!data) View.VISIBLE else View.GONE
                binding.saveButton.visibility = if(data) View.GONE else View.VISIBLE
            }
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment rather than its view, so view model state outlives a view
        // recreation.
        viewModel = ViewModelProvider(this)[Commission4ViewModel::class.java]

        _binding = FragmentOnlineReturningCommission4Binding.inflate(inflater, container, false)
        val root: View = binding.root
        // The toast handler must exist first, because the wait handler uses its message layout.
        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        App.loginData.observe(viewLifecycleOwner) { loginData ->
            binding.loggedinUsername.text = loginData?.username ?: ""
        }
        viewModel.locationText.observe(viewLifecycleOwner) { text ->
            binding.locationText.text = text
        }
        viewModel.backbuttonText.observe(viewLifecycleOwner) { text ->
            binding.backButtonText.text = text
        }
        viewModel.savebuttonText.observe(viewLifecycleOwner) { text ->
            binding.saveButtonText.text = text
        }
        // With no picking set, the order text is filled with an empty number.
        App.navData.returning.commission.picking.observe(viewLifecycleOwner) {
            binding.infoOrderText.text = Globals.getString(R.string.online_returning_commission4_info_order, it?.kommissionierungNr?.toString() ?: "")
        }
        // Position and quantity both feed the same text, so a change to either one re-renders it
        // from the current values of both.
        App.navData.returning.commission.pickingposition.observe(viewLifecycleOwner) {
            updateInfoQuantityAndArticleText()
        }
        App.navData.returning.commission.returnQuantity.observe(viewLifecycleOwner) {
            updateInfoQuantityAndArticleText()
        }
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.saveButton.setOnClickListener { this.executeSave() }
        // Stays disabled until selectBinder reports a selected location.
        binding.saveButton.isEnabled = false
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // Order matters: initFields creates inputLocation, which the selection binder and
        // initSelection both use.
        initFields()
        initializeRv()
        initSelection()

        return root
    }
    private fun updateInfoQuantityAndArticleText() {
        val pickingposition : Pickingposition? = App.navData.returning.commission.pickingposition.value
        val keyQuantity : BigDecimal? =App.navData.returning.commission.returnQuantity.value
        // The quantity is formatted through ifSet with the two closures, and the article number
        // falls back to "" when no position is set.
        binding.infoQuantityAndArticleText.text = Globals.getString(R.string.online_returning_commission4_info_quantity_and_article,
            keyQuantity.ifSet(Commission4FragmentUpdateInfoQuantityAndArticleTextClosure, Commission4FragmentUpdateInfoQuantityAndArticleTextClosure2),
            pickingposition?.artikelNr ?: ""
        )
    }

    private fun refillHeader()
    {
        // The header always holds a single record with the location label, or "" when the view
        // model has no value yet.
        this.rvHeaderHandler.refill(AdapterItem(Commission4ViewHeaderAdapter.Record(viewModel.rvHeaderLocation.value ?: "")))
    }

    private fun initializeRv()
    {
        this.rvHeaderHandler.init(context = requireContext(), recycler = binding.rvHeader)
        refillHeader()
        viewModel.rvHeaderLocation.observe(viewLifecycleOwner) { refillHeader() }

        rvHandler.init(requireContext(), binding.rv)
        rvHandler.adapter.recycler = binding.rv

        valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)

        // The list starts empty so nothing can be selected while the location request is pending.
        rvHandler.refill(AdapterItem.toMutableList(emptyList<Commission4ViewAdapter.Record>()))

        selectBinder.register(rvHandler.adapter.itemSelectedObservable)
        try {
            // If building the request throws a ValidateException, the message is shown through the
            // catch below and no list is loaded.
            viewModel.getAllLocations(requireContext(), SFLocation.GetAllLocations.Input(App.loginDataOrThrow().accessToken), object : RequestCallback<SFLocation.GetAllLocations.Result> {
                // Created together with the callback object, so the wait indicator shows before
                // the request starts. Both done and error remove it.
                val wait = WaitHandler.Item(waitHandler)
                override fun done(result: SFLocation.GetAllLocations.Result) {
                    val items = ArrayList<Commission4ViewAdapter.Record>()
                    // Each returned location becomes one record, and the list built from them
                    // replaces the empty placeholder list.
                    for (location in result.locations) {
                        items.add(Commission4ViewAdapter.Record(Location(location)))
                    }
                    rvHandler.refill(AdapterItem.toMutableList(items))
                    wait.remove()
                }

                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    ToastMessages.errorDialog(toastHandler, message)
                }
            })
        }catch (e : ValidateException)
        {
            e.showMessage(toastHandler)
        }
    }

    override fun onDestroyView() {
        // The binders are dropped first so that no notification reaches this fragment after its
        // view is gone. The shared order article is also reset here.
        keyboardChangeBinder.removeAll()
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        App.navData.order.article.value = null
        super.onDestroyView()
        // Cleared last, after super.onDestroyView, matching the comment on _binding.
        _binding = null
    }

    private fun initFields()
    {
        activityRegister = ActivityRegister(this)

        // Built from the activity register, toast handler, input view, a label derived from
        // viewModel.locationText, and the keyboard and scan views. It is initialized before being
        // stored as inputLocation.
        val field = Commission4FragmentInitFieldsClosure(this, activityRegister!!, toastHandler, binding.locationInput, DisplayText.asLabelName(viewModel.locationText), binding.locationKeyboard, binding.locationScan)
        field.initialize()
        inputLocation = field
    }

    fun initSelection()
    {
        // Focusing the location input is deferred through Fragaction.postCreate instead of
        // happening while the view is still being built.
        Fragaction.postCreate(this) {
            inputLocation.select()
        }
    }

    fun selectRecord(record: Commission4ViewAdapter.Record)
    {
        // Delegates to the adapter, passing true as the second argument.
        rvHandler.adapter.selectRecord(record, true)
    }

    private fun executeSave()
    {
        // The keyboard is hidden before validation, so error messages are not covered by it.
        App.currentKeyboard?.hide()
        // The checks run in order: login, picking, position, quantity, then the selected location.
        // The first missing value throws with its own message, and no request is sent.
        try {
            val loginData = App.loginDataOrThrow()
            val picking = App.navData.returning.commission.picking.value ?: throw ValidateException(null, Globals.getString(R.string.online_throw_missing_picking))
            val pickingposition = App.navData.returning.commission.pickingposition.value  ?: throw ValidateException(null, Globals.getString(R.string.online_throw_missing_pickingposition))
            val keyQuantity = App.navData.returning.commission.returnQuantity.value ?: throw ValidateException(null, Globals.getString(R.string.online_throw_missing_quantity))
            val location = rvHandler.adapter.selectedItem?.value?.location ?: throw ValidateException(null, Globals.getString(R.string.online_throw_location_not_selected))

            // Saving takes two requests: the article is looked up by the position's artikelNr, and
            // only its result allows the return to be submitted.
            viewModel.enterArticleNumber(requireContext(),
                SFArticle.GetArticle.Input(App.loginDataOrThrow().accessToken, pickingposition.artikelNr),
                object : RequestCallback<SFArticle.GetArticle.Result> {
                    val wait = WaitHandler.Item(waitHandler)
                    override fun done(response: SFArticle.GetArticle.Result) {
                        // The wait item is removed before the second request starts. That
                        // request's outcome is handled by the closure passed below.
                        wait.remove()
                        val article = Article(response.article)
                        // Sends the position's menge together with returnQuantity from navData,
                        // plus the id of the selected location taken from byGetLocations.
                        viewModel.returnCommission(requireContext(),
                            SFReturning.ReturnCommission.Input(
                                loginData.accessToken,
                                picking.id,
                                article.id,
                                article.artNr,
                                article.bezeichnung,
                                pickingposition.menge,
                                keyQuantity,
                                location.byGetLocations.id
                            ), Commission4FragmentExecuteSaveDoneClosure1x1(this@Commission4Fragment)
                        )
                    }

                    override fun error(error: VolleyError, message: String) {
                        wait.remove()
                        // A failed article lookup is reported through the location input's error
                        // dialog, and no return is submitted.
                        inputLocation.errorDialog(message)
                    }
                })
        }catch (e : ValidateException)
        {
            // Covers only the validation failures above. Request errors arrive through the
            // callbacks instead.
            e.showMessage(toastHandler)
        }
    }

}
