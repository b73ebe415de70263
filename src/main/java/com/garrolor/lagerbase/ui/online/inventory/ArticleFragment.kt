/*
 * Runs the screen where the user looks up an article by number or by description through the web
 * service, then moves on to choosing a location or choosing among several articles. onCreateView
 * wires view-model texts, login name, buttons and keyboard visibility to the binding. It then
 * builds the two input fields, restores the values last saved in
 * App.navData.inventory.articleFragmentData and sets the next button state. That order matters
 * because initSelection and NextButton read the lateinit inputs that initFields creates. A
 * successful lookup saves both field values back into the shared navigation data before
 * navigating, so returning to this screen brings them back.
 */
package com.garrolor.lagerbase.ui.online.inventory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.garrolor.lagerbase.databinding.FragmentOnlineInventoryArticleBinding

class ArticleFragment : Fragment() {
    private var _binding: FragmentOnlineInventoryArticleBinding? = null
    /**
     * Throws outside the view lifetime, so asynchronous callbacks check _binding for null instead
     * of using this getter.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: ArticleViewModel
    private lateinit var activityRegister: ActivityRegister
    private lateinit var inputArticlenumber: InputField
    private lateinit var inputArticledescription: InputField
    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler

    /**
     * Shared holder for the entered texts while the user navigates away; it is written by save on
     * a successful lookup and read back in initSelection.
     */
    class Data() {
        var articlenumber = ""
        var articledescription = ""

        /**
         * Reads the lateinit inputs, so it may only be called after initFields has run on the
         * given fragment.
         */
        fun save(fragment: ArticleFragment) {
            articlenumber = fragment.inputArticlenumber.field.value
            articledescription = fragment.inputArticledescription.field.value
        }

        fun clear() {
            articlenumber = ""
            articledescription = ""
        }
    }

    /**
     * Created with the fragment itself, before any view exists; getAction checks _binding first so
     * it never reaches the uninitialised inputs in that state.
     */
    val nextButton = NextButton(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this).get(ArticleViewModel::class.java)
        _binding = FragmentOnlineInventoryArticleBinding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        // The wait indicator reuses the toast handler's message layout, so wait states and
        // messages share one area.
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        viewModel.articlenumberText.observe(viewLifecycleOwner) {
            binding.articlenumberText.text = it
        }
        viewModel.articledescriptionText.observe(viewLifecycleOwner) {
            binding.articledescriptionText.text = it
        }

        viewModel.backbuttonText.observe(viewLifecycleOwner) {
            binding.backButtonText.text = it
        }
        viewModel.nextbuttonText.observe(viewLifecycleOwner) {
            binding.nextButtonText.text = it
        }

        App.loginData.observe(viewLifecycleOwner) {
            binding.loggedinUsername.text = it?.username ?: ""
        }

        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.nextButton.setOnClickListener {
            nextButton.execute()
        }

        // Paired with removeAll in onDestroyView, so the binder is attached only while a view
        // exists.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)
        initFields()
        initSelection()
        // Must follow initFields because getAction reads both input fields.
        nextButton.update()

        return root
    }

    override fun onDestroyView() {
        // Detaches the keyboard observer before the binding is cleared.
        keyboardChangeBinder.removeAll()
        super.onDestroyView()
        _binding = null
    }

    // Hides the back and next buttons while the keyboard is shown
    private val keyboardChangeBinder = RepositoryObservable.Binder<Boolean>(
        object : RepositoryObserver<Boolean> {
            override fun onNotify(data: Boolean) {
                // Guards against a notification that arrives after the view has been destroyed.
                val binding = _binding ?: return
                binding.backButton.visibility = if (data) View.GONE else View.VISIBLE
                binding.nextButton.visibility = if (data) View.GONE else View.VISIBLE
            }
        }
    )


    private fun initFields() {
        // One register is shared by both input fields created below.
        activityRegister = ActivityRegister(this)

        inputArticlenumber = ArticleFragmentInitFieldsClosure(
            this,
            activityRegister,
            toastHandler,
            binding.articlenumberInput,
            DisplayText.asLabelName(viewModel.articlenumberText),
            binding.articlenumberKeyboard,
            binding.articlenumberScan,
        )
        inputArticlenumber.initialize()

        inputArticledescription = ArticleFragmentInitFieldsClosure3(
            this,
            activityRegister,
            toastHandler,
            binding.articledescriptionInput,
            DisplayText.asLabelName(viewModel.articledescriptionText),
            binding.articledescriptionKeyboard,
            binding.articledescriptionScan,
        )
        inputArticledescription.initialize()
    }

    /**
     * Copies the saved texts into the fields and selects the description field when it holds text,
     * otherwise the number field; for example, saved description "bolt" with an empty number
     * selects the description.
     */
    fun initSelection() {
        Fragaction.postCreate(this) {
            inputArticlenumber.field.value = App.navData.inventory.articleFragmentData.articlenumber
            inputArticledescription.field.value = App.navData.inventory.articleFragmentData.articledescription
            if (inputArticledescription.field.value.isNotEmpty()) inputArticledescription.select()
            else inputArticlenumber.select()
        }
    }

    class NextButton(
        val fragment: ArticleFragment
    ) {
        /**
         * The article number takes priority: with both fields filled, the number field's enter
         * runs. It returns null when the view is gone or both fields are empty.
         */
        fun getAction(): (() -> Unit)? = if (fragment._binding == null) null
        else if (fragment.inputArticlenumber.field.value.isNotEmpty())
            { { fragment.inputArticlenumber.enter() } }
        else if (fragment.inputArticledescription.field.value.isNotEmpty())
            { { fragment.inputArticledescription.enter() } }
        else null

        fun update() {
            // Sets isEnabled from getAction() through be, so the button's enabled state follows
            // whether an action is available.
            fragment._binding?.nextButton?.isEnabled = getAction().be
        }

        fun execute() {
            getAction()?.invoke()
        }
    }

    /**
     * Hides the keyboard, then requests the article for the typed number using the current login's
     * access token; loginDataOrThrow throws when no login is present.
     */
    internal fun enterArticleNumberAction() {
        App.currentKeyboard?.hide()
        viewModel.enterArticleNumber(
            requireContext(),
            SFArticle.GetArticle.Input(
                App.loginDataOrThrow().accessToken,
                inputArticlenumber.field.value,
            ),
            object : RequestCallback<SFArticle.GetArticle.Result> {
                // The wait item is created along with the callback object, that is, before the
                // request is handed to the view model; both outcomes remove it.
                val wait = WaitHandler.Item(waitHandler)
                override fun done(response: SFArticle.GetArticle.Result) {
                    // After the view is gone, the method returns without touching views, saving
                    // data or navigating.
                    if (_binding == null) return
                    wait.remove()
                    App.navData.inventory.articleFragmentData.save(this@ArticleFragment)
                    // Wraps the returned article in a fresh Result for the location screen.
                    App.navData.inventory.article.value = SFArticle.GetArticle.Result(response.article)
                    findNavController().navigate(R.id.nav_online_inventory_selectlocation)
                }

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
            requireContext(),
            SFArticle.GetByArtBez.Input(
                App.loginDataOrThrow().accessToken,
                inputArticledescription.field.value,
            ),
            object : RequestCallback<SFArticle.GetByArtBez.Result> {
                val wait = WaitHandler.Item(waitHandler)
                override fun done(response: SFArticle.GetByArtBez.Result) {
                    if (_binding == null) return
                    // The match count decides the path: 0 shows a deny dialog and stays here, 1
                    // takes the single-article path, and 2 or more hand the whole list to the
                    // article selection screen.
                    when (response.articles.size) {
                        0 -> {
                            wait.remove()
                            inputArticledescription.denyDialog(getString(R.string.online_deny_no_article_matches))
                        }

                        1 -> {
                            wait.remove()
                            App.navData.inventory.articleFragmentData.save(this@ArticleFragment)
                            // Wraps the single match in a GetArticle.Result, so the location
                            // screen receives the same shape as after a lookup by number.
                            App.navData.inventory.article.value =
                                SFArticle.GetArticle.Result(response.articles[0])
                            findNavController().navigate(R.id.nav_online_inventory_selectlocation)
                        }

                        else -> {
                            wait.remove()
                            App.navData.inventory.articleFragmentData.save(this@ArticleFragment)
                            // Stores the full response rather than one article, for the selection
                            // screen to offer every match.
                            App.navData.inventory.articleBez.value = response
                            findNavController().navigate(R.id.nav_online_inventory_selectarticle)
                        }
                    }
                }

                // Removes the wait item and reports the message on the description field.
                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    inputArticledescription.errorDialog(message)
                }
            }
        )
    }
}
