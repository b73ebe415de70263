/*
 * Lets the user pick one article from the list held in App.navData.instock.articleBez, either by
 * tapping a row or through the article number input field. On Next it stores the chosen article in
 * App.navData.instock.article and navigates to the show-article screen. onCreateView must call
 * initFields before initializeRv and initSelection, because the selection binder and the posted
 * selection step both use inputArticlenumber. Three binders link adapter and keyboard events to
 * this view: they are registered while the view is built and cleared in onDestroyView, before the
 * binding is dropped.
 */
package com.garrolor.lagerbase.ui.online.instock.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.incoming.SelectArticleViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.incoming.SelectArticleViewHeaderAdapter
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
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.databinding.FragmentOnlineInstockSelectarticleBinding

class SelectArticleFragment : Fragment() {

    /**
     * Set to null in onDestroyView, so the binding getter throws if used while no view exists.
     */
    private var _binding: FragmentOnlineInstockSelectarticleBinding? = null

    /**
     * Created in initFields and handed to the article number field.
     */
    private var activityRegister: ActivityRegister? = null

    private lateinit var toastHandler: ToastMessages.Handler

    private lateinit var viewModel: SelectArticleViewModel

    private lateinit var waitHandler: WaitHandler

    /**
     * Hides Back and Next while the keyboard observable reports true. It reads _binding safely, so
     * a late notification after the view is gone does nothing.
     */
    private var keyboardChangeBinder = RepositoryObservable.Binder<Boolean>(
        object : RepositoryObserver<Boolean> {
            override fun onNotify(data: Boolean) {
                _binding?.apply {
                    backButton.visibility = if (data) View.GONE else View.VISIBLE
                    nextButton.visibility = if (data) View.GONE else View.VISIBLE
                }
            }
        })

    // This property is only valid between onCreateView and
    // onDestroyView.
    internal val binding get() = _binding!!

    private val rvHeaderHandler = SelectArticleViewHeaderAdapter.handlerFactory()

    internal val rvHandler = SelectArticleViewAdapter.handlerFactory()

    /**
     * Mirrors the selected list item into the input field; a null selection or missing article
     * number clears the field to an empty string. It reads binding and inputArticlenumber, so it
     * may only fire between initFields and onDestroyView.
     */
    private var selectBinder = RepositoryObservable.Binder<AdapterItem<SelectArticleViewAdapter.Record>?>(
        object : RepositoryObserver<AdapterItem<SelectArticleViewAdapter.Record>?> {
            override fun onNotify(data: AdapterItem<SelectArticleViewAdapter.Record>?) {
                inputArticlenumber.field.value = data?.value?.article?.artNr ?: ""
                inputArticlenumber.select()
                binding.nextButton.isEnabled = data?.value?.article?.artNr.be
            }
        })

    /**
     * Shows the clicked TextView's full text in an info dialog with no sound.
     */
    private var valueoversizeClickEventBinder = RepositoryObservable.Binder<TextView>(
        object : RepositoryObserver<TextView> {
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
     * Assigned in initFields, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var inputArticlenumber: InputField

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoped to the fragment, so its LiveData values outlive a recreated view.
        viewModel = ViewModelProvider(this)[SelectArticleViewModel::class.java]
        _binding = FragmentOnlineInstockSelectarticleBinding.inflate(inflater, container, false)
        val root: View = binding.root
        toastHandler = ToastMessages.Handler.createByFragment(
            this, binding.layoutForMessages
        )
        waitHandler = WaitHandler(toastHandler.layoutForMessages)
        // All observers use viewLifecycleOwner, so they stop when this view is destroyed.
        App.loginData.observe(
            this.viewLifecycleOwner
        )
        { data ->
            binding.loggedinUsername.text = data?.username ?: ""
        }
        viewModel.articlenumberText.observe(this.viewLifecycleOwner) {
            binding.articlenumberText.text = it
        }
        viewModel.backbuttonText.observe(this.viewLifecycleOwner) {
            binding.backButtonText.text = it
        }
        viewModel.nextbuttonText.observe(this.viewLifecycleOwner) {
            binding.nextButtonText.text = it
        }
        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.nextButton.setOnClickListener { executeNext() }
        // Stays disabled until a selection is found or made.
        binding.nextButton.isEnabled = false

        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // Must run before initSelection and before any selection event, since both use
        // inputArticlenumber.
        initFields()

        initializeRv()

        this.initSelection()

        return root
    }

    /**
     * Rebuilds the single header record from both header values. A null value becomes an empty
     * string, so a change to either value keeps the other one shown.
     */
    private fun refillHeader() {
        val artnumber = viewModel.rvHeaderArticlenumber.value ?: ""
        val description = viewModel.rvHeaderArticledescription.value ?: ""
        rvHeaderHandler.refill(
            AdapterItem(
                SelectArticleViewHeaderAdapter.Record(
                    artnumber,
                    description
                )
            )
        )
    }

    private fun initializeRv() {
        val context = requireContext()

        rvHeaderHandler.init(context, binding.rvHeader)
        // Fills the header once at start, because the observers below only react to later changes.
        refillHeader()
        viewModel.rvHeaderArticlenumber.observe(this.viewLifecycleOwner)
        {
            refillHeader()
        }
        viewModel.rvHeaderArticledescription.observe(this.viewLifecycleOwner)
        {
            refillHeader()
        }

        rvHandler.init(context, binding.rv)
        rvHandler.adapter.recycler = binding.rv
        valueoversizeClickEventBinder.register(
            rvHandler.adapter.valueoversizeClickEvent
        )
        // Wraps each raw entry in an Article. If articleBez or its article list is null, the list
        // is refilled empty.
        val records: MutableList<SelectArticleViewAdapter.Record> = mutableListOf()
        App.navData.instock.articleBez.value?.articles?.forEach {
            val article = Article(it)
            records.add(SelectArticleViewAdapter.Record(article))
        }
        rvHandler.refill(AdapterItem.toMutableList(records))

        // Registered after the list is filled, so selection changes then reach the input field and
        // the Next button.
        selectBinder.register(rvHandler.adapter.itemSelectedObservable)
    }

    /**
     * Binders are removed before the binding is nulled, so no notification can reach the binding
     * getter once it would throw.
     */
    override fun onDestroyView() {
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        keyboardChangeBinder.removeAll()
        super.onDestroyView()
        _binding = null
    }

    private fun initFields() {

        activityRegister = ActivityRegister(this)

        val articlenumberField = SelectArticleFragmentInitFieldsClosure(
            this,
            activityRegister!!,
            toastHandler,
            binding.articlenumberInput,
            DisplayText.asLabelName(viewModel.articlenumberText),
            binding.articlenumberKeyboard,
            binding.articlenumberScan
        )

        articlenumberField.initialize()
        inputArticlenumber = articlenumberField
    }

    /**
     * Runs through Fragaction.postCreate, focuses the article number field and asks the adapter to
     * find and select a matching row. The Next button's enabled state follows whether a row was
     * found.
     */
    fun initSelection() {

        Fragaction.postCreate(this) {
            inputArticlenumber.select()

            val selectionFound =
                rvHandler.adapter.findAndSelect(
                    SelectArticleFragmentInitSelectionFoundClosure1x1(this@SelectArticleFragment),
                    true,
                    true
                )

            binding.nextButton.isEnabled = selectionFound
        }
    }

    /**
     * Delegates to the adapter; the selection then flows back through selectBinder.
     */
    fun selectRecord(record: SelectArticleViewAdapter.Record) {
        rvHandler.adapter.selectRecord(record, true)
    }

    /**
     * Does nothing when no row is selected or the selected article has no json. Otherwise it
     * publishes the article for the next screen before navigating there.
     */
    internal fun executeNext() {
        val selectedArticle = rvHandler.adapter.selectedItem?.value?.article?.json

        if (selectedArticle != null) {
            App.navData.instock.article.value = SFArticle.GetArticle.Result(selectedArticle)
            this.findNavController().navigate(R.id.nav_online_instock_showarticle)
        }
    }

}
