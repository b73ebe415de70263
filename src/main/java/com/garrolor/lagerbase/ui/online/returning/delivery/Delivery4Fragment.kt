/*
 * Runs the last step of returning a delivery. It shows the delivery note, the article and the
 * return quantity held in App.navData, loads all storage locations into a list, and takes a
 * location from that list or from a location input field. Picking a list record copies its
 * lagerIdentifier into the input and switches the save button on. Saving first checks that the
 * note, the position, the quantity and a selected location are present. It then looks up the
 * article by number, and only when that lookup succeeds does it send the return. Observers are
 * tied to viewLifecycleOwner, and the three binders are released in onDestroyView.
 */
package com.garrolor.lagerbase.ui.online.returning.delivery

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
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.delivery.Delivery4ViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.delivery.Delivery4ViewAdapter.Record
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.delivery.Delivery4ViewHeaderAdapter
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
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
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.data.webservice.servicefront.SFLogin
import com.garrolor.lagerbase.data.webservice.servicefront.SFReturning
import com.garrolor.lagerbase.databinding.FragmentOnlineReturningDelivery4Binding

class Delivery4Fragment : Fragment() {
    private var _binding: FragmentOnlineReturningDelivery4Binding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because _binding is set
     * to null when the view is destroyed; keyboardChangeBinder uses _binding directly so late
     * events are ignored.
     */
    internal val binding get() = _binding!!

    private lateinit var viewModel: Delivery4ViewModel

    private var activityRegister: ActivityRegister? = null

    internal lateinit var toastHandler: ToastMessages.Handler
    internal lateinit var waitHandler: WaitHandler

    internal lateinit var inputLocation: InputField

    private val rvHeaderHandler =
        Delivery4ViewHeaderAdapter.handlerFactory()

    internal val rvHandler =
        Delivery4ViewAdapter.handlerFactory()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ViewModel is scoped to this fragment, so its LiveData texts survive configuration
        // changes but not leaving the fragment.
        viewModel = ViewModelProvider(this)[Delivery4ViewModel::class.java]

        _binding = FragmentOnlineReturningDelivery4Binding.inflate(inflater, container, false)
        val root: View = binding.root


        // toastHandler must exist before waitHandler, which shows its wait state in the same
        // message layout, and before initFields and initializeRv, which pass it on.
        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        // If there is no login data, the username label is set to an empty string.
        App.loginData.observe(viewLifecycleOwner) { loginData: SFLogin.Executer.Result? ->
            binding.loggedinUsername.text = loginData?.username.orEmpty()
        }

        viewModel.locationText.observe(viewLifecycleOwner) {
            binding.locationText.text = it
        }
        viewModel.backbuttonText.observe(viewLifecycleOwner) {
            binding.backButtonText.text = it
        }
        viewModel.savebuttonText.observe(viewLifecycleOwner) {
            binding.saveButtonText.text = it
        }


        // A missing note or a missing note number fills the placeholder with an empty string.
        App.navData.returning.delivery.deliverynote.observe(viewLifecycleOwner) { deliverynote ->
            binding.infoDeliverynoteText.text = Globals.getString(
                R.string.online_returning_delivery4_info_deliverynote,
                deliverynote?.lieferscheinNr?.toString().orEmpty()
            )
        }
        // The deliverynoteposition observer and the returnQuantity observer both rebuild the same
        // combined text, so a change to either one updates the whole line from the current values
        // of both.
        App.navData.returning.delivery.deliverynoteposition.observe(viewLifecycleOwner) { deliverynoteposition ->
            updateInfoQuantityAndArticleText()
        }
        App.navData.returning.delivery.returnQuantity.observe(viewLifecycleOwner) { returnQuantity ->
            updateInfoQuantityAndArticleText()
        }


        binding.backButton.setOnClickListener {
            this.activity?.onBackPressed()
        }
        binding.saveButton.setOnClickListener {
            executeSave()
        }
        // Save stays disabled until selectBinder receives a record whose lagerIdentifier passes
        // `be`.
        binding.saveButton.isEnabled = false

        // Hides and shows the header and buttons as the keyboard opens and closes; the
        // registration is removed in onDestroyView.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)


        // The order matters: initFields creates inputLocation, which selectBinder and
        // initSelection use, and initializeRv registers selectBinder.
        initFields()
        initializeRv()
        initSelection()

        return root
    }

    /**
     * Reads both LiveData values directly instead of using the observer argument, so the text is
     * right whichever observer triggered it.
     */
    private fun updateInfoQuantityAndArticleText() {
        val deliverynoteposition = App.navData.returning.delivery.deliverynoteposition.value
        val artikelnummer = deliverynoteposition?.artikelNr
        val returnQuantity = App.navData.returning.delivery.returnQuantity.value
        // ifSet chooses between the two closures depending on returnQuantity; the result fills the
        // first placeholder, and the article number fills the second, which is empty when there is
        // no position.
        val s = ifSet(
            returnQuantity,
            Delivery4FragmentUpdateInfoQuantityAndArticleTextClosure,
            Delivery4FragmentUpdateInfoQuantityAndArticleTextClosure2
        )
        binding.infoQuantityAndArticleText.text = Globals.getString(
            R.string.online_returning_delivery4_info_quantity_and_article,
            s,
            artikelnummer.orEmpty()
        )
    }

    /**
     * Removes the binders before the binding is set to null, so keyboard, selection or oversize
     * events no longer reach this fragment; it also clears the shared App.navData.order.article
     * value.
     */
    override fun onDestroyView() {
        keyboardChangeBinder.removeAll()
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        App.navData.order.article.value = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * The header adapter always holds exactly one record, built from rvHeaderLocation, with an
     * empty string when that value is unset.
     */
    private fun refillHeader() {
        rvHeaderHandler.refill(
            AdapterItem(
                Delivery4ViewHeaderAdapter.Record(viewModel.rvHeaderLocation.value ?: "")
            )
        )
    }

    private fun initializeRv() {
        rvHeaderHandler.init(requireContext(), binding.rvHeader)
        refillHeader()
        viewModel.rvHeaderLocation.observe(viewLifecycleOwner) {
            refillHeader()
        }

        rvHandler.init(requireContext(), binding.rv)
        // Gives the adapter a reference to its RecyclerView in addition to the handler's own init.
        rvHandler.adapter.recycler = binding.rv
        valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)

        // Starts with an empty list, so no records show while the location request is still
        // running.
        rvHandler.refill(AdapterItem.toMutableList(listOf()))
        selectBinder.register(rvHandler.adapter.itemSelectedObservable)

        try {
            // If there is no login, this throws ValidateException; the catch below shows the
            // message and no request is sent.
            val loginData = App.loginDataOrThrow()
            viewModel.getAllLocations(
                requireContext(),
                SFLocation.GetAllLocations.Input(loginData.accessToken),
                object : RequestCallback<SFLocation.GetAllLocations.Result> {
                    // The wait item is created together with the callback object, before the
                    // request starts, and is removed in both done and error.
                    val wait = WaitHandler.Item(waitHandler)
                    override fun done(response: SFLocation.GetAllLocations.Result) {
                        // Each returned location is wrapped in a Location and then in a Record;
                        // the new list replaces the whole adapter content.
                        val records =
                            response.locations.map { Record(Location(it)) }
                        rvHandler.refill(
                            AdapterItem.toMutableList(
                                records
                            )
                        )
                        wait.remove()
                    }

                    override fun error(
                        error: VolleyError,
                        message: String
                    ) {
                        wait.remove()
                        ToastMessages.errorDialog(toastHandler, message)
                    }
                }
            )

        } catch (ex: ValidateException) {
            ex.showMessage(toastHandler)
        }
    }

    private fun initFields() {
        activityRegister = ActivityRegister(this)
        inputLocation = Delivery4FragmentInitFieldsClosure(
            this,
            activityRegister!!,
            toastHandler,
            binding.locationInput,
            DisplayText.asLabelName(viewModel.locationText),
            binding.locationKeyboard,
            binding.locationScan
        ).also { it.initialize() }
    }

    fun initSelection() {
        Fragaction.postCreate(this) { inputLocation.select() }
    }

    fun selectRecord(record: Record) {
        rvHandler.adapter.selectRecord(record, true)
    }

    /**
     * Runs when the adapter's selection changes. With a null record the input is cleared, and `be`
     * is evaluated on a null identifier to decide the save state.
     */
    private val selectBinder = RepositoryObservable.Binder<AdapterItem<Record>?> { record ->
        inputLocation.field.value = record?.value?.location?.lagerIdentifier.orEmpty()
        inputLocation.select()
        binding.saveButton.isEnabled = record?.value?.location?.lagerIdentifier.be
    }

    /**
     * Hides the keyboard first so the wait state and any dialog are not covered.
     */
    private fun executeSave() {
        App.currentKeyboard?.hide()

        // The checks run in order: login, note, position, quantity, location. The first one
        // missing throws its own message, and nothing is sent.
        try {
            val loginData = App.loginDataOrThrow()
            val deliverynote = App.navData.returning.delivery.deliverynote.value
                ?: throw ValidateException(null, Globals.getString(R.string.online_throw_missing_deliverynote))
            val deliverynoteposition = App.navData.returning.delivery.deliverynoteposition.value
                ?: throw ValidateException(null, Globals.getString(R.string.online_throw_missing_deliverynoteposition))
            val returnQuantity = App.navData.returning.delivery.returnQuantity.value
                ?: throw ValidateException(null, Globals.getString(R.string.online_throw_missing_quantity))
            // The location comes from the selected adapter record, not from the text typed into
            // inputLocation.
            val location = rvHandler.adapter.selectedItem?.value?.location
                ?: throw ValidateException(null, Globals.getString(R.string.online_throw_location_not_selected))

            // The return is only sent from inside this article lookup's done callback, so it
            // always uses the server's article id, number and description.
            viewModel.enterArticleNumber(
                requireContext(),
                SFArticle.GetArticle.Input(
                    App.loginDataOrThrow().accessToken,
                    deliverynoteposition.artikelNr
                ),
                object : RequestCallback<SFArticle.GetArticle.Result> {

                    // This wait item covers only the article lookup; it is removed before
                    // returnDelivery starts.
                    val wait = WaitHandler.Item(waitHandler)

                    override fun done(response: SFArticle.GetArticle.Result) {
                        wait.remove()
                        val article = Article(response.article)
                        // Sends the position's menge together with the entered returnQuantity and
                        // the chosen location's byGetLocations.id; the result is handled by
                        // Delivery4FragmentExecuteSaveDoneClosure1x1, which gets this fragment.
                        viewModel.returnDelivery(
                            requireContext(),
                            SFReturning.ReturnDelivery.Input(
                                loginData.accessToken,
                                deliverynote.id,
                                null,
                                article.id,
                                article.artNr,
                                article.bezeichnung,
                                deliverynoteposition.menge,
                                returnQuantity,
                                location.byGetLocations.id
                            ),
                            Delivery4FragmentExecuteSaveDoneClosure1x1(this@Delivery4Fragment)
                        )
                    }

                    // An error in the article lookup is shown through inputLocation's error
                    // dialog, and no return is sent.
                    override fun error(error: VolleyError, message: String) {
                        wait.remove()
                        inputLocation.errorDialog(message)
                    }

                }
            )


        } catch (ex: ValidateException) {
            ex.showMessage(toastHandler)
        }
    }

    /**
     * When a list cell's text is too long to show, tapping it opens the full text in an info
     * dialog with no sound.
     */
    private val valueoversizeClickEventBinder =
        RepositoryObservable.Binder<TextView> {
            ToastMessages.dialog(
                toastHandler,
                SoundPlayer.Sounds.None,
                ToastMessages.DialogStyle.Info,
                it.text.toString()
            )
        }


    /**
     * While the keyboard is shown, the header and both buttons are hidden to leave room for the
     * input; they are shown again when it closes.
     */
    private val keyboardChangeBinder = RepositoryObservable.Binder<Boolean> { showKeyboard ->
        _binding?.let {
            it.rvHeader.visibility = if (showKeyboard) View.GONE else View.VISIBLE
            it.backButton.visibility = if (showKeyboard) View.GONE else View.VISIBLE
            it.saveButton.visibility = if (showKeyboard) View.GONE else View.VISIBLE
        }
    }

}
