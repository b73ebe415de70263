/*
 * Shows the relocation step where the user picks the source location for the article chosen
 * earlier in the flow. On view creation it binds view-model texts, builds the location input field
 * and loads the article's stock locations into a list. Selecting a row fills the location input
 * and enables Next. After creation, initSelection tries to match a row on its own. executeNext
 * stores the chosen location in App.navData.relocate.from and navigates to the quantity screen.
 * Observers registered through the binders are removed again in onDestroyView.
 */
package com.garrolor.lagerbase.ui.online.relocate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.relocate.SelectFromViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.relocate.SelectFromViewHeaderAdapter
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable.Binder
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.extensions.Globals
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
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.databinding.FragmentOnlineRelocateSelectfromBinding
import java.math.BigDecimal

class SelectFromFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter throws if it is
     * read outside that window.
     */
    private var _binding: FragmentOnlineRelocateSelectfromBinding? = null
    private lateinit var viewModel: SelectFromViewModel
    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler
    internal val binding get() = _binding!!
    private val rvHeaderHandler = SelectFromViewHeaderAdapter.handlerFactory()
    internal val rvHandler = SelectFromViewAdapter.handlerFactory()
    internal lateinit var inputLocation: InputField
    private var inputQuantity: InputField? = null
    /**
     * Created in initFields and handed to the location field.
     */
    private var activityRegister: ActivityRegister? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the view model outlives view recreation but not the fragment
        // itself.
        viewModel = ViewModelProvider(this)[SelectFromViewModel::class.java]
        _binding = FragmentOnlineRelocateSelectfromBinding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        // The wait indicator uses the same message layout as the toast handler.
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
        viewModel.nextbuttonText.observe(viewLifecycleOwner) {
            binding.nextButtonText.text = it
        }

        App.navData.relocate.article.observe(viewLifecycleOwner) {
            val article = Article.get(it?.article)
            ArticleInfo.update(
                article,
                binding.articleInfo1Text,
                binding.articleInfo2Text
            )
        }

        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.nextButton.setOnClickListener { executeNext() }
        // Next stays disabled until a row is selected or initSelection finds a match.
        binding.nextButton.isEnabled = false

        // Keyboard show and hide events feed keyboardChangeBinder until onDestroyView removes
        // them.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // Must run before initializeRv, because selectBinder writes to the lateinit inputLocation
        // as soon as a row is selected.
        initFields()

        initializeRv()

        // Runs last because it needs both the input field and the list adapter.
        initSelection()

        return root
    }

    override fun onDestroyView() {
        // Observers are removed before _binding is cleared, so later events cannot reach a
        // destroyed view.
        keyboardChangeBinder.removeAll()
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        super.onDestroyView()
        _binding = null
    }

    /**
     * The header is a single item rebuilt from both live texts; a value not yet set shows as an
     * empty string.
     */
    private fun refillHeader() {
        rvHeaderHandler.refill(
            AdapterItem(
            SelectFromViewHeaderAdapter.Record(
                viewModel.rvHeaderLocation.value?:"",
                viewModel.rvHeaderStock.value?:""
            )
        ))
    }

    private fun initializeRv() {
        rvHeaderHandler.init(requireContext(), binding.rvHeader)

        // Filled once now, then again each time either header text changes.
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
        // The list starts empty and only gets rows once the location request succeeds.
        rvHandler.refill(AdapterItem.toMutableList(listOf()))
        selectBinder.register(rvHandler.adapter.itemSelectedObservable)

        // Without login data or an article, the method returns here and the list stays empty.
        val loginData = App.loginDataOrToast(toastHandler) ?: return
        val articleResult = App.navData.relocate.article.value
        val article = Article.get(articleResult?.article) ?: return

        viewModel.getLocations(
            requireContext(),
            SFLocation.GetLocation.Input(loginData.accessToken, article.id),
            object : RequestCallback<SFLocation.GetLocation.Result> {

                // Created together with the callback, so the wait indicator shows before the
                // request starts; both done and error remove it.
                val wait = WaitHandler.Item(waitHandler)

                override fun done(response: SFLocation.GetLocation.Result) {
                    val records = mutableListOf<SelectFromViewAdapter.Record>()
                    for (j in response.locations) {
                        val location = Location(j)
                        // Locations without stock are not offered
                        if (location.bestand == BigDecimal.ZERO) continue
                        records.add(SelectFromViewAdapter.Record(location))
                    }
                    // Sorting only matters when there are at least two records.
                    if (records.size > 1) {
                        records.sortWith(SelectFromFragmentInitializeRvDoneInlinedSortByClosure3x1x1x1())
                    }
                    // Replaces the whole list, including the empty placeholder list set earlier.
                    rvHandler.refill(AdapterItem.toMutableList(records))
                    wait.remove()
                }

                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    // The wait indicator is cleared first, so only the error dialog stays on
                    // screen.
                    ToastMessages.errorDialog(toastHandler, message)
                }
            }
        )
    }

    private fun initFields(){
        activityRegister = ActivityRegister(this)

        // The field ties together the input view, the label taken from locationText, and the
        // keyboard and scan buttons; initialize runs right after construction.
        inputLocation =
            SelectFromFragmentInitFieldsClosure(
                this,
                activityRegister!!,
                toastHandler,
                binding.locationInput,
                DisplayText.asLabelName(viewModel.locationText),
                binding.locationKeyboard,
                binding.locationScan
            ).apply { this.initialize() }
    }

    private var selectBinder =
        Binder(RepositoryObserver<AdapterItem<SelectFromViewAdapter.Record>?> {
            // A null selection clears the field to an empty string rather than leaving the old
            // identifier.
            inputLocation.field.value = it?.value?.location?.lagerIdentifier ?: ""
            inputLocation.select()

            // The Next button's state follows the selected row's identifier, passed through be.
            binding.nextButton.isEnabled = it?.value?.location?.lagerIdentifier.be
        })

    private var valueoversizeClickEventBinder =
        Binder(RepositoryObserver<TextView> {
            // Shows the full text of a list cell that was too wide to display, as an info dialog
            // with no sound.
            ToastMessages.dialog(toastHandler, SoundPlayer.Sounds.None, ToastMessages.DialogStyle.Info, it.text.toString())
        })

    // Hides the header and the buttons while the keyboard is shown
    private var keyboardChangeBinder =
        Binder(RepositoryObserver<Boolean> {
            // Uses a safe call because the event can arrive after the view has been destroyed.
            _binding?.apply {
                rvHeader.visibility = if (it) GONE else VISIBLE
                backButton.visibility = if (it) GONE else VISIBLE
                nextButton.visibility = if (it) GONE else VISIBLE
            }
        }
        )

    fun initSelection() {
        // Deferred via Fragaction.postCreate, so the field and the list exist before selection is
        // attempted.
        Fragaction.postCreate(this) {
            inputLocation.select()
            var selectionSuccess =
                rvHandler.adapter.findAndSelect(
                    SelectFromFragmentInitSelectionFoundClosure1x1(this),
                    true,
                    true
                )
            // Whether findAndSelect succeeds decides if Next starts enabled.
            binding.nextButton.isEnabled = selectionSuccess
        }
    }

    fun selectRecord(record: SelectFromViewAdapter.Record) {
        // Selects the row through the adapter with true as the second argument, the same path a
        // user selection takes.
        rvHandler.adapter.selectRecord(record, true)
    }

    internal fun executeNext() {
        val select = rvHandler.adapter.getSelectedItem()
        val record = select?.value
        // Without a selected row the user gets a deny toast and stays on this screen.
        if (record == null) {
            ToastMessages.deny(toastHandler, Globals.getString(R.string.online_throw_location_not_selected))
            return
        }
        // Stored before navigating, so the quantity screen can read the source location.
        App.navData.relocate.from.value = record.location

        findNavController().navigate(R.id.nav_online_relocate_setquantity)
    }

}
