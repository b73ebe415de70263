/*
 * Lists the articles held in the order navigation data, lets the user pick one by tapping a row or
 * entering an article number, and then moves on to location selection. onCreateView wires
 * view-model texts, button handlers and the keyboard binder, then calls initFields, initializeRv
 * and initSelection in that order: row selections write into inputArticlenumber, and initSelection
 * uses both the field and the filled list. Binder observers are removed in onDestroyView before
 * the binding is cleared, while the shared article list is reset only in onDestroy. executeNext
 * stores the selected article's JSON in App.navData.order.article before navigating.
 */
package com.garrolor.lagerbase.ui.online.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.order.SelectArticleViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.order.SelectArticleViewHeaderAdapter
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
import com.garrolor.lagerbase.databinding.FragmentOnlineOrderSelectarticleBinding
import android.widget.TextView

class SelectArticleFragment : Fragment() {
    private var _binding: FragmentOnlineOrderSelectarticleBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, because _binding is null
     * outside the view's lifetime.
     */
    internal val binding get() = _binding!!

    private lateinit var viewModel: SelectArticleViewModel
    private var waitHandler: WaitHandler? = null
    private lateinit var toastHandler: ToastMessages.Handler
    private var activityRegister: ActivityRegister? = null

    internal lateinit var inputArticlenumber: InputField

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(SelectArticleViewModel::class.java)

        _binding = FragmentOnlineOrderSelectarticleBinding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        App.loginData.observe(viewLifecycleOwner) {
            binding.loggedinUsername.text = it?.username ?: ""
        }
        viewModel.articlenumberText.observe(viewLifecycleOwner) {
            binding.articlenumberText.text = it
        }
        viewModel.backbuttonText.observe(viewLifecycleOwner) {
            binding.backButtonText.text = it
        }
        viewModel.nextbuttonText.observe(viewLifecycleOwner) {
            binding.nextButtonText.text = it
        }

        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.nextButton.setOnClickListener { executeNext() }
        // Next starts disabled and is enabled later by selectBinder or initSelection, depending on
        // the selection.
        binding.nextButton.isEnabled = false

        // Back and Next are hidden while the keyboard observable reports true and are shown again
        // when it reports false.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)


        initFields()
        initializeRv()
        initSelection()

        return root
    }

    private val keyboardChangeBinder = RepositoryObservable.Binder<Boolean>(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            // Notifications that arrive after the view is destroyed are ignored rather than
            // touching a null binding.
            _binding?.let {
                it.backButton.visibility = if (data) View.GONE else View.VISIBLE
                it.nextButton.visibility = if (data) View.GONE else View.VISIBLE
            }
        }
    })

    //#region recyclerview

    private val rvHeaderHandler = SelectArticleViewHeaderAdapter.handlerFactory()

    private fun refillHeader() {
        // Missing header values become empty strings, so the single header row always has text.
        val articlenumber = viewModel.rvHeaderArticlenumber.value ?: ""
        val desc = viewModel.rvHeaderArticledescription.value ?: ""

        val record = SelectArticleViewHeaderAdapter.Record(articlenumber, desc)
        rvHeaderHandler.refill(AdapterItem(record))
    }

    private fun initializeRv() {
        rvHeaderHandler.init(this.requireContext(), binding.rvHeader)

        // The first fill shows the header even if neither LiveData has a value yet; after that, a
        // change to either value rebuilds it.
        refillHeader()
        viewModel.rvHeaderArticlenumber.observe(viewLifecycleOwner) { refillHeader() }
        viewModel.rvHeaderArticledescription.observe(viewLifecycleOwner) { refillHeader() }

        rvHandler.init(this.requireContext(), binding.rv)
        rvHandler.adapter.recycler = binding.rv
        valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)

        val articles = mutableListOf<SelectArticleViewAdapter.Record>()
        // If articleBez or its article list is null, the list stays empty and no rows are shown.
        App.navData.order.articleBez.value?.articles?.forEach {
            articles.add(SelectArticleViewAdapter.Record(Article(it)))
        }
        rvHandler.refill(AdapterItem.toMutableList(articles))

        selectBinder.register(rvHandler.adapter.itemSelectedObservable)
    }

    override fun onDestroyView() {
        // All binders are cleared before the binding is nulled, so no registered observer can
        // reach a destroyed view.
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        keyboardChangeBinder.removeAll()
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // The list is cleared only when the fragment itself is destroyed, so a recreated view can
        // still rebuild its rows from it in initializeRv.
        App.navData.order.articleBez.value = null
        super.onDestroy()
    }

    //#region fields

    private val selectBinder = RepositoryObservable.Binder<AdapterItem<SelectArticleViewAdapter.Record>?>(
        object : RepositoryObserver<AdapterItem<SelectArticleViewAdapter.Record>?> {
            override fun onNotify(data: AdapterItem<SelectArticleViewAdapter.Record>?) {
                // A null selection clears the input; otherwise the row's article number replaces
                // whatever was typed.
                inputArticlenumber.field.value = data?.value?.article?.artNr ?: ""
                inputArticlenumber.select()
                // Next is enabled from the selected article number through the be extension, which
                // receives null when nothing is selected.
                binding.nextButton.isEnabled = data?.value?.article?.artNr.be
            }
        })

    private val valueoversizeClickEventBinder = RepositoryObservable.Binder<TextView>(
        object : RepositoryObserver<TextView> {
            override fun onNotify(data: TextView) {
                // The text of the tapped cell is shown in an info dialog with no sound.
                ToastMessages.dialog(toastHandler, SoundPlayer.Sounds.None, ToastMessages.DialogStyle.Info, data.text.toString())
            }
        })

    internal val rvHandler = SelectArticleViewAdapter.handlerFactory()

    internal fun executeNext() {
        // Nothing happens when no row is selected or its article has no JSON; navigation happens
        // only after the article result has been stored.
        rvHandler.adapter.selectedItem?.value?.article?.json?.let {
            App.navData.order.article.value = SFArticle.GetArticle.Result(it)
            findNavController().navigate(R.id.nav_online_order_selectlocation)
        }
    }

    private fun initFields() {
        activityRegister = ActivityRegister(this)

        // activityRegister is assigned just above, so the non-null assertion holds; the closure
        // builds the field from the input view, its label, the keyboard button and the scan
        // button.
        inputArticlenumber = SelectArticleFragmentInitFieldsClosure(this, activityRegister!!, toastHandler,
            binding.articlenumberInput, DisplayText.asLabelName(viewModel.articlenumberText), binding.articlenumberKeyboard, binding.articlenumberScan
        ).apply { initialize() }
    }

    fun initSelection() {
        Fragaction.postCreate(this) {
            inputArticlenumber.select()
            val selected = rvHandler.adapter.findAndSelect(SelectArticleFragmentInitSelectionFoundClosure1x1(this), true, true)
            // Next follows whether findAndSelect reported a matching row when the fragment opened.
            binding.nextButton.isEnabled = selected
        }

    }

    fun selectRecord(record: SelectArticleViewAdapter.Record) {
        rvHandler.adapter.selectRecord(record, true)
    }

    //#endregion
}
