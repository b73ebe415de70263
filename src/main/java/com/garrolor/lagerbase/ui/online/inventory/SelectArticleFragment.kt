/*
 * Lets the user pick one article from the list held in App.navData.inventory.articleBez and then
 * opens the location step. onCreateView wires the pieces in a fixed order: first the view model
 * and binding, then the toast and wait handlers, then the input field, then the lists, then the
 * initial selection. Choosing a row in the list writes its article number into the input field and
 * enables Next. Next stores the chosen article in App.navData and navigates on. Each binder
 * registered during setup is removed again in onDestroyView.
 */
package com.garrolor.lagerbase.ui.online.inventory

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
import com.garrolor.lagerbase.databinding.FragmentOnlineInventorySelectarticleBinding

class SelectArticleFragment : Fragment() {
    /**
     * Usable only between onCreateView and onDestroyView; outside that window _binding is null and
     * this throws.
     */
    internal val binding get() = _binding!!
    private var _binding: FragmentOnlineInventorySelectarticleBinding? = null
    private var activityRegister: ActivityRegister? = null
    @Suppress("PrivatePropertyName")
    internal lateinit var inputArticlenumber: InputField
    private lateinit var viewModel: SelectArticleViewModel
    private lateinit var toastHandler : ToastMessages.Handler
    private var waitHandler: WaitHandler? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel =
            ViewModelProvider(this)[SelectArticleViewModel::class.java]

        _binding = FragmentOnlineInventorySelectarticleBinding.inflate(inflater, container, false)
        val root: View = binding.root


        // Must run before initFields, which hands toastHandler to the input closure, and before
        // the WaitHandler, which shares its message layout.
        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        App.loginData.observe(viewLifecycleOwner) { loginData ->
            binding.loggedinUsername.text = loginData?.username ?: ""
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

        binding.backButton.setOnClickListener {
            this.activity?.onBackPressed()
        }
        binding.nextButton.setOnClickListener {
            executeNext()
        }
        // Next stays disabled until a selection sets it, either from selectBinder or from the
        // result of initSelection.
        binding.nextButton.isEnabled = false

        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // The order matters: initFields creates inputArticlenumber, which selectBinder (registered
        // in initializeRv) writes to, and initSelection then uses both the field and the list.
        initFields()
        initializeRv()
        initSelection()

        return root
    }

    /**
     * Hides both buttons while the keyboard reports true and shows them when it reports false. The
     * null check skips notifications that arrive after the view is gone.
     */
    private val keyboardChangeBinder = RepositoryObservable.Binder(object: RepositoryObserver<Boolean>{
        override fun onNotify(data: Boolean) {
            if(_binding !== null){
                binding.backButton.visibility = if(!data) View.VISIBLE else View.GONE
                binding.nextButton.visibility = if(data) View.GONE else View.VISIBLE
            }
        }
    })

    /**
     * The header always holds exactly one record; a null LiveData value becomes an empty string.
     */
    private fun refillHeader() {
        rvHeaderHandler.refill(
            AdapterItem(
                SelectArticleViewHeaderAdapter.Record(
                    viewModel.rvHeaderArticlenumber.value ?: "",
                    viewModel.rvHeaderArticledescription.value ?: "",
                )
            )
        )
    }


    /**
     * Runs on every selection change, including a change to null. A null selection clears the
     * input text, and Next's state follows artNr.be either way.
     */
    private val selectBinder = RepositoryObservable.Binder(object :RepositoryObserver<AdapterItem<SelectArticleViewAdapter.Record>?>{
        override fun onNotify(data: AdapterItem<SelectArticleViewAdapter.Record>?) {
            inputArticlenumber.field.value = data?.value?.article?.artNr ?: ""
            inputArticlenumber.select()
            binding.nextButton.isEnabled = data?.value?.article?.artNr.be
        }

    })

    /**
     * Shows the full text of a row's oversized value in an info dialog that plays no sound.
     */
    private val valueoversizeClickEventBinder = RepositoryObservable.Binder(object : RepositoryObserver<TextView>{
        override fun onNotify(data: TextView) {
            ToastMessages.dialog(
                toastHandler,
                SoundPlayer.Sounds.None,
                ToastMessages.DialogStyle.Info,
                data.text.toString()
            )
        }
    })

    private val rvHeaderHandler = SelectArticleViewHeaderAdapter.handlerFactory()

    internal val rvHandler = SelectArticleViewAdapter.handlerFactory()

    private fun initializeRv(){

        rvHeaderHandler.init(
            requireContext(),
            binding.rvHeader
        )
        refillHeader()
        // Either header value changing rebuilds the whole header record.
        viewModel.rvHeaderArticlenumber.observe(viewLifecycleOwner){
            refillHeader()
        }
        viewModel.rvHeaderArticledescription.observe(viewLifecycleOwner){
            refillHeader()
        }

        rvHandler.init(
            requireContext(),
            binding.rv
        )
        rvHandler.adapter.recycler = binding.rv
        valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)

        // Each article in articleBez is wrapped as Article and then as Record; a null articleBez
        // or articles list gives an empty list.
        rvHandler.refill(
            AdapterItem.toMutableList(
                ArrayList<SelectArticleViewAdapter.Record>().apply {
                    App.navData.inventory.articleBez.value?.articles?.forEach {
                        this.add(SelectArticleViewAdapter.Record(Article(it)))
                    }
                }
            )
        )

        selectBinder.register(rvHandler.adapter.itemSelectedObservable)
    }

    override fun onDestroyView() {
        // The binders are removed before _binding is cleared, so no callback can reach a released
        // view.
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        keyboardChangeBinder.removeAll()
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        // The list is cleared only when the fragment itself is destroyed, so a view recreated from
        // the back stack still finds it.
        App.navData.inventory.articleBez.value = null
        super.onDestroy()
    }

    private fun initFields(){

        activityRegister = ActivityRegister(this)
        inputArticlenumber = SelectArticleFragmentInitFieldsClosure(
            this,
            activityRegister!!,
            toastHandler,
            binding.articlenumberInput,
            DisplayText.asLabelName(viewModel.articlenumberText),
            binding.articlenumberKeyboard,
            binding.articlenumberScan
        ).apply {
            initialize()
        }
    }
    fun initSelection(){
        // The block is deferred through Fragaction.postCreate. It focuses the input, then lets
        // findAndSelect pick a row using the matching closure, and the Boolean it returns decides
        // whether Next is enabled.
        Fragaction.postCreate(this) {
            inputArticlenumber.select()
            binding.nextButton.isEnabled = rvHandler.adapter.findAndSelect(SelectArticleFragmentInitSelectionFoundClosure1x1(this),true,true)
        }
    }

    fun selectRecord(record: SelectArticleViewAdapter.Record){
        rvHandler.adapter.selectRecord(record,true)
    }

    internal fun executeNext() {
        // Navigation happens only when the selected record has article JSON; otherwise Next does
        // nothing. The result is stored in navData for the location step to read.
        rvHandler.adapter.selectedItem?.value?.article?.json?.let {
            App.navData.inventory.article.value = SFArticle.GetArticle.Result(it)

            findNavController().navigate(R.id.nav_online_inventory_selectlocation)
        }

    }
}
