/*
 * Lists the articles of the location held in App.navData.instock.location and lets the user pick
 * one to see its total stock. Labels are bound to view-model LiveData, and the list is filled
 * asynchronously through listArticles callbacks while a wait indicator shows. Choosing a row
 * copies its article number into the article input and asks the view model for that article's
 * inventory. Binders registered on shared observables are removed in onDestroyView, which also
 * clears the shared location.
 */
package com.garrolor.lagerbase.ui.online.instock.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.instock.ShowLocationViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.instock.ShowLocationViewHeaderAdapter
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.extensions.iif
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.databinding.FragmentOnlineInstockShowlocationBinding
import android.widget.TextView

class ShowLocationFragment : Fragment() {

    private var _binding: FragmentOnlineInstockShowlocationBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; code that may run outside that window
     * uses _binding with safe calls instead.
     */
    private val binding get() = _binding!!
    private var activityRegister: ActivityRegister? = null
    private lateinit var toastHandler: ToastMessages.Handler
    lateinit var waitHandler: WaitHandler
    private lateinit var viewModel: ShowLocationViewModel

    private val rvHeaderHandler =
        ShowLocationViewHeaderAdapter.handlerFactory()
    val rvHandler = ShowLocationViewAdapter.handlerFactory()

    lateinit var inputSelectarticle: InputField

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel =
            ViewModelProvider(this)[ShowLocationViewModel::class.java]
        _binding = FragmentOnlineInstockShowlocationBinding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        // Shares the toast handler's message layout, so toastHandler must be created before this
        // line.
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        App.loginData.observe(viewLifecycleOwner) {
            binding.loggedinUsername.text = it?.username ?: ""
        }
        viewModel.selectarticleText.observe(viewLifecycleOwner) {
            binding.selectarticleText.text = it
        }
        viewModel.backbuttonText.observe(viewLifecycleOwner) {
            binding.backButtonText.text = it
        }
        viewModel.gesamtbestandText.observe(viewLifecycleOwner) {
            binding.quantityText.text = it
        }
        App.navData.instock.location.observe(viewLifecycleOwner) {
            binding.locationInfoText.text = it?.locationIdentifier ?: ""
            // The label is hidden when the location or its identifier is missing, because the text
            // is then empty.
            binding.locationInfoText.visibility = iif(binding.locationInfoText.text.isEmpty(), View.GONE, View.VISIBLE)
        }
        binding.backButton.setOnClickListener { activity?.onBackPressed() }

        // While the keyboard is shown, the header list and back button are hidden (see
        // keyboardChangeBinder).
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // initFields must run before initializeRv, because selectBinder's callback writes to the
        // lateinit inputSelectarticle.
        initFields()
        initializeRv()
        initSelection()
        return root
    }

    override fun onDestroyView() {
        // Unregisters every binder so the shared observables no longer call into this fragment
        // once its view is gone.
        selectBinder.removeAll()
        keyboardChangeBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        // Clears the shared location so a later instance does not start with this location's
        // articles.
        App.navData.instock.location.value = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * Returns false without any request when the record, its article id or the access token is
     * missing.
     */
    private fun updateQuantity(record: ShowLocationViewAdapter.Record?): Boolean {
        val articleId = record?.article?.id ?: return false
        val accessToken = App.loginData.value?.accessToken ?: return false
        viewModel.inventar(
            requireContext(),
            SFArticle.Inventar.Input(accessToken, articleId),
            ShowLocationFragmentUpdateQuantityDescriptionUpdateQuantityClosure(this)
        )
        return true
    }

    fun updateQuantityDescription(record: ShowLocationViewAdapter.Record?) {
        // For example, a deselection (null record) or a logged-out user resets the total stock to
        // null instead of leaving the previous article's value.
        if (!updateQuantity(record)) viewModel.setGesamtbestand(null)
    }

    /**
     * Reacts to selection changes in the list: the input gets the article number, or an empty
     * string when nothing is selected, and the total stock is then refreshed.
     */
    private val selectBinder = RepositoryObservable.Binder(object : RepositoryObserver<AdapterItem<ShowLocationViewAdapter.Record>?> {
        override fun onNotify(data: AdapterItem<ShowLocationViewAdapter.Record>?) {
            inputSelectarticle.field.value = data?.value?.article?.artNr ?: ""
            inputSelectarticle.select()
            updateQuantityDescription(data?.value)
        }
    })

    fun selectRecord(record: ShowLocationViewAdapter.Record) {
        rvHandler.adapter.selectRecord(
            record,
            true
        )
    }

    /**
     * Shows the clicked TextView's text from the list in an info dialog, with no sound.
     */
    private val valueoversizeClickEventBinder = RepositoryObservable.Binder(object : RepositoryObserver<TextView> {
        override fun onNotify(data: TextView) {
            ToastMessages.dialog(toastHandler, SoundPlayer.Sounds.None, ToastMessages.DialogStyle.Info, data.text.toString())
        }
    })

    /**
     * Rebuilds the header as a single record from the view model's article number and description,
     * using empty strings for null values.
     */
    private fun refillHeader() = rvHeaderHandler.refill(
        AdapterItem(
            ShowLocationViewHeaderAdapter.Record(
                viewModel.rvHeaderArticlenumber.value ?: "",
                viewModel.rvHeaderArticledescription.value ?: ""
            )
        )
    )

    private val keyboardChangeBinder = RepositoryObservable.Binder(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            // True hides the header and back button, false shows them again; with no view the safe
            // calls do nothing.
            _binding?.rvHeader?.visibility = if (data) View.GONE else View.VISIBLE
            _binding?.backButton?.visibility = if (data) View.GONE else View.VISIBLE
        }
    })

    private fun initializeRv() {
        rvHeaderHandler.init(requireContext(), binding.rvHeader)
        refillHeader()
        viewModel.rvHeaderArticlenumber.observe(viewLifecycleOwner) { refillHeader() }
        viewModel.rvHeaderArticledescription.observe(viewLifecycleOwner) { refillHeader() }

        rvHandler.init(requireContext(), binding.rv)
        rvHandler.adapter.recycler = binding.rv
        valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)
        // Empties the list first so no rows remain visible while the articles load.
        rvHandler.refill(AdapterItem.toMutableList(emptyList<ShowLocationViewAdapter.Record>()))
        // Records are only collected here; the list is refilled once, in done, with all of them.
        val articles = ArrayList<ShowLocationViewAdapter.Record>()
        viewModel.listArticles(App.navData.instock.location.value?.articles,
            object : ShowLocationViewModel.ListArticlesCallback {
                // The wait indicator starts when the callback object is created and stays until
                // done removes it.
                val wait = WaitHandler.Item(waitHandler)
                override fun nextItem(article: Article) {
                    articles.add(ShowLocationViewAdapter.Record(article))
                }

                override fun done() {
                    rvHandler.refill(AdapterItem.toMutableList(articles))
                    wait.remove()
                }
            })
        // Registered after the list setup, so later selections update the input and the total
        // stock.
        selectBinder.register(rvHandler.adapter.itemSelectedObservable)
    }

    private fun initFields() {
        // Kept in a field because it is passed to the input-field closure below.
        ActivityRegister(this).also { activityRegister = it }
        inputSelectarticle = ShowLocationFragmentInitFieldsClosure(
            this,
            activityRegister!!,
            toastHandler,
            binding.selectarticleInput,
            DisplayText.asLabelName(viewModel.selectarticleText),
            binding.selectarticleKeyboard,
            binding.selectarticleScan
        ).apply {
            initialize()
        }
    }

    fun initSelection() {
        // Focuses the article input once Fragaction.postCreate runs the block, rather than during
        // view creation.
        Fragaction.postCreate(this) {
            inputSelectarticle.select()
        }
    }
}
