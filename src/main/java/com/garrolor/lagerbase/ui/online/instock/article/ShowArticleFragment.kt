/*
 * Shows the stock per storage location for the article chosen earlier in the instock flow.
 * onCreateView inflates the binding, binds the labels, the login name and the article info, wires
 * back navigation and subscribes to keyboard changes. initializeRv then sets up a one-row header
 * list and the location list, and requests the article's inventory from the web service. Two
 * Binders hold observer subscriptions that onDestroyView removes before the binding is cleared.
 */
package com.garrolor.lagerbase.ui.online.instock.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.android.volley.VolleyError
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.online.instock.ShowArticleViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.instock.ShowArticleViewHeaderAdapter
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.info.ArticleInfo
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.data.webservice.datas.Location
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.databinding.FragmentOnlineInstockShowarticleBinding

class ShowArticleFragment : Fragment() {
    private lateinit var viewModel: ShowArticleViewModel
    private lateinit var toastHandler: ToastMessages.Handler
    private lateinit var waitHandler: WaitHandler

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Null outside the view's lifetime. The keyboard observer reads this field directly, so a
     * notification while no view exists does nothing instead of throwing.
     */
    private var _binding: FragmentOnlineInstockShowarticleBinding? = null

    private val rvHeaderHandler = ShowArticleViewHeaderAdapter.handlerFactory()
    private val rvHandler = ShowArticleViewAdapter.handlerFactory()

    /**
     * A true value hides the back button and false shows it again.
     */
    private var keyboardChangeBinder = RepositoryObservable.Binder(
        object : RepositoryObserver<Boolean> {
            override fun onNotify(data: Boolean) {
                _binding?.let { binding ->
                    binding.backButton.visibility = if (!data) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel =
            ViewModelProvider(this).get(ShowArticleViewModel::class.java)

        _binding = FragmentOnlineInstockShowarticleBinding.inflate(inflater, container, false)
        val root = binding.root
        toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
        // The wait indicator is placed in the same layout as the toast messages.
        waitHandler = WaitHandler(toastHandler.layoutForMessages)

        App.loginData.observe(viewLifecycleOwner) { value ->
            binding.loggedinUsername.text = value?.username ?: ""
        }
        viewModel.backbuttonText.observe(viewLifecycleOwner) { value ->
            binding.backButtonText.text = value
        }
        viewModel.gesamtbestandText.observe(viewLifecycleOwner) { value ->
            binding.articleSumText.text = value
        }
        App.navData.instock.article.observe(viewLifecycleOwner) {  value ->
            val article = Article.get(value?.article)
            ArticleInfo.update(article, binding.articleInfo1Text, binding.articleInfo2Text)
        }
        // Calling the activity's back press goes through the dispatcher, so the on-screen button
        // and the system back both end in executeBack.
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        // Registering with the fragment as owner ties the callback to the fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            executeBack()
        }
        keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

        initializeRv()
        return root
    }

    /**
     * The header is one row built from the two label LiveData values, with a missing label shown
     * as an empty string.
     */
    private fun refillHeader() {
        val rvRow = ShowArticleViewHeaderAdapter.Record(
            viewModel.rvHeaderLocation.value ?: "",
            viewModel.rvHeaderStock.value ?: "",
        )
        rvHeaderHandler.refill(AdapterItem(rvRow))
    }


    private fun initializeRv() {
        rvHeaderHandler.init(requireContext(), binding.rvHeader)
        refillHeader()
        // The header row is rebuilt whenever either label changes.
        viewModel.rvHeaderLocation.observe(viewLifecycleOwner) { value ->
            refillHeader()
        }
        viewModel.rvHeaderStock.observe(viewLifecycleOwner) { value ->
            refillHeader()
        }

        rvHandler.init(requireContext(), binding.rv)
        rvHandler.adapter.recycler = binding.rv
        valueoversizeClickEventBinder.register(rvHandler.adapter.getValueoversizeClickEvent())
        // The list is emptied before the request, so it shows no rows until the web service
        // answers.
        rvHandler.refill(AdapterItem.toMutableList(listOf()))
        // Without login data or a selected article, no request is sent and the list stays empty.
        val loginData = App.loginDataOrToast(toastHandler) ?: return
        val article = Article.get(App.navData.instock.article.value?.article)?:return
        viewModel.inventar(
            requireContext(),
            SFArticle.Inventar.Input(
                loginData.accessToken,
                article.id
            ),
            object : RequestCallback<SFArticle.Inventar.Result> {
                // The wait item is created together with the callback, before the request is sent.
                // Both done and error remove it, so the indicator lasts exactly as long as the
                // request.
                val wait = WaitHandler.Item(waitHandler)
                override fun done(response: SFArticle.Inventar.Result) {
                    // Each location in the response becomes one row, wrapped in a Location, and
                    // replaces the list content.
                    rvHandler.refill(AdapterItem.toMutableList(response.locations.map {
                        ShowArticleViewAdapter.Record(
                            Location(it)
                        )
                    }))
                    wait.remove()
                }

                override fun error(error: VolleyError, message: String) {
                    wait.remove()
                    ToastMessages.errorDialog(toastHandler, message)
                }
            },
        )
    }

    /**
     * When a cell's value is too large to show, the adapter emits the TextView and its full text
     * is shown in a silent info dialog.
     */
    private var valueoversizeClickEventBinder = RepositoryObservable.Binder(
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

    override fun onDestroyView() {
        // Both subscriptions are removed before the binding is set to null, so no observer reaches
        // a destroyed view.
        keyboardChangeBinder.removeAll()
        valueoversizeClickEventBinder.removeAll()
        super.onDestroyView()
        _binding = null
    }

    fun executeBack() {
        // Returns to the previous destination in the navigation graph.
        findNavController().popBackStack()
    }

}
