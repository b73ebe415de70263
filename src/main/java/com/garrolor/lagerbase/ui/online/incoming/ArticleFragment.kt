/*
 * Collects an article number, an article description and a reference for incoming goods, looks the
 * article up through the view model and moves on to location or article selection. Field values
 * are restored from the shared navigation data in App.navData.incoming and written back before
 * every lookup, so they survive leaving and returning to this screen. NextButton decides at click
 * time which lookup to run, and the keyboard binder hides both buttons while the on-screen
 * keyboard reports true. Successful lookups store their result in the navigation data before
 * navigating, so the next screen reads it from there.
 */
package com.garrolor.lagerbase.ui.online.incoming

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
import com.garrolor.lagerbase.databinding.FragmentOnlineIncomingArticleBinding

class ArticleFragment : Fragment() {
    /**
     * Buttons show only when the keyboard observable reports false. The null check covers
     * notifications that arrive after onDestroyView cleared the binding.
     */
    private val keyboardChangeBinder=RepositoryObservable.Binder(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            _binding?.let {
                it.backButton.visibility = if (data==false) View.VISIBLE else View.GONE
                it.nextButton.visibility = if (data==false) View.VISIBLE else View.GONE
            }
        }
    })

    private lateinit var viewModel: ArticleViewModel


    private lateinit var activityRegister: ActivityRegister
    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler

    internal lateinit var inputArticlenumber: InputField
    private lateinit var inputArticledescription: InputField
    private lateinit var inputReference: InputField

    private var _binding: FragmentOnlineIncomingArticleBinding? = null
    /**
     * Throws once the view is gone, so code that can run after onDestroyView reads _binding
     * instead.
     */
    private val binding get() = _binding!!

    val nextButton = NextButton(this)

    /**
     * Wraps the choice of lookup so the button's enabled state and its click use the same rule.
     */
    class NextButton(val fragment: ArticleFragment) {
        fun update(){
            with(fragment) {
                _binding?.nextButton?.isEnabled = action.be
            }
        }

        // Yields null without a view, otherwise a lambda for the first non-empty field in order
        // article number, then description. For example, an empty number with description "bolt"
        // selects the description search, and filling both selects the number search.
        val action
            get() = with(fragment) {
                if (_binding == null)
                    null
                else if (inputArticlenumber.field.value.isNotEmpty())
                    { -> executeByArticleNumber() }
                else if (inputArticledescription.field.value.isNotEmpty())
                    { -> executeByArticleDescription() }
                else
                    null
            }

        // The action is evaluated again at click time, so it follows the field contents at that
        // moment.
        fun execute(){
            action?.invoke()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(ArticleViewModel::class.java)

        // Inflated first because the toast and wait handlers below need layoutForMessages from
        // this binding.
        _binding = FragmentOnlineIncomingArticleBinding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        viewModel.articlenumberText.observe(viewLifecycleOwner) {
            binding.articlenumberText.text = it
        }
        viewModel.articledescriptionText.observe(viewLifecycleOwner) {
            binding.articledescriptionText.text = it
        }
        viewModel.referenceText.observe(viewLifecycleOwner) {
            binding.referenceText.text = it
        }
        viewModel.backbuttonText.observe(viewLifecycleOwner) {
            binding.backButtonText.text = it
        }
        viewModel.nextbuttonText.observe(viewLifecycleOwner) {
            binding.nextButtonText.text = it
        }

        App.loginData.observe(viewLifecycleOwner){
            // A null login shows an empty username.
            binding.loggedinUsername.text = it?.username ?: ""
        }


        // These lambdas use input fields that initFields assigns further down. That works because
        // LiveData delivers to viewLifecycleOwner only after the view is started, which is after
        // onCreateView returns.
        App.navData.incoming.articlenumberValue.observe(viewLifecycleOwner) {
            inputArticlenumber.field.value = it ?: ""

            //select on change
            inputArticlenumber.editText.selectAll()
        }
        App.navData.incoming.articledescriptionValue.observe(viewLifecycleOwner) {
            inputArticledescription.field.value = it ?: ""

            //select on change
            inputArticledescription.editText.selectAll()
        }
        App.navData.incoming.referenceValue.observe(viewLifecycleOwner) {
            inputReference.field.value = it ?: ""

            //select on change
            inputReference.editText.selectAll()
        }

        binding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        binding.nextButton.setOnClickListener {
            nextButton.execute()
        }

        // Paired with removeAll in onDestroyView so the observable stops calling into this
        // fragment.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)
        initFields()
        initSelection()
        // Sets the initial enabled state from the restored field values.
        nextButton.update()

        return root
    }

    override fun onDestroyView() {
        // Unregistered before the binding is cleared, so no notification meets a half-torn-down
        // view.
        keyboardChangeBinder.removeAll()
        super.onDestroyView()
        // From here on the binding getter throws, and the callbacks and NextButton see null.
        _binding = null
    }

    private fun initFields() {
        activityRegister = ActivityRegister(this)

        // Only the reference field selects all of its text whenever it gains focus.
        inputReference = ArticleFragmentInitFieldsClosure(
                this, activityRegister, toastHandler,
                binding.referenceInput, DisplayText.asLabelName(viewModel.referenceFieldname),
                binding.referenceKeyboard, binding.referenceScan
        ).apply {
            initialize()

            //select on focus
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                    editText.selectAll()
            }
        }

        inputArticlenumber = ArticleFragmentInitFieldsClosure3(
                this, activityRegister, toastHandler,
                binding.articlenumberInput, DisplayText.asLabelName(viewModel.articlenumberText),
                binding.articlenumberKeyboard, binding.articlenumberScan
        ).apply {
            initialize()
        }

        inputArticledescription = ArticleFragmentInitFieldsClosure5(
                this, activityRegister, toastHandler,
                binding.articledescriptionInput, DisplayText.asLabelName(viewModel.articledescriptionText),
                binding.articledescriptionKeyboard, binding.articledescriptionScan
        ).apply {
            initialize()
        }
    }

    /**
     * Runs after creation through Fragaction.postCreate and focuses the description if it holds
     * restored text, otherwise the article number.
     */
    fun initSelection() {
        Fragaction.postCreate(this) {
            if (inputArticledescription.field.value.isNotEmpty())
                inputArticledescription.select()
            else
                inputArticlenumber.select()
        }
    }

    /**
     * Writing these values also triggers the observers in onCreateView, which set the same values
     * again and select the text.
     */
    private fun saveFields() {
        App.navData.incoming.articlenumberValue.value=inputArticlenumber.field.value
        App.navData.incoming.articledescriptionValue.value=inputArticledescription.field.value
        App.navData.incoming.referenceValue.value=inputReference.field.value
    }

    internal fun executeByArticleNumber(){
        App.currentKeyboard?.hide()

        // Checks the article number first and then the reference, and stops at the first failure,
        // so no request is sent with invalid input.
        if (!inputArticlenumber.tryValidate())
            return
        if (!inputReference.tryValidate())
            return

        // Saved before the request, so the entries are kept even if the lookup fails.
        saveFields()

        viewModel.enterArticleNumber(
                requireContext(),
                SFArticle.GetArticle.Input(App.loginDataOrThrow().accessToken, inputArticlenumber.field.value),
                object : RequestCallback<SFArticle.GetArticle.Result> {
                    // The wait item is created together with the callback object, before the
                    // request is handed to the view model, and is removed in each outcome below.
                    val wait = WaitHandler.Item(waitHandler)
                    override fun done(response: SFArticle.GetArticle.Result) {
                        // A response that arrives after the view is destroyed is ignored.
                        if (_binding == null) return
                        wait.remove()
                        // The single article is wrapped in a new GetArticle.Result, the same shape
                        // the description search stores for exactly one match.
                        App.navData.incoming.article.setValue(
                                SFArticle.GetArticle.Result(response.article)
                        )
                        findNavController().navigate(R.id.nav_online_incoming_selectlocation)
                    }

                    override fun error(error: VolleyError, message: String) {
                        wait.remove()
                        // The server message is shown as an error dialog on the article number
                        // field.
                        inputArticlenumber.errorDialog(message)
                    }
                }
        )
    }

    internal fun executeByArticleDescription(){
        App.currentKeyboard?.hide()

        // Same rule as the number search, with the description validated before the reference.
        if (!inputArticledescription.tryValidate())
            return
        if (!inputReference.tryValidate())
            return

        saveFields()

        viewModel.enterArticleDescription(
                requireContext(),
                SFArticle.GetByArtBez.Input(App.loginDataOrThrow().accessToken, inputArticledescription.field.value),
                object : RequestCallback<SFArticle.GetByArtBez.Result> {
                    val wait = WaitHandler.Item(waitHandler)
                    override fun done(response: SFArticle.GetByArtBez.Result) {
                        if (_binding == null) return
                        // The number of matches decides the path. With 0 the description field
                        // shows a denial and the user stays here. With 1 the user goes straight to
                        // location selection. With 3 the whole result is stored as articleBez and
                        // the user picks an article on the selection screen.
                        when (response.articles.size) {
                            0 -> {
                                wait.remove()
                                inputArticledescription.deny(getString(R.string.online_deny_no_article_matches))
                                return
                            }
                            1 -> {
                                wait.remove()
                                App.navData.incoming.article.setValue(
                                        SFArticle.GetArticle.Result(response.articles[0])
                                )
                                findNavController().navigate(R.id.nav_online_incoming_selectlocation)
                                return
                            }
                            else -> {
                                wait.remove()
                                App.navData.incoming.articleBez.setValue(
                                        response
                                )
                                findNavController().navigate(R.id.nav_online_incoming_selectarticle)
                                return
                            }
                        }
                    }

                    override fun error(error: VolleyError, message: String) {
                        wait.remove()
                        // Errors are reported on the description field, which started this search.
                        inputArticledescription.errorDialog(message)
                    }
                }
        )
    }
}
