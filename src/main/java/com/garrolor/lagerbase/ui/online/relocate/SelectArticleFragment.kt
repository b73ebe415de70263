/*
 * Lets the user pick one article from the articles stored in the relocate navigation data, then
 * opens the source-location step with that article. onCreateView wires the parts in order: view
 * model texts, buttons, the keyboard binder, the article number input, the header and article
 * lists, and finally the initial selection. Selecting a row copies its article number into the
 * input, refreshes the info texts and sets whether Next is enabled. Next writes the selected
 * article into the navigation data and navigates. onDestroyView removes all three binders before
 * clearing the binding, so their callbacks stop before views are released.
 */
package com.garrolor.lagerbase.ui.online.relocate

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
import com.garrolor.lagerbase.adapters.viewadapters.online.relocate.SelectArticleViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.online.relocate.SelectArticleViewHeaderAdapter
import com.garrolor.lagerbase.common.data.WaitHandler
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.Fragaction
import com.garrolor.lagerbase.data.info.ArticleInfo
import com.garrolor.lagerbase.data.input.InputField
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.webservice.datas.Article
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.databinding.FragmentOnlineRelocateSelectarticleBinding
import android.widget.TextView

class SelectArticleFragment : Fragment() {

	private lateinit var viewModel: SelectArticleViewModel

	private var _binding: FragmentOnlineRelocateSelectarticleBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView; the keyboard binder reads
	 * _binding instead so it can run outside that window.
	 */
	internal val binding
		get() = _binding!!

	internal lateinit var inputArticlenumber: InputField

	private lateinit var toastHandler: ToastMessages.Handler
	private var activityRegister: ActivityRegister? = null
	private lateinit var waitHandler: WaitHandler

	/**
	 * Hides both buttons while the on-screen keyboard is shown and restores them when it hides;
	 * with a null binding nothing happens.
	 */
	private val keyboardChangeBinder = RepositoryObservable.Binder<Boolean> { keyboardVisible ->
		_binding?.apply {
			backButton.visibility = if (!keyboardVisible) View.VISIBLE else View.GONE
			nextButton.visibility = if (keyboardVisible) View.GONE else View.VISIBLE
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		viewModel = ViewModelProvider(this).get(SelectArticleViewModel::class.java)

		_binding = FragmentOnlineRelocateSelectarticleBinding.inflate(inflater, container, false)
		val root: View = binding.root

		toastHandler = ToastMessages.Handler.createByFragment(this, binding.layoutForMessages)
		waitHandler = WaitHandler(toastHandler.layoutForMessages)

		App.loginData.observe(viewLifecycleOwner) {
			binding.loggedinUsername.text = (it?.username ?: "")
		}

		viewModel.articlenumberText.observe(viewLifecycleOwner) { binding.articlenumberText.text = it }
		viewModel.backbuttonText.observe(viewLifecycleOwner) { binding.backButtonText.text = it }
		viewModel.nextbuttonText.observe(viewLifecycleOwner) { binding.nextButtonText.text = it }

		// Starts with empty info texts until a row is selected.
		updateArticleInfo(null)

		binding.backButton.setOnClickListener { activity?.onBackPressed() }
		binding.nextButton.setOnClickListener { executeNext() }
		// Stays disabled until a selection or initSelection enables it.
		binding.nextButton.isEnabled = false

		keyboardChangeBinder.register(App.currentKeyboard?.smoothChangeObservable)

		// Must run before initializeRv and initSelection, because selectBinder and initSelection
		// use the lateinit inputArticlenumber, which throws if it is still unset.
		initFields()
		initializeRv()
		initSelection()

		return root
	}

	fun updateArticleInfo(nullableArticle: Article?) {
		ArticleInfo.update(
			nullableArticle,
			binding.articleInfo1Text,
			binding.articleInfo2Text
		)
	}

	private val rvHeaderHandler = SelectArticleViewHeaderAdapter.handlerFactory()
	/**
	 * Rebuilds the single header row from the two header texts, using empty text for a value not
	 * yet set.
	 */
	private fun refillHeader() {

		val headerRecord = SelectArticleViewHeaderAdapter.Record(
			viewModel.rvHeaderArticlenumber.value ?: "",
			viewModel.rvHeaderArticledescription.value ?: ""
		)
		rvHeaderHandler.refill(AdapterItem(headerRecord))
	}

	private fun initializeRv() {
		//init header
		rvHeaderHandler.init(requireContext(), binding.rvHeader)
		// Fills the header once now; the two observers below refill it whenever either text
		// changes.
		refillHeader()
		viewModel.rvHeaderArticlenumber.observe(viewLifecycleOwner) { refillHeader() }
		viewModel.rvHeaderArticledescription.observe(viewLifecycleOwner) { refillHeader() }

		//init adapter
		rvHandler.init(requireContext(), binding.rv)

		// setup recycler
		rvHandler.adapter.recycler = binding.rv

		//set EventListener for overflowing value with Dialog
		valueoversizeClickEventBinder.register(rvHandler.adapter.valueoversizeClickEvent)

		// fill the list with the articles found by description
		val records = mutableListOf<SelectArticleViewAdapter.Record>()
		// If articleBez has no value the list stays empty; a null articles list is also treated as
		// empty.
		App.navData.relocate.articleBez.value?.let {
			for (article in it.articles ?: emptyList())
				records.add(SelectArticleViewAdapter.Record(Article(article)))
		}
		rvHandler.refill(AdapterItem.toMutableList(records))

		selectBinder.register(rvHandler.adapter.itemSelectedObservable)
	}

	/**
	 * Runs on every selection change, including deselection: a null item clears the input and the
	 * info texts, and Next follows the article number.
	 */
	private val selectBinder = RepositoryObservable.Binder<AdapterItem<SelectArticleViewAdapter.Record>?> {
		inputArticlenumber.field.value = it?.value?.article?.artNr ?: ""
		inputArticlenumber.select()
		binding.nextButton.isEnabled = it?.value?.article?.artNr.be
		updateArticleInfo(it?.value?.article)
	}

	/**
	 * Shows the full text of an overflowing cell in an info dialog without sound.
	 */
	private val valueoversizeClickEventBinder = RepositoryObservable.Binder<TextView> { textView ->
		ToastMessages.dialog(
			toastHandler,
			SoundPlayer.Sounds.None,
			ToastMessages.DialogStyle.Info,
			textView.text.toString()
		)
	}

	internal val rvHandler = SelectArticleViewAdapter.handlerFactory()

	override fun onDestroyView() {
		selectBinder.removeAll()
		valueoversizeClickEventBinder.removeAll()
		keyboardChangeBinder.removeAll()

		super.onDestroyView()
		_binding = null
	}

	private fun initFields() {
		activityRegister = ActivityRegister(this)

		inputArticlenumber =
			SelectArticleFragmentInitFieldsClosure(
				this,
				activityRegister!!,
				toastHandler,
				binding.articlenumberInput,
				DisplayText.asLabelName(viewModel.articlenumberText),
				binding.articlenumberKeyboard,
				binding.articlenumberScan
			)
				.apply { initialize() }
	}

	/**
	 * Focuses the input, then asks the adapter to find and select a row using the found-closure;
	 * Next is enabled from the result of that call.
	 */
	fun initSelection() = Fragaction.postCreate(this) {
		inputArticlenumber.select()
		val enabledNext = rvHandler.adapter.findAndSelect(SelectArticleFragmentInitSelectionFoundClosure1x1(this), true, true)
		binding.nextButton.isEnabled = enabledNext
	}

	fun selectRecord(record: SelectArticleViewAdapter.Record) {
		rvHandler.adapter.selectRecord(record, true)
	}

	/**
	 * Does nothing when no row is selected or the selected article has no json; otherwise it
	 * stores the article as a GetArticle result and opens the select-from screen.
	 */
	internal fun executeNext() {
		rvHandler.adapter.getSelectedItem()?.value?.article?.json?.let {
			App.navData.relocate.article.value = SFArticle.GetArticle.Result(it)
			findNavController().navigate(R.id.nav_online_relocate_selectfrom)
		}
	}
}
