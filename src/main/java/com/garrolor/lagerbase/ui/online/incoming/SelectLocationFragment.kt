/*
 * Shows a screen for choosing a storage location for an incoming article. onCreateView binds
 * view-model labels and navigation data to the layout, builds the two input fields, fills a header
 * row and asks the web service for the article's locations to show as a selectable list. Picking a
 * row copies its lagerIdentifier into the location input and sets whether the save button is
 * enabled. Save does not store anything itself; it hands control to the quantity input. Three
 * binders are registered while the view is built and are all cleared in onDestroyView before the
 * binding is released.
 */
package com.garrolor.lagerbase.ui.online.incoming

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
import com.garrolor.lagerbase.adapters.viewadapters.online.incoming.SelectLocationViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.incoming.SelectLocationViewHeaderAdapter
import com.garrolor.lagerbase.common.data.Dyntext
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.info.ArticleInfo
import com.garrolor.lagerbase.data.info.InfoText
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.data.webservice.datas.Location
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.databinding.FragmentOnlineIncomingSelectlocationBinding

class SelectLocationFragment : Fragment() {
    /**
     * Created in onCreateView through ViewModelProvider(this), so it is scoped to this fragment
     * rather than to its activity.
     */
    internal lateinit var viewModel: SelectLocationViewModel

    private var _binding: FragmentOnlineIncomingSelectlocationBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null then;
     * the keyboard observer reads _binding directly for that reason.
     */
    internal val binding get() = _binding!!

    private val rvHeaderHandler = SelectLocationViewHeaderAdapter.handlerFactory()

    private lateinit var toastHandler: ToastMessages.Handler
    internal lateinit var waitHandler: WaitHandler
    /**
     * Internal so selectRecord and other code in the module can reach the list adapter.
     */
    internal val rvHandler = SelectLocationViewAdapter.handlerFactory()
    private lateinit var activityRegister: ActivityRegister
    private lateinit var inputLocation: InputField
    /**
     * Assigned in initFields; the save button acts by selecting and entering this field.
     */
    internal lateinit var inputQuantity: InputField

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel =
            ViewModelProvider(this)[SelectLocationViewModel::class.java]

        _binding = FragmentOnlineIncomingSelectlocationBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Must be created before waitHandler, which reuses its message layout, and before
        // initFields, which passes it to both input closures.
        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        App.loginData.observe(viewLifecycleOwner) {
            // A null login, or a null username, shows an empty name instead of stale text.
            binding.loggedinUsername.text = it?.username ?: ""
        }
        //////use viewmodel texts to set the fields texts
        /////////set general fixed texts/////////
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

        /////////observe json results
        App.navData.incoming.article.observe(viewLifecycleOwner) {
            // The article is read from the navigation data each time it changes, and two info
            // lines are rebuilt from it.
            val article = Article.get(it?.article)
            ArticleInfo.update(article, binding.articleInfo1Text, binding.articleInfo2Text)
        }
        App.navData.incoming.referenceValue.observe(viewLifecycleOwner) {
            // Joins a fixed string resource with the current reference value into the third info
            // line.
            val text = InfoText.getText(
                Dyntext.of(R.string.online_incoming_selectlocation_info_reference_text),
                Dyntext.of(it)
            )
            InfoText.apply(binding.articleInfo3Text, text)
        }
        //init buttons
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        // Saving is delegated: selecting and entering the quantity field lets that field's own
        // handling decide what happens next.
        binding.saveButton.setOnClickListener {
            inputQuantity.select()
            inputQuantity.enter()
        }
        // Stays disabled until a row selection enables it.
        binding.saveButton.isEnabled = false

        /////////manage keyboard changes/////////
        val keyboardHandler = App.currentKeyboard
        // The keyboard may be absent, so a null observable can reach register.
        keyboardChangeBinder.register(keyboardHandler?.smoothChangeObservable)

        ////////prepare input fields
        initFields()

        // Runs after initFields so inputLocation exists before any selection arrives. An early
        // return inside it does not stop initSelection from running.
        initializeRv()

        initSelection()

        return root
    }

    private fun refillHeader() {
        // Null header values become empty strings, so the header always has one record.
        var location = viewModel.rvHeaderLocation.value
        if (location == null) location = ""
        var stock = viewModel.rvHeaderStock.value
        if (stock == null) stock = ""

        val header = SelectLocationViewHeaderAdapter.Record(location, stock)
        rvHeaderHandler.refill(AdapterItem(header))
    }

    private fun initializeRv() {
        rvHeaderHandler.init(requireContext(), binding.rvHeader)
        refillHeader()
        // A change to either value rebuilds the whole single-row header.
        viewModel.rvHeaderLocation.observe(viewLifecycleOwner) { refillHeader() }
        viewModel.rvHeaderStock.observe(viewLifecycleOwner) { refillHeader() }

        rvHandler.init(requireContext(), binding.rv)
        rvHandler.adapter.recycler = binding.rv
        // Clicking a value too long to show opens it in an info dialog.
        valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)

        // The list is filled empty first, so no rows appear until the request succeeds.
        val list = AdapterItem.toMutableList(emptyList<SelectLocationViewAdapter.Record>())
        rvHandler.refill(list)

        selectBinder.register(rvHandler.adapter.itemSelectedObservable)

        // Without login data or an article id no request is sent, and the list stays empty.
        val logindata = App.loginDataOrToast(toastHandler) ?: return
        val article = App.navData.incoming.article.value
        val articleId = Article.get(article?.article)?.id
                ?: return

        val input = SFLocation.GetLocation.Input(logindata.accessToken, articleId)

        viewModel.getLocations(
            requireContext(),
            input,
            object : RequestCallback<SFLocation.GetLocation.Result> {
                // Created with the callback object, so the wait indicator exists before the
                // request starts. It is removed in both done and error.
                val wait = WaitHandler.Item(waitHandler)

                override fun done(response: SFLocation.GetLocation.Result) {
                    val locations = response.locations
                    val items = ArrayList<SelectLocationViewAdapter.Record>()
                    for (item in locations) {
                        // Each returned location becomes one row, in response order.
                        items.add(SelectLocationViewAdapter.Record(Location(item)))
                    }
                    rvHandler.refill(AdapterItem.toMutableList(items))

                    wait.remove()
                }

                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    // On failure the list stays empty and the message is shown in an error dialog.
                    ToastMessages.errorDialog(toastHandler, message)
                }
            })

    }

    ////////handle selection
    private var selectBinder = RepositoryObservable.Binder<AdapterItem<SelectLocationViewAdapter.Record>?>(object :
        RepositoryObserver<AdapterItem<SelectLocationViewAdapter.Record>?> {
        override fun onNotify(data: AdapterItem<SelectLocationViewAdapter.Record>?) {
            // A null selection or missing identifier writes an empty string, clearing the location
            // input.
            inputLocation.field.value = data?.value?.location?.lagerIdentifier.orEmpty()

            //select location field
            inputLocation.select()

            //enable button
            binding.saveButton.isEnabled = data?.value?.location?.lagerIdentifier.be
        }
    })

    private var valueoversizeClickEventBinder = RepositoryObservable.Binder<TextView>(object :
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
     * Observers are removed before super and before the binding is nulled, so no later
     * notification touches a destroyed view.
     */
    override fun onDestroyView() {
        keyboardChangeBinder.removeAll()
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()

        super.onDestroyView()
        _binding = null
    }

    ////////hides general ui on keyboard change
    private var keyboardChangeBinder = RepositoryObservable.Binder<Boolean>(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            //hide general ui if keyboard is showing
            val binding = _binding ?: return
            // true (keyboard showing) hides the header, back and save; false shows them again.
            binding.rvHeader.visibility = if (data) View.GONE else View.VISIBLE
            binding.backButton.visibility = if (data) View.GONE else View.VISIBLE
            binding.saveButton.visibility = if (data) View.GONE else View.VISIBLE
        }
    })

    private fun initFields() {
        // One register is shared by both input closures.
        activityRegister = ActivityRegister(this)

        // Each closure ties together an input view, a label built from view-model text, and a
        // keyboard button and a scan button.
        inputLocation = SelectLocationFragmentInitFieldsClosure(
            this,
            activityRegister,
            toastHandler,

            binding.locationInput,
            DisplayText.asLabelName(viewModel.locationText),

            binding.locationKeyboard,
            binding.locationScan
        ).apply { initialize() }

        inputQuantity = SelectLocationFragmentInitFieldsClosure3(
            this,
            activityRegister,
            toastHandler,

            binding.quantityInput,
            DisplayText.asLabelName(viewModel.quantityText),

            binding.quantityKeyboard,
            binding.quantityScan
        ).apply { initialize() }
    }

    fun initSelection() {
        // The focus change is passed to Fragaction.postCreate instead of running inline here in
        // onCreateView.
        Fragaction.postCreate(this) {
            inputLocation.select()
        }
    }

    fun selectRecord(record: SelectLocationViewAdapter.Record) {
        // Selection goes through the adapter with the flag true, rather than writing to the input
        // directly.
        rvHandler.adapter.selectRecord(record, true)
    }
}
