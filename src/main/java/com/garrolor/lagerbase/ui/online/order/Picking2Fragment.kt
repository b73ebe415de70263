/*
 * Shows the current picking's order details and lets the user look up an article either by article
 * number or by description, then moves on to location or article selection. onCreateView wires
 * view-model labels and App.navData order data into the binding, builds the two input fields, and
 * defers selection of one of them until after creation. The next button picks its action from
 * whichever field has text, with the article number winning. Lookup callbacks store the result in
 * App.navData.order before navigating, and they skip view work once _binding has been cleared in
 * onDestroyView.
 */
package com.garrolor.lagerbase.ui.online.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.databinding.FragmentOnlineOrderPicking2Binding

class Picking2Fragment : Fragment() {

    private lateinit var viewModel: Picking2ViewModel
    private var _binding: FragmentOnlineOrderPicking2Binding? = null

    // This property is only valid between onCreateView AND onDestroyView.
    private val binding get() = _binding!!

    /**
     * Both are created in onCreateView, and the wait handler reuses the toast handler's message
     * layout, so spinners and messages share one area.
     */
    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler

    /**
     * Assigned in initFields; NextButton and initSelection read these, so they must not run before
     * initFields.
     */
    private lateinit var inputArticlenumber: InputField
    private lateinit var inputArticledescription: InputField
    private lateinit var activityRegister: ActivityRegister

    // Hides the back and next buttons while the keyboard is shown
    private val keyboardChangeBinder = RepositoryObservable.Binder<Boolean>(object : RepositoryObserver<Boolean> {
        // Goes through _binding so a notification arriving after onDestroyView changes nothing.
        override fun onNotify(data: Boolean) {
            _binding?.apply {
                backButton.isVisible = !data
                nextButton.isVisible = !data
            }
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the view model survives view recreation but not removal of
        // the fragment.
        viewModel = ViewModelProvider(this)[Picking2ViewModel::class.java]

        _binding = FragmentOnlineOrderPicking2Binding.inflate(inflater, container, false)
        val root: View = binding.root
        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        viewModel.pickingText.observe(viewLifecycleOwner) {
            binding.pickingnumberText.text = it
        }
        viewModel.customerText.observe(viewLifecycleOwner) {
            binding.customernumberText.text = it
        }
        viewModel.companyText.observe(viewLifecycleOwner) {
            binding.companynameText.text = it
        }
        viewModel.referenceText.observe(viewLifecycleOwner) {
            binding.referenceText.text = it
        }
        viewModel.articlenumberText.observe(viewLifecycleOwner) {
            binding.articlenumberText.text = it
        }
        viewModel.articledescriptionText.observe(viewLifecycleOwner) {
            binding.articledescriptionText.text = it
        }
        // Order data comes from shared App.navData rather than the view model, so it reflects
        // whatever earlier screens stored.
        initPickingInformation()
        viewModel.backbuttonText.observe(viewLifecycleOwner) {
            binding.backButtonText.text = it
        }
        viewModel.nextbuttonText.observe(viewLifecycleOwner) {
            binding.nextButtonText.text = it
        }
        App.loginData.observe(viewLifecycleOwner) {
            binding.loggedinUsername.text = it?.username ?: ""
        }

        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.nextButton.setOnClickListener {
            nextButton.execute()
        }

        // Paired with removeAll in onDestroyView, so each created view holds exactly one
        // registration.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // Order matters: the lateinit input fields must exist before initSelection's deferred
        // block and nextButton.update read them.
        initFields()
        initSelection()

        // Sets the initial enabled state; with both fields empty getAction returns null.
        nextButton.update()

        return root
    }

    private fun initPickingInformation() {
        App.navData.order.picking.observe(viewLifecycleOwner) {
            // A null picking or picking number shows an empty string rather than "null".
            binding.pickingnumberValue.text = it?.kommissionierungNr?.toString() ?: ""
        }
        App.navData.order.customer.observe(viewLifecycleOwner) {
            binding.customernumberValue.text = it?.kdNr ?: ""
            binding.companynameValue.text = it?.customerName ?: ""
        }
        App.navData.order.reference.observe(viewLifecycleOwner) {
            binding.referenceValue.text = it
        }
    }

    override fun onDestroyView() {
        // Unregister before the view is torn down so keyboard changes stop reaching the binding.
        keyboardChangeBinder.removeAll()
        super.onDestroyView()
        // Cleared after super so the binding stays usable during the base class teardown.
        _binding = null
    }

    private fun initFields() {
        activityRegister = ActivityRegister(this)

        inputArticlenumber = Picking2FragmentInitFieldsClosure(
            this,
            activityRegister,
            toastHandler,
            binding.articlenumberInput,
            DisplayText.asLabelName(viewModel.articlenumberText),
            binding.articlenumberKeyboard,
            binding.articlenumberScan).apply {
            initialize()
        }

        // Built the same way as the article number field but with its own closure class, which
        // decides what entering this field does.
        inputArticledescription = Picking2FragmentInitFieldsClosure3(
            this,
            activityRegister,
            toastHandler,
            binding.articledescriptionInput,
            DisplayText.asLabelName(viewModel.articledescriptionText),
            binding.articledescriptionKeyboard,
            binding.articledescriptionScan
        ).apply {
            initialize()
        }

    }

    /**
     * Deferred through Fragaction.postCreate so the fields exist when selected. A description that
     * already has text gets focus; otherwise focus goes to the article number. The keyboard is
     * then hidden so it does not open on arrival.
     */
    fun initSelection() {
        Fragaction.postCreate(this) {
            if (inputArticledescription.field.value.isNotEmpty()) {
                inputArticledescription.select()
            } else {
                inputArticlenumber.select()
            }
            App.currentWindowHandler?.apply {
                keyboard?.hide()
            }
        }
    }

    /**
     * Created with the fragment itself, before any view exists, so its methods guard on _binding.
     */
    val nextButton = NextButton(this)

    class NextButton(val fragment: Picking2Fragment) {
        fun update() {
            fragment._binding?.nextButton?.isEnabled = getAction().be
        }

        // Returns null when there is no view or both fields are empty. The article number is
        // checked first, so with number "4711" and description "Schraube" the number field's enter
        // runs. The returned lambda is built fresh on each call, so it reflects the field values
        // at that moment.
        fun getAction(): (() -> Unit)? {
            fragment._binding?.let {
                if (fragment.inputArticlenumber.field.value.isNotEmpty()) {
                    return {
                        fragment.inputArticlenumber.enter()
                    }
                }
                if (fragment.inputArticledescription.field.value.isNotEmpty()) {
                    return {
                        fragment.inputArticledescription.enter()
                    }
                }
            }

            return null
        }

        fun execute() {
            getAction()?.invoke()
        }
    }

    internal fun enterArticleNumberAction() {
        // Keyboard is hidden before the request so the wait indicator and any error dialog are not
        // covered.
        App.currentKeyboard?.hide()

        viewModel.enterArticleNumber(
            context = requireContext(),
            input = SFArticle.GetArticle.Input(
                accessToken = App.loginDataOrThrow().accessToken,
                articleNr = inputArticlenumber.field.value
            ),
            callback = object: RequestCallback<SFArticle.GetArticle.Result> {
                // Created when the callback object is built, that is, as the request starts; done
                // and error each remove it.
                val wait = WaitHandler.Item(waitHandler)


                override fun done(response: SFArticle.GetArticle.Result) {
                    // Returning early avoids touching views or the nav controller after the view
                    // has been destroyed.
                    if (_binding == null) return
                    inputArticlenumber.select()
                    wait.remove()
                    // Only the article is copied into a fresh Result, the same type the
                    // description path stores for a single match, so the location screen reads one
                    // shape.
                    App.navData.order.article.value =
                        SFArticle.GetArticle.Result(response.article)
                    findNavController().navigate(R.id.nav_online_order_selectlocation)
                }

                // On failure focus is not moved; the message is shown as an error dialog on the
                // number field.
                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    inputArticlenumber.errorDialog(message)
                }

            }
        )
    }

    internal fun enterArticleDescriptionAction() {
        App.currentKeyboard?.hide()

        viewModel.enterArticleDescription(
            context = requireContext(),
            input = SFArticle.GetByArtBez.Input(
                accessToken = App.loginDataOrThrow().accessToken,
                artBez =  inputArticledescription.field.value,
            ),
            callback = object : RequestCallback<SFArticle.GetByArtBez.Result> {
                val wait = WaitHandler.Item(waitHandler)

                override fun done(response: SFArticle.GetByArtBez.Result) {
                    if (_binding == null) return
                    inputArticledescription.select()

                    // Zero matches shows a no-match error, exactly one match is handled like a
                    // number lookup, and two or more, say three, are stored whole in articleBez
                    // for a selection screen.
                    when (response.articles.size) {
                        0 -> {
                            wait.remove()
                            inputArticledescription.errorDialog(getString(R.string.online_deny_no_article_matches))
                        }
                        1 -> {
                            wait.remove()
                            App.navData.order.article.value =
                                SFArticle.GetArticle.Result(response.articles[0])
                            findNavController().navigate(R.id.nav_online_order_selectlocation)
                        }
                        else -> {
                            wait.remove()
                            App.navData.order.articleBez.value = response
                            findNavController().navigate(R.id.nav_online_order_selectarticle)
                        }
                    }
                }

                // Errors are reported on the description field with the message supplied by the
                // request layer.
                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    inputArticledescription.errorDialog(message)
                }

            }
        )
    }

}
