/*
 * Shows the articles stored in App.navData.incoming.articleBez, lets the user pick one by tapping
 * a row or by entering an article number, and passes the chosen article on to the location step.
 * onCreateView binds the LiveData texts and buttons, then initFields builds the article number
 * field, initializeRv fills the header and list and subscribes to selection, and initSelection
 * defers an initial search. Each selection change writes back into the input field and the next
 * button's enabled state. executeNext stores the selected article's JSON in
 * App.navData.incoming.article before navigating, and the binders are detached in onDestroyView
 * before the binding is cleared.
 */
package com.garrolor.lagerbase.ui.online.incoming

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
import com.garrolor.lagerbase.databinding.FragmentOnlineIncomingSelectarticleBinding

class SelectArticleFragment : Fragment() {

    private var _binding: FragmentOnlineIncomingSelectarticleBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the keyboard callback reads
     * _binding with a safe call instead.
     */
    internal val binding get() = _binding!!
    private var activityRegister: ActivityRegister? = null
    private var waitHandler: WaitHandler? = null
    private lateinit var viewModel: SelectArticleViewModel
    private lateinit var toastHandler: ToastMessages.Handler
    internal lateinit var inputArticlenumber: InputField

    // Hides the navigation buttons while the keyboard is shown
    private val keyboardChangeBinder =
        RepositoryObservable.Binder(object : RepositoryObserver<Boolean> {
            override fun onNotify(data: Boolean) {
                _binding?.apply {
                    // Both buttons are visible only while data is false and are GONE while it is
                    // true.
                    backButton.visibility = if (!data) View.VISIBLE else View.GONE
                    nextButton.visibility = if (data) View.GONE else View.VISIBLE
                }
            }
        })
    private val rvHeaderHandler =
        SelectArticleViewHeaderAdapter.handlerFactory()
    internal val rvHandler =
        SelectArticleViewAdapter.handlerFactory()
    private val selectBinder =
        RepositoryObservable.Binder(object :
            RepositoryObserver<AdapterItem<SelectArticleViewAdapter.Record>?> {
            override fun onNotify(data: AdapterItem<SelectArticleViewAdapter.Record>?) {
                // A null selection or a missing article number clears the field to an empty
                // string.
                inputArticlenumber.field.value = data?.value?.article?.artNr ?: ""
                inputArticlenumber.select()
                // The enabled state is recomputed from the selected article number on every
                // selection change.
                binding.nextButton.isEnabled = data?.value?.article?.artNr.be
            }

        })
    /**
     * Shows the full text of a row value that the adapter reports as oversized, in an info dialog
     * with no sound.
     */
    private val valueoversizeClickEventBinder =
        RepositoryObservable.Binder(object : RepositoryObserver<TextView> {
            override fun onNotify(data: TextView) {
                ToastMessages.dialog(
                    toastHandler,
                    SoundPlayer.Sounds.None,
                    ToastMessages.DialogStyle.Info,
                    data.text.toString()
                )
            }

        })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this)[SelectArticleViewModel::class.java]
        _binding =
            FragmentOnlineIncomingSelectarticleBinding.inflate(inflater, container, false)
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
        // Starts disabled; the selection callback and initSelection are the only places that set
        // it afterwards.
        binding.nextButton.isEnabled = false
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // initFields must run before initializeRv, because the selection callback registered there
        // writes to inputArticlenumber, a lateinit that throws while unset.
        initFields()
        initializeRv()
        initSelection()
        return root
    }

    override fun onDestroyView() {
        // The binders are removed before _binding is nulled because the selection callback reads
        // binding, which throws once _binding is null.
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        keyboardChangeBinder.removeAll()
        super.onDestroyView()
        _binding = null
    }

    private fun refillHeader() {
        // Missing header values become empty strings, so the header always gets exactly one
        // record.
        val headerdata = AdapterItem(
            SelectArticleViewHeaderAdapter.Record(
                viewModel.rvHeaderArticlenumber.value ?: "",
                viewModel.rvHeaderArticledescription.value ?: ""
            )
        )
        rvHeaderHandler.refill(headerdata)
    }

    private fun initializeRv() {
        rvHeaderHandler.init(requireContext(), binding.rvHeader)
        refillHeader()

        // A change to either header value rebuilds the whole header record.
        viewModel.rvHeaderArticlenumber.observe(viewLifecycleOwner) {
            refillHeader()
        }
        viewModel.rvHeaderArticledescription.observe(viewLifecycleOwner) {
            refillHeader()
        }


        rvHandler.init(requireContext(), binding.rv)
        rvHandler.adapter.recycler = binding.rv

        this.valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)

        // Wraps each article of the stored articleBez result in a row record; if the value or its
        // article list is null, the list stays empty.
        val data = mutableListOf<SelectArticleViewAdapter.Record>().apply {
            App.navData.incoming.articleBez.value?.articles?.map {
                SelectArticleViewAdapter.Record(Article(it))
            }?.let { addAll(it) }
        }

        rvHandler.refill(AdapterItem.toMutableList(data))

        // Subscribed after the refill; from then on each selection change updates the input field
        // and the next button.
        selectBinder.register(rvHandler.adapter.itemSelectedObservable)
    }

    private fun initFields() {
        activityRegister = ActivityRegister(this)

        inputArticlenumber = SelectArticleFragmentInitFieldsClosure(
            this,
            activityRegister!!,
            toastHandler,
            binding.articlenumberInput,
            DisplayText.asLabelName(viewModel.articlenumberText),
            binding.articlenumberKeyboard,
            binding.articlenumberScan
        ).apply { initialize() }
    }

    /**
     * Runs deferred through Fragaction.postCreate: it selects the input field, then asks the
     * adapter to find and select a row matching SelectArticleFragmentInitSelectionFoundClosure1x1,
     * and the next button is enabled exactly when that call returns true.
     */
    fun initSelection() {
        Fragaction.postCreate(this) {
            inputArticlenumber.select()
            binding.nextButton.isEnabled = rvHandler.adapter.findAndSelect(
                SelectArticleFragmentInitSelectionFoundClosure1x1(this@SelectArticleFragment),
                true,
                true
            )
        }
    }

    fun selectRecord(record: SelectArticleViewAdapter.Record) {
        rvHandler.adapter.selectRecord(record, true)
    }

    /**
     * Does nothing unless a row is selected and its article carries JSON; otherwise it stores a
     * GetArticle result built from that JSON in App.navData.incoming.article and then navigates.
     */
    internal fun executeNext() {
        rvHandler.adapter.selectedItem?.value?.article?.json?.let {
            App.navData.incoming.article.value = SFArticle.GetArticle.Result(it)
            findNavController().navigate(R.id.nav_online_incoming_selectlocation)
        }
    }
}
