/*
 * Shows a screen where the user picks a storage location for the article held in the navigation
 * data and then enters a quantity. onCreateView inflates the binding, binds view-model texts to
 * labels and builds the location and quantity input fields. It then sets up the header and
 * location lists and requests the article's inventory, which fills the location list. Choosing a
 * row copies its location identifier into the location field, and the save button passes control
 * to the quantity field. Binders registered here are cleared in onDestroyView, which also resets
 * the navigation article.
 */
package com.garrolor.lagerbase.ui.online.inventory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.incoming.SelectLocationViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.incoming.SelectLocationViewHeaderAdapter
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.info.ArticleInfo
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.data.webservice.datas.Location
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.databinding.FragmentOnlineInventorySelectlocationBinding
import androidx.fragment.app.Fragment

class SelectLocationFragment : Fragment() {
    //bindings
    private var _binding: FragmentOnlineInventorySelectlocationBinding? = null
    /**
     * Valid only between inflation in onCreateView and onDestroyView; reading it outside that
     * window throws a NullPointerException because of the non-null assertion.
     */
    internal val binding get() = _binding!!
    //viewModel
    internal lateinit var viewModel: SelectLocationViewModel
    internal lateinit var waitHandler: WaitHandler
    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var activityRegister: ActivityRegister
    private lateinit var inputLocation: InputField
    internal lateinit var inputQuantity: InputField
    private val rvHeaderHandler = SelectLocationViewHeaderAdapter.handlerFactory()
    internal val rvHandler = SelectLocationViewAdapter.handlerFactory()

    /**
     * Runs when the location list reports a selection; a null item or missing identifier leaves
     * the location field empty, and the save button's state follows the `be` extension of that
     * same identifier.
     */
    private val selectBinder = RepositoryObservable.Binder<AdapterItem<SelectLocationViewAdapter.Record>?>(object :
        RepositoryObserver<AdapterItem<SelectLocationViewAdapter.Record>?> {
        override fun onNotify(data: AdapterItem<SelectLocationViewAdapter.Record>?) {
            inputLocation.field.value = data?.value?.location?.lagerIdentifier ?: ""
            inputLocation.select()
            binding.saveButton.isEnabled = data?.value?.location?.lagerIdentifier.be
        }
    })
    /**
     * Shows the full text of a tapped value view from the location list in an info dialog, with no
     * sound.
     */
    private val valueoversizeClickEventBinder = RepositoryObservable.Binder<TextView>(object :
        RepositoryObserver<TextView> {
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
     * Uses the nullable backing field, so a keyboard notification that arrives after the view is
     * destroyed does nothing instead of throwing; while the keyboard reports true, the header and
     * both buttons are hidden to free space.
     */
    private val keyboardChangeBinder = RepositoryObservable.Binder(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            _binding?.let {
                it.rvHeader.visibility = if (data) View.GONE else View.VISIBLE
                it.backButton.visibility = if (data) View.GONE else View.VISIBLE
                it.saveButton.visibility = if (data) View.GONE else View.VISIBLE
            }
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the fragment rather than its view, so the view model outlives view recreation.
        viewModel = ViewModelProvider(this).get(SelectLocationViewModel::class.java)

        _binding = FragmentOnlineInventorySelectlocationBinding.inflate(
            inflater,
            container,
            false
        )
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        // The wait indicator draws into the same message layout as the toast handler, which must
        // therefore be created first.
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        //observes & Events

        App.loginData.observe(viewLifecycleOwner) {
            binding.loggedinUsername.text = it?.username ?: ""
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
        viewModel.quantityText.observe(viewLifecycleOwner) {
            binding.quantityText.text = it
        }

        // Refreshes both article info lines whenever the navigation article changes, including
        // when onDestroyView sets it to null.
        App.navData.inventory.article.observe(viewLifecycleOwner) {
            ArticleInfo.update(Article.get(it?.article), binding.articleInfo1Text, binding.articleInfo2Text)
        }



        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        // Saving is not done here; the button selects the quantity field and triggers its enter
        // action, so the quantity field's handling decides what is saved.
        binding.saveButton.setOnClickListener {
            inputQuantity.select()
            inputQuantity.enter()
        }
        // Stays disabled until selectBinder enables it for a selected row.
        binding.saveButton.isEnabled = false

        // The safe call means no observable is passed when there is no current keyboard.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)
        //init

        initFields()
        // Runs after initFields because selectBinder's callback writes to inputLocation, and
        // before initSelection so the lists exist before the location field takes focus.
        initializeRv()
        initSelection()

        return root
    }

    /**
     * Binders are removed before the binding is cleared, so their callbacks cannot reach a null
     * binding through the asserting getter.
     */
    override fun onDestroyView() {
        keyboardChangeBinder.removeAll()
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        App.navData.inventory.article.value = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Rebuilds the single header row from the two view-model values, using empty strings where a
     * value is still null.
     */
    private fun refillHeader(){
        val record = SelectLocationViewHeaderAdapter.Record(
            viewModel.rvHeaderLocation.value ?:"",
            viewModel.rvHeaderStock.value ?:"",
        )
        rvHeaderHandler.refill(AdapterItem(record))

    }

    private fun initializeRv() {
        rvHeaderHandler.init(requireContext(),binding.rvHeader)
        refillHeader()

        // A change to either header value rebuilds the whole header row.
        viewModel.rvHeaderLocation.observe(viewLifecycleOwner) { refillHeader() }
        viewModel.rvHeaderStock.observe(viewLifecycleOwner) { refillHeader() }

        rvHandler.init(requireContext(), binding.rv)
        rvHandler.adapter.recycler = binding.rv
        valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)
        // Starts with an empty list, so nothing is shown until the inventory request answers.
        rvHandler.refill(AdapterItem.toMutableList(emptyList<SelectLocationViewAdapter.Record>()))
        //select
        selectBinder.register(rvHandler.adapter.itemSelectedObservable)


        // The request is sent only when login data exists and the navigation article resolves to
        // an Article; otherwise the list stays empty and no wait item is created.
        App.loginDataOrToast(toastHandler)?.let { logininf ->
            Article.get(App.navData.inventory.article.value?.article)?.let { article ->
                viewModel.getInventory(requireContext(),
                    SFArticle.Inventar.Input(
                        logininf.accessToken,
                        article.id
                    ),
                    object :
                        RequestCallback<SFArticle.Inventar.Result> {

                        // Created together with the callback object, so the wait indicator appears
                        // before the request is sent and is removed on both success and error.
                        val wait = WaitHandler.Item(waitHandler)
                        override fun done(response: SFArticle.Inventar.Result) {
                            val lrvitems = mutableListOf<SelectLocationViewAdapter.Record>()
                            // Each returned location is wrapped as a Location and then as a
                            // Record, keeping the response order.
                            response.locations.forEach { l -> lrvitems.add(SelectLocationViewAdapter.Record(Location(l))) }
                            rvHandler.refill(AdapterItem.toMutableList(lrvitems))
                            wait.remove()
                        }

                        override fun error(error: VolleyError, message:String) {
                            wait.remove()
                            ToastMessages.errorDialog(toastHandler,  message)
                        }
                    })

            }
        }

    }


    private fun initFields() {
        // Passed to both input closures, so both fields share one registration object.
        activityRegister = ActivityRegister(this)
        //location
        inputLocation = SelectLocationFragmentInitFieldsClosure(
            this,
            activityRegister,
            toastHandler,
            binding.locationInput,
            DisplayText.asLabelName(viewModel.locationText),
            binding.locationKeyboard,
            binding.locationScan
        ).also {
            it.initialize()
        }
        // The quantity field is built by its own closure class with the same kinds of views as the
        // location field.
        inputQuantity = SelectLocationFragmentInitFieldsClosure3(
            this,
            activityRegister,
            toastHandler,
            binding.quantityInput,
            DisplayText.asLabelName(viewModel.quantityText),
            binding.quantityKeyboard,
            binding.quantityScan
        ).also {
            it.initialize()
        }

    }

    fun initSelection(){
        // Puts focus on the location field through Fragaction.postCreate rather than at once.
        Fragaction.postCreate(this){
            inputLocation.select()
        }
    }


    /**
     * Lets other code select a row through the adapter whose item-selected observable drives
     * selectBinder.
     */
    fun selectRecord(record: SelectLocationViewAdapter.Record){
        rvHandler.adapter.selectRecord(record,true)
    }

}
