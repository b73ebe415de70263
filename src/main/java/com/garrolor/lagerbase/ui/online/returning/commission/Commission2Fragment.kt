/*
 * Lists the positions of a returning commission picking in a selectable list with a header row,
 * lets the user type or scan an article number, and passes the chosen position on to the next
 * screen. onCreateView inflates the binding and binds LiveData from the view model and App to text
 * views. It then runs initFields, initializeRv and initSelection in that order, because the
 * selection observer and the initial match both read inputArticle. Positions are requested through
 * the view model, and once they arrive the list is matched against the entered article.
 * executeNext stores the selected position and the typed article in App.navData before navigating.
 */
package com.garrolor.lagerbase.ui.online.returning.commission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.commission.Commission2ViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.returning.commission.Commission2ViewHeaderAdapter
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.datas.Pickingposition
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFReturning
import com.garrolor.lagerbase.databinding.FragmentOnlineReturningCommission2Binding

class Commission2Fragment : Fragment() {

    private lateinit var viewModel: Commission2ViewModel

    private var _binding: FragmentOnlineReturningCommission2Binding? = null

    private lateinit var activityRegister: ActivityRegister

    // This property is only valid between onCreateView and onDestroyView.
    internal val binding get() = _binding!!
    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler

    /**
     * Hides the back and next buttons while the observed keyboard value is true and shows them
     * when it is false. Going through _binding?.let makes a late notification after onDestroyView
     * do nothing.
     */
    private val keyboardChangeBinder = RepositoryObservable.Binder<Boolean>(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            _binding?.let { binding ->
                binding.backButton.let {
                    it.visibility = if (!data) View.VISIBLE else View.GONE
                }
                binding.nextButton.let {
                    it.visibility = if (data) View.GONE else View.VISIBLE
                }
            }
        }
    })
    private val rvHeaderHandler = Commission2ViewHeaderAdapter.handlerFactory()
    internal val rvHandler = Commission2ViewAdapter.handlerFactory()

    internal lateinit var inputArticle: InputField

    /**
     * On each selection change, copies the row's article number into the article input, or an
     * empty string when the selection is null, and re-selects the field. The next button's state
     * follows `.be` of that article number. It reads binding directly, so it relies on being
     * unregistered in onDestroyView before _binding is nulled.
     */
    private val selectBinder = RepositoryObservable.Binder<AdapterItem<Commission2ViewAdapter.Record>?>(object :RepositoryObserver<AdapterItem<Commission2ViewAdapter.Record>?> {
        override fun onNotify(data: AdapterItem<Commission2ViewAdapter.Record>?) {
            inputArticle.field.value = data?.value?.pickingposition?.artikelNr ?: ""
            inputArticle.select()
            binding.nextButton.isEnabled = data?.value?.pickingposition?.artikelNr.be
        }
    })

    /**
     * Rebuilds the single header record from the three header LiveData values, each falling back
     * to an empty string while unset. It replaces the header adapter content once at init and
     * again whenever any of the three changes.
     */
    private fun refillHeader() {
        val article = viewModel.rvHeaderArticlenumber.value ?: ""
        val quantity = viewModel.rvHeaderQuantity.value ?: ""
        val articlename = viewModel.rvHeaderArticlename.value ?: ""
        val record = Commission2ViewHeaderAdapter.Record(article, quantity, articlename)
        rvHeaderHandler.refill(AdapterItem(record))
    }



    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(Commission2ViewModel::class.java)

        _binding = FragmentOnlineReturningCommission2Binding.inflate(inflater, container, false)
        val root: View = binding.root
        // The wait handler shares the toast handler's message layout, so progress and messages
        // appear in the same place.
        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)


        App.loginData.observe(viewLifecycleOwner) {
            binding.loggedinUsername.text = it?.username ?: ""
        }

        viewModel.articleText.observe(viewLifecycleOwner) {
            binding.articleText.text = it
        }

        viewModel.returnableArticlesText.observe(viewLifecycleOwner) {
            binding.returnableArticlesText.text = it
        }

        viewModel.backbuttonText.observe(viewLifecycleOwner) {
            binding.backButtonText.text = it
        }

        viewModel.nextbuttonText.observe(viewLifecycleOwner) {
            binding.nextButtonText.text = it
        }

        App.navData.returning.commission.picking.observe(viewLifecycleOwner) {
            binding.orderText.text = Globals.getString(R.string.online_returning_commission2_info_order, it?.kommissionierungNr.toString())
        }

        binding.backButton.setOnClickListener {
            (activity)?.onBackPressed()
        }

        binding.nextButton.setOnClickListener { executeNext() }
        // Next stays disabled until a row is selected or a match is found.
        binding.nextButton.isEnabled = false

        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // initFields must run first because initializeRv's observer and initSelection both use
        // inputArticle.
        initFields()
        initializeRv()
        initSelection()

        return root
    }

    private fun initializeRv() {
        rvHeaderHandler.init(requireContext(), binding.rvHeader)
        refillHeader()

        viewModel.rvHeaderArticlenumber.observe(viewLifecycleOwner) {
            refillHeader()
        }

        viewModel.rvHeaderQuantity.observe(viewLifecycleOwner) {
            refillHeader()
        }

        viewModel.rvHeaderArticlename.observe(viewLifecycleOwner) {
            refillHeader()
        }


        rvHandler.init(requireContext(), binding.rv)
        rvHandler.adapter.recycler = binding.rv

        // If the login data or the picking id is missing, a ValidateException is thrown before any
        // request is made. Its message is shown and the list stays empty.
        try {
            val input = App.loginDataOrThrow()
            val picking = App.navData.returning.commission.picking.value?.id ?: throw ValidateException(null, Globals.getString(R.string.online_throw_missing_picking))

            viewModel.pickingpositions(requireContext(), SFReturning.Pickingpositions.Input(
                input.accessToken, picking
            ), object : RequestCallback<SFReturning.Pickingpositions.Result> {
                // The wait item is created together with the callback, when the request starts.
                // Both done and error remove it.
                val wait = WaitHandler.Item(waitHandler)

                // Wraps each returned position in a Record, replaces the list, then tries to
                // select the row matching the entered article. The _binding?.run skips the button
                // update if the view is already gone when the response arrives.
                override fun done(response: SFReturning.Pickingpositions.Result) {
                    val newlist = mutableListOf<Commission2ViewAdapter.Record>()
                    newlist.clear()
                    response.pickingpositions.forEach {
                        newlist.add(Commission2ViewAdapter.Record(Pickingposition(it)))
                    }
                    rvHandler.refill(AdapterItem.toMutableList(newlist))
                    _binding?.run {
                        nextButton.isEnabled =
                                rvHandler.adapter.findAndSelect(Commission2FragmentInitSelectionFoundClosure1x1(this@Commission2Fragment), true, true)
                    }

                    wait.remove()
                }

                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    ToastMessages.errorDialog(toastHandler, message)
                }
            })
        }
        catch (ve : ValidateException) {
            ve.showMessage(toastHandler)
        }

        // Sets an empty list, so positions only appear once done refills the adapter.
        rvHandler.refill(AdapterItem.toMutableList(mutableListOf<Commission2ViewAdapter.Record>()))

        // Registered after the list is set, so selections made from here on update the input field
        // and the next button.
        selectBinder.register(rvHandler.adapter.itemSelectedObservable)
    }

    override fun onDestroyView() {
        // The binders are removed before _binding is cleared, so no observer can touch a destroyed
        // binding.
        selectBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        keyboardChangeBinder.removeAll()

        super.onDestroyView()
        _binding = null
    }

    private fun initFields() {
        // The closure receives the input view, a label taken from articleText, and the keyboard
        // and scan buttons. The resulting field is kept as inputArticle, which selectBinder,
        // initSelection and Data.save all read.
        activityRegister = ActivityRegister(this)

        val field = Commission2FragmentInitFieldsClosure(this, activityRegister, toastHandler,
                binding.articleInput,
                DisplayText.asLabelName(viewModel.articleText),
                binding.articleKeyboard,
                binding.articleScan)

        field.initialize()
        inputArticle = field
    }


    /**
     * Shows the full text of the notified TextView in an info dialog without a sound.
     */
    private val valueoversizeClickEventBinder : RepositoryObservable.Binder<TextView> =
        RepositoryObservable.Binder(object : RepositoryObserver<TextView> {
            override fun onNotify(data: TextView) {
                ToastMessages.dialog(
                        toastHandler, SoundPlayer.Sounds.None,
                        ToastMessages.DialogStyle.Info,
                        data.text.toString()
                )
            }
        })


    fun initSelection() {
        // After creation, restores the article saved by Data.save on an earlier visit and tries to
        // match it in the list. The list may still be empty at this point; done runs the same
        // match again once positions load.
        Fragaction.postCreate(this) {
            inputArticle.field.value = App.navData.returning.commission.commission2FragmentData.article
            inputArticle.select()

            binding.nextButton.isEnabled = rvHandler.adapter.findAndSelect(Commission2FragmentInitSelectionFoundClosure1x1(this), true, true)
        }
    }

    fun selectRecord(record: Commission2ViewAdapter.Record) {
        rvHandler.adapter.selectRecord(record, true)
    }

    internal fun executeNext() {
        // Without a selected row this returns without storing anything or navigating.
        val pair = rvHandler.adapter.selectedItem?.value?.pickingposition ?: return

        App.navData.returning.commission.pickingposition.value = pair

        // Saving the typed article lets initSelection restore it when the user comes back to this
        // screen.
        App.navData.returning.commission.commission2FragmentData.save(this)

        findNavController().navigate(R.id.nav_online_returning_commission3)
    }



    /**
     * Holds the article text across navigation inside App.navData. save copies it from
     * inputArticle, so it needs initFields to have run, and clear resets it to empty.
     */
    class Data {
        var article = ""

        fun save(fragment: Commission2Fragment) {
            article = fragment.inputArticle.field.value
        }

        fun clear() {
            article = ""
        }
    }





}
