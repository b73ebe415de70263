/*
 * Runs the in-stock article lookup screen, with one input for an article number and one for an
 * article description. The Next button enters whichever input has text, and the article number
 * wins when both do. Each lookup goes through ArticleViewModel with the logged-in access token. A
 * result is stored in App.navData.instock before navigating to the show or select screen, and Back
 * clears those values. The binding exists only between onCreateView and onDestroyView, so
 * listeners and request callbacks check _binding before touching views.
 */
package com.garrolor.lagerbase.ui.online.instock.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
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
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle.GetArticle
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle.GetByArtBez
import com.garrolor.lagerbase.databinding.FragmentOnlineInstockArticleBinding

class ArticleFragment : Fragment() {
    private var _binding: FragmentOnlineInstockArticleBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, so asynchronous code reads
     * _binding instead.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: ArticleViewModel

    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler

    private lateinit var activityRegister: ActivityRegister

    private lateinit var inputArticlenumber: InputField
    private lateinit var inputArticledescription: InputField

    /**
     * Built with the fragment, but its action reads the lateinit input fields, so update and
     * execute may only run after initFields.
     */
    val nextButton = NextButton(this)

    // Hides the bottom buttons while the keyboard is shown
    private val keyboardChangeBinder = RepositoryObservable.Binder<Boolean>(object : RepositoryObserver<Boolean> {
        // A true value hides both bottom buttons and a false value shows them; a destroyed view is
        // ignored.
        override fun onNotify(data: Boolean) {
            _binding?.also {
                it.backButton.visibility = if (data) View.GONE else View.VISIBLE
                it.nextButton.visibility = if (data) View.GONE else View.VISIBLE
            }
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoped to this fragment, so the label LiveData outlives a view recreation.
        viewModel = ViewModelProvider(this).get(ArticleViewModel::class.java)

        _binding = FragmentOnlineInstockArticleBinding.inflate(inflater, container, false)
        val root: View = binding.root

        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        // Wait indicators share the message layout of the toast handler.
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

        App.loginData.observe(viewLifecycleOwner) { data ->
            binding.loggedinUsername.text = data?.username ?: ""
        }

        // The activity back press goes through the dispatcher, so it also reaches the callback
        // registered below.
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        binding.nextButton.setOnClickListener { nextButton.execute() }

        // Undone by removeAll in onDestroyView; the observable is null when no keyboard is
        // current.
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        // Routes system back through executeBack so the stored navigation values are cleared; the
        // callback is tied to the fragment's lifecycle.
        requireActivity().onBackPressedDispatcher
            .addCallback(this) { executeBack() }

        initFields()
        // Must follow initFields because it reads the values of both input fields.
        initSelection()

        // Sets the initial enabled state once both inputs exist.
        nextButton.update()

        return root
    }

    override fun onDestroyView() {
        // Observers are removed before the binding is dropped, so the keyboard callback stops
        // touching views.
        keyboardChangeBinder.removeAll()
        super.onDestroyView()
        _binding = null
    }


    /**
     * Clears both stored lookup results before popping, so neither carries over.
     */
    fun executeBack() {
        App.navData.instock.article.value = null
        App.navData.instock.articleBez.value = null
        findNavController().popBackStack()
    }

    class NextButton(val fragment: ArticleFragment) {
        /**
         * Recomputed on every read and null when the view is gone or both inputs are empty. For
         * example, "4711" in the number field and "bolt" in the description field give the
         * article-number enter.
         */
        val action: (() -> Unit)?
            get() {
                if (fragment._binding == null) return null

                if (fragment.inputArticlenumber.field.value.isNotEmpty()) {
                    return { fragment.inputArticlenumber.enter() }
                } else if (fragment.inputArticledescription.field.value.isNotEmpty()) {
                    return { fragment.inputArticledescription.enter() }
                }
                return null
            }

        fun update() {
            // Not updated automatically; callers must call this after any input change.
            fragment._binding?.nextButton?.isEnabled = action.be
        }

        fun execute() {
            action?.invoke()
        }
    }

    private fun initFields() {
        // One register is shared by both input fields.
        activityRegister = ActivityRegister(this)
        inputArticlenumber = ArticlenumberInputField(
            this,
            activityRegister, toastHandler,
            binding.articlenumberInput,
            DisplayText.asLabelName(viewModel.articlenumberText),
            binding.articlenumberKeyboard,
            binding.articlenumberScan
        ).apply { initialize() }

        inputArticledescription = ArticleFragmentInitFieldsClosure3(
            this,
            activityRegister, toastHandler,
            binding.articledescriptionInput,
            DisplayText.asLabelName(viewModel.articledescriptionText),
            binding.articledescriptionKeyboard,
            binding.articledescriptionScan
        ).apply { initialize() }

    }

    fun initSelection() {
        // Deferred through Fragaction. Focus goes to the description input when it already holds
        // text, otherwise to the article number.
        Fragaction.postCreate(this) {
            if (inputArticledescription.field.value.isNotEmpty()) {
                inputArticledescription.select()
            } else {
                inputArticlenumber.select()
            }

        }

    }

    fun enterArticleNumberAction() {
        App.currentKeyboard?.hide()
        viewModel.enterArticleNumber(
            requireContext(),
            GetArticle.Input(
                App.loginDataOrThrow().accessToken,
                inputArticlenumber.field.value
            ),
            object : RequestCallback<GetArticle.Result> {
                // Created together with the callback, that is before the request is sent, and
                // removed in both done and error.
                val wait = WaitHandler.Item(waitHandler)
                override fun done(response: GetArticle.Result) {
                    wait.remove()
                    // The wait indicator is cleared first; navigation is skipped if the view is
                    // gone or the fragment is detached.
                    if (_binding == null || !isAdded) return
                    App.navData.instock.article.value = GetArticle.Result(response.article)
                    findNavController().navigate(R.id.nav_online_instock_showarticle)
                }

                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    // The server message appears as an error dialog on the number field, which
                    // keeps its text.
                    inputArticlenumber.errorDialog(message)
                }
            })
    }

    fun enterArticleDescriptionAction() {
        App.currentKeyboard?.hide()
        viewModel.enterArticleDescription(
            requireContext(),
            GetByArtBez.Input(
                App.loginDataOrThrow().accessToken,
                inputArticledescription.field.value
            ),
            object : RequestCallback<GetByArtBez.Result> {
                val wait = WaitHandler.Item(waitHandler)
                override fun done(response: GetByArtBez.Result) {
                    if (_binding == null || !isAdded) return
                    // Zero matches deny the input with a message, one match goes straight to the
                    // show screen, and two or more hand the whole result to the select screen.
                    when (response.articles.size) {
                        0 -> {
                            wait.remove()
                            inputArticledescription.deny(getString(R.string.online_deny_no_article_matches))
                        }
                        1 -> {
                            wait.remove()
                            App.navData.instock.article.value =
                                GetArticle.Result(response.articles[0])
                            findNavController().navigate(R.id.nav_online_instock_showarticle)
                        }
                        else -> {
                            wait.remove()
                            App.navData.instock.articleBez.value = response
                            findNavController().navigate(R.id.nav_online_instock_selectarticle)
                        }
                    }

                }

                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    inputArticledescription.errorDialog(message)
                }
            })
    }
}
