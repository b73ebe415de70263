/*
 * Binds a Spinner to an ArrayAdapter of AdapterItem wrappers and passes each selection to a
 * callback. init must run first: it stores the spinner, adapter and callback. It also adds a
 * one-shot skip entry to the lock so that the first selection event is swallowed. refill loads
 * rows behind a leading empty entry, and select and selectData pick a row in code and flag it as
 * programmatic. The nested listener reads and clears that flag, then calls the callback unless the
 * lock reports locked.
 */
package com.garrolor.lagerbase.adapters.spinneradapters

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.FunSelectedInterface
import com.garrolor.lagerbase.common.data.LockItem
import com.garrolor.lagerbase.common.data.LockList
import com.garrolor.lagerbase.common.extensions.fullmessage

class SpinnerHandler<TAdapter, TItem>() where TAdapter : ArrayAdapter<AdapterItem<TItem>> {
	/**
	 * Until this runs, spinner and adapter stay null, so refill and select do nothing and the
	 * getters return null or false.
	 */
	fun init(
		spinner: Spinner,
		adapter: TAdapter,
		funSelected: ((position: Int, item: AdapterItem<TItem>, isSelectedProgramatically: Boolean) -> Unit) = ::funSelectedDefault,
	) {
		this.spinner = spinner
		this.funSelected = funSelected
		// onItemSelected removes this tagged entry on the first event it sees, and that removal
		// counts as locked, so the event a Spinner fires for its initial selection never reaches
		// the callback.
		lock.add(
			LockItem(
				"SpinnerHandler init skipper",
				SPINNER_SKIP_AFTER_INITIALIZING,
				includeHash = false
			)
		)
		lock.scope("SpinnerHandler init scope") {
			getMyself().adapter = adapter

			(adapter as FunSelectedInterface<AdapterItem<TItem>?>).funSelected = {
				spinner.selectedItem as AdapterItem<TItem>?
			}
			spinner.adapter = adapter

			// Runs once, after layout gives the spinner a height: it moves the dropdown down by
			// that height so it opens below the spinner, then unregisters itself and redraws the
			// rows.
			spinner.viewTreeObserver.addOnGlobalLayoutListener(object :
				ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					spinner.dropDownVerticalOffset += spinner.height
					spinner.viewTreeObserver.removeOnGlobalLayoutListener(this)
					adapter.notifyDataSetChanged()

				}
			})

			try {
				spinnerOnItemSelectedListener =
					SpinnerOnItemSelectedListener<TAdapter, TItem>(getMyself())
				spinner.onItemSelectedListener = spinnerOnItemSelectedListener
			} catch (e: Exception) {
				Log.d("here2", e.fullmessage)

			}

		}

	}

	/**
	 * Puts a null-valued placeholder at position 0, then the records, so 3 records give 4 rows and
	 * an empty list leaves only the placeholder.
	 */
	fun refill(records: List<TItem>) {
		lock.scope("SpinnerHandler refill") {
			val adapter = adapter
			if (adapter != null) {
				var items: MutableList<AdapterItem<TItem>> = mutableListOf()
				items.add(AdapterItem(null as TItem))
				for (record: TItem in records) {
					items.add(AdapterItem(record))
				}

				adapter.clear();
				adapter.addAll(items);

			}
		}
	}

	/**
	 * Setting this also redraws the adapter's rows so item views can reflect the new state.
	 */
	var setEnabled: Boolean
		get() = when (spinner == null) {
			true -> false
			false -> spinner!!.isEnabled
		}
		set(value) {
			if (spinner != null) {
				spinner!!.isEnabled = value
			}
			adapter?.notifyDataSetChanged()
		}

	val selected: AdapterItem<TItem>?
		get() = when (spinner == null) {
			true -> null
			false -> (spinner!!.selectedItem as AdapterItem<TItem>?)
		}
	val selectedData: TItem?
		get() = selected?.value

	/**
	 * Inside apply, adapter is the spinner's own adapter. The first matching row wins, and that
	 * may be the placeholder. With no match, neither the flag nor the selection changes.
	 */
	fun select(funMatches: ((AdapterItem<TItem>) -> Boolean)) {
		lock.scope("SpinnerHandler select") {
			spinner?.apply {
				for (i: Int in 0 until adapter.count) {
					var item = adapter.getItem(i) as AdapterItem<TItem>?
					if (item != null) {
						if (funMatches(item)) {
							isSelectedProgramatically = true
							setSelection(i);
							return@scope
						}
					}
				}
			}
		}
	}

	/**
	 * Skips null values, so the placeholder is never chosen; returns false when there is no
	 * spinner or no match.
	 */
	fun selectData(funMatches: ((TItem) -> Boolean)): Boolean {
		var result = false;
		lock.scope("SpinnerHandler selectData") {
			spinner?.apply {
				for (i: Int in 0 until adapter.count) {
					var item = adapter.getItem(i) as AdapterItem<TItem>?
					if (item != null && item.value != null) {
						if (funMatches(item.value)) {
							result = true;
							isSelectedProgramatically = true
							setSelection(i);
							return@scope
						}
					}
				}
			}
		}
		return result;
	}

	private fun funSelectedDefault(
		position: Int,
		item: AdapterItem<TItem>,
		isSelectedProgramatically: Boolean,
	) {
	}

	class SpinnerOnItemSelectedListener<TAdapter, TItem>(
		val handler: SpinnerHandler<TAdapter, TItem>,
	) : AdapterView.OnItemSelectedListener where TAdapter : ArrayAdapter<AdapterItem<TItem>> {
		override fun onItemSelected(
			parent: AdapterView<*>,
			view: View?,
			position: Int,
			id: Long,
		) {
			// The flag is cleared before the lock check, so a dropped programmatic selection
			// cannot mark a later user selection as programmatic.
			try {
				val isSelectedProgramatically = handler.isSelectedProgramatically
				handler.isSelectedProgramatically = false
				var isLocked = false
				isLocked = isLocked or
						handler.lock.remove { it.tag == SPINNER_SKIP_AFTER_INITIALIZING }
				isLocked = isLocked or handler.lock.isLocked()
				if (isLocked) return
				val item = handler.adapter?.getItem(position) ?: return

				handler.funSelected?.invoke(position, item, isSelectedProgramatically);
			} catch (e: Exception) {
				Log.d("here1", e.fullmessage)

			}
		}

		override fun onNothingSelected(parent: AdapterView<*>?) {
		}
	}

	var spinner: Spinner? = null
	var adapter: TAdapter? = null
	var spinnerOnItemSelectedListener: SpinnerOnItemSelectedListener<TAdapter, TItem>? = null
	private var funSelected: ((position: Int, item: AdapterItem<TItem>, isSelectedProgramatically: Boolean) -> Unit)? =
		null
	/**
	 * Set just before setSelection and consumed by the next onItemSelected.
	 */
	private var isSelectedProgramatically: Boolean = false

	val lock = LockList("SpinnerHandler")

	companion object {
		const val SPINNER_SKIP_AFTER_INITIALIZING = "<SPINNER_SKIP_AFTER_INITIALIZING>"
	}

	private fun getMyself(): SpinnerHandler<TAdapter, TItem> {
		return this;
	}
}
