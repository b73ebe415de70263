/*
 * Shows the second step of a stock relocation: the user picks the target location for an article,
 * quantity and source location that are already held in App.navData.relocate. onCreateView wires
 * LiveData observers to the header texts. It then builds the location input, fills the list and
 * focuses the input, in that order. The list is loaded from the location web service for the
 * article, minus the source location. Picking a row copies its identifier into the input and
 * enables saving. executeSave checks every required value before posting the relocation.
 */
package com.garrolor.lagerbase.ui.online.relocate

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
import com.garrolor.lagerbase.adapters.viewadapters.online.relocate.SelectToViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.relocate.SelectToViewHeaderAdapter
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable.Binder
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.data.webservice.datas.Location
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.data.webservice.servicefront.SFRelocate
import com.garrolor.lagerbase.databinding.FragmentOnlineRelocateSelecttoBinding

class SelectToFragment : Fragment() {
    private var _binding: FragmentOnlineRelocateSelecttoBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, because _binding is cleared on destroy
     * and the !! would then throw.
     */
    val binding get() = _binding!!
    private lateinit var viewModel: SelectToViewModel

    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler
    private lateinit var inputLocation: InputField

    private lateinit var activityRegister: ActivityRegister

    private val rvHeaderHandler = SelectToViewHeaderAdapter.handlerFactory()
    val rvHandler = SelectToViewAdapter.handlerFactory()

    /**
     * Keeps the input field and save button in step with the list selection. A null selection
     * clears the field to an empty string and passes a null identifier to be for the button state.
     */
    private val selectBinder = Binder<AdapterItem<SelectToViewAdapter.Record>?>(object : RepositoryObserver<AdapterItem<SelectToViewAdapter.Record>?> {
        override fun onNotify(data: AdapterItem<SelectToViewAdapter.Record>?) {
            inputLocation.field.value = data?.value?.location?.lagerIdentifier ?: ""
            inputLocation.select()
            binding.saveButton.isEnabled = data?.value?.location?.lagerIdentifier.be
        }
    })
    /**
     * Shows the full text of a list cell whose value does not fit, as an info dialog with no
     * sound.
     */
    private val valueoversizeClickEventBinder = Binder<TextView>(object : RepositoryObserver<TextView> {
        override fun onNotify(data: TextView) {
            ToastMessages.dialog(toastHandler, SoundPlayer.Sounds.None, ToastMessages.DialogStyle.Info,data.text.toString())
        }
    })
    /**
     * While the keyboard reports true, the header, back and save controls are hidden to free
     * space. The safe call skips the update when the view is already gone.
     */
    private val keyboardChangeBinder = Binder<Boolean>(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            _binding?.apply {
                rvHeader.visibility = if (data) View.GONE else View.VISIBLE
                backButton.visibility = if (data) View.GONE else View.VISIBLE
                saveButton.visibility = if (data) View.GONE else View.VISIBLE
            }
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ViewModel is scoped to this fragment, so its LiveData texts survive view recreation.
        viewModel = ViewModelProvider(this).get(SelectToViewModel::class.java)

        _binding = FragmentOnlineRelocateSelecttoBinding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this,binding.layoutForMessages)
        // The wait indicator shares the toast handler's message layout, so the toast handler must
        // exist first.
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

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
        // Article and quantity feed the same info line, so a change to either one rebuilds the
        // whole text.
        App.navData.relocate.article.observe(viewLifecycleOwner) {
            updateInstoreWithArticle()
        }
        App.navData.relocate.quantity.observe(viewLifecycleOwner) {
            updateInstoreWithArticle()
        }
        App.navData.relocate.from.observe(viewLifecycleOwner) {
            binding.fromText.text = Globals.getString(R.string.online_relocate_info_from,it?.lagerIdentifier ?: "")
        }
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.saveButton.setOnClickListener {
            this.executeSave()
        }
        // Stays disabled until selectBinder reports a selected row with an identifier.
        binding.saveButton.isEnabled = false

        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // initFields must come before initializeRv because selectBinder, registered there, writes
        // to the lateinit inputLocation. Focusing the field comes last.
        initFields()
        initializeRv()
        initSelection()

        return root
    }

    override fun onDestroyView() {
        // Binders are detached before _binding is nulled. A late selection notification would
        // otherwise reach binding and throw.
        keyboardChangeBinder.removeAll()
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        super.onDestroyView()
        _binding = null
    }

    private fun updateInstoreWithArticle() {
        val article = Article.get(App.navData.relocate.article.value?.article)

        // The stored quantity is converted back to its user-input text form. With no quantity the
        // line shows an empty string in its place.
        val quantityUncooked = App.navData.relocate.quantity.value?.let {BigDecimalConverter.userinput.toForeign(it)} ?: ""
        binding.articleInfo1Text.text = Globals.getString(R.string.online_relocate_info_quantity_and_article,quantityUncooked,article?.bezeichnung ?: "")
    }

    private fun refillHeader() {
        // Missing header values are shown as empty strings rather than skipped.
        rvHeaderHandler.refill(
            AdapterItem(SelectToViewHeaderAdapter.Record(
                viewModel.rvHeaderLocation.value ?: "",
                viewModel.rvHeaderStock.value ?: ""
            ))
        )
    }

    private fun initializeRv() {
        rvHeaderHandler.init(requireContext(), binding.rvHeader)
        refillHeader()
        viewModel.rvHeaderLocation.observe(viewLifecycleOwner) {
            refillHeader()
        }
        viewModel.rvHeaderStock.observe(viewLifecycleOwner) {
            refillHeader()
        }

        rvHandler.init(requireContext(), binding.rv)
        rvHandler.adapter.recycler = binding.rv

        valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)

        // The list starts empty and is only filled when the location request succeeds.
        rvHandler.refill(AdapterItem.toMutableList(emptyList<SelectToViewAdapter.Record>()))

        selectBinder.register(rvHandler.adapter.itemSelectedObservable)

        // If login data or the article is missing, no request is made and the list stays empty.
        App.loginDataOrToast(toastHandler)?.also { loginData ->
            val article = Article.get(App.navData.relocate.article.value?.article)
            if (article != null) {
                viewModel.getLocations(
                    requireContext(),
                    SFLocation.GetLocation.Input(loginData.accessToken,article.id),
                    object : RequestCallback<SFLocation.GetLocation.Result> {
                        // Created together with the callback object, so the wait indicator is up
                        // before the request runs. Both done and error remove it.
                        val wait = WaitHandler.Item(waitHandler)
                        override fun done(response: SFLocation.GetLocation.Result) {
                            val currentLocData = App.navData.relocate.from.value

                            val recs = mutableListOf<SelectToViewAdapter.Record>()
                            // For example, locations A, B and C with source B yield records for A
                            // and C only. When there is no source, all returned locations are
                            // kept.
                            for (locJson in response.locations) {
                                val location = Location(locJson)

                                // The source location is not offered as a target
                                if (location.lagerIdentifier == currentLocData?.lagerIdentifier) {
                                    continue
                                }

                                recs.add(SelectToViewAdapter.Record(location))
                            }
                            // Sorting is skipped for zero or one record, where order cannot
                            // change.
                            if (recs.size > 1) {
                                recs.sortWith(SelectToFragmentInitializeRvDoneInlinedSortByClosure3x1x1x1())
                            }
                            rvHandler.refill(AdapterItem.toMutableList(recs))

                            wait.remove()
                        }

                        override fun error(error: VolleyError, message: String) {
                            wait.remove()
                            ToastMessages.errorDialog(toastHandler, message)
                        }
                    }
                )
            }
        }
    }

    private fun initFields() {
        activityRegister = ActivityRegister(this)

        // The input closure gets the fragment, the activity register, the toast handler and the
        // input, keyboard and scan views. Its label follows viewModel.locationText.
        inputLocation = SelectToFragmentInitFieldsClosure(
            this,
            activityRegister,
            toastHandler,
            binding.locationInput,
            DisplayText.asLabelName(viewModel.locationText),
            binding.locationKeyboard,
            binding.locationScan
        ).apply {
            initialize()
        }
    }

    fun initSelection() {
        // Focusing is deferred through Fragaction.postCreate rather than done while the view is
        // still being built.
        Fragaction.postCreate(this) {
            inputLocation.select()
        }
    }

    fun selectRecord(record: SelectToViewAdapter.Record) {
        // Lets code outside the list, such as the input field handling, select a record in the
        // adapter.
        rvHandler.adapter.selectRecord(record,true)
    }

    private fun executeSave() {
        // Checks run in order: login, article, source, selected target, quantity. The first
        // missing value throws ValidateException, which the catch below shows without any request
        // being sent.
        try {
            val loginData = App.loginDataOrThrow()

            val article = Article.get(App.navData.relocate.article.value?.article) ?: throw ValidateException(null, Globals.getString(R.string.online_throw_missing_article))

            val from = App.navData.relocate.from.value ?: throw ValidateException(null, Globals.getString(R.string.online_throw_missing_location))
            // The target comes from the list selection, not from the text typed into the input
            // field.
            val to = rvHandler.adapter.getSelectedItem()?.value?.location ?: throw ValidateException(null, Globals.getString(R.string.online_throw_location_not_selected))

            val quantity = App.navData.relocate.quantity.value ?: throw ValidateException(null, Globals.getString(R.string.online_throw_missing_quantity))

            viewModel.postRelocate(
                requireContext(),
                SFRelocate.Post.Input(loginData.accessToken,article.artNr,from.lagerIdentifier,to.lagerIdentifier,quantity),
                object : RequestCallback<SFRelocate.Post.Result> {
                    val wait = WaitHandler.Item(waitHandler)
                    override fun done(response: SFRelocate.Post.Result) {
                        wait.remove()
                        // On success, the saved message is shown with a closure that receives this
                        // fragment.
                        ToastMessages.saved(toastHandler, SelectToFragmentExecuteSaveDoneClosure1x1(this@SelectToFragment))
                    }

                    override fun error(error: VolleyError, message: String) {
                        wait.remove()
                        // Server errors are reported through the location input rather than as a
                        // general toast.
                        inputLocation.errorDialog(message)
                    }
                }
            )
        } catch (e : ValidateException){
            e.showMessage(toastHandler)
        }
    }
}
