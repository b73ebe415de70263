/*
 * Shows a list of storage locations with their stock in a RecyclerView and lets the user pick one
 * of them. Rows are bound through OversizeField, which reports taps on the overflow buttons
 * through valueoversizeClickEvent. Card taps, selectRecord and findAndSelect all lead into
 * selectItem. selectItem stores the single selected item, asks the rows to rebind so that
 * onBindViewHolder recolours them, can scroll to the item, and publishes the choice on
 * itemSelectedObservable. Clicking and scrolling depend on the owner assigning recycler after
 * construction.
 */
package com.garrolor.lagerbase.adapters.viewadapters.online.relocate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.viewadapters.BaseViewAdapter
import com.garrolor.lagerbase.adapters.viewadapters.OversizeField
import com.garrolor.lagerbase.adapters.viewadapters.ViewHandler
import com.garrolor.lagerbase.common.data.repository.Repository
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.common.extensions.toDisplay
import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import com.garrolor.lagerbase.data.webservice.datas.Location

class SelectFromViewAdapter : BaseViewAdapter<AdapterItem<SelectFromViewAdapter.Record>, SelectFromViewAdapter.Holder>() {
	/**
	 * Wraps one Location. As a plain class it compares by identity, so selectRecord only finds the
	 * same instance that was put in the list.
	 */
	class Record(
			val location: Location
	)

	class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var cv: CardView = itemView.findViewById(R.id.cv)
		var location_layout: ConstraintLayout = itemView.findViewById(R.id.location_layout)
		var location_oversize_image: ImageButton = itemView.findViewById(R.id.location_oversize_image)
		var location_value: TextView = itemView.findViewById(R.id.location_value)
		var stock_layout: ConstraintLayout = itemView.findViewById(R.id.stock_layout)
		var stock_oversize_image: ImageButton = itemView.findViewById(R.id.stock_oversize_image)
		var stock_value: TextView = itemView.findViewById(R.id.stock_value)
	}

	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
		val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_relocate_selectfrom_rvrecord, viewGroup, false)
		val holder = Holder(v)
		return holder
	}

	override fun onBindViewHolder(holder: Holder, position: Int) {
		val item = _visibleItems[position]
		val record = item.value
		if (record != null) {
			OversizeField.setFieldValue(holder.location_value, holder.location_oversize_image, valueoversizeClickEventTrigger, toDisplay(record.location.lagerIdentifier))
			// When bestand is set, the first lambda given to ifSet converts the stock for display;
			// otherwise the second lambda hands null to toDisplay.
			OversizeField.setFieldValue(holder.stock_value, holder.stock_oversize_image, valueoversizeClickEventTrigger, toDisplay(record.location.bestand.ifSet({ BigDecimalConverter.userinput.toForeign(it) }, { null })))
			// Passes the card's parent, because getChildAdapterPosition expects a row view
			// attached directly to the RecyclerView.
			holder.cv.setOnClickListener { clickAction(it.parent as View) }
			// The colour is decided at bind time, so any rebind requested by selectItem refreshes
			// it.
			updateSelectionStyle(holder, item == mSelectedItem)
		}
	}

	private fun clickAction(v: View) {
		// Without a recycler the index falls back to -1, which equals NO_POSITION, so a tap clears
		// the selection instead of picking a row.
		val itemIndex = recycler?.getChildAdapterPosition(v) ?: -1

		if (itemIndex != RecyclerView.NO_POSITION) {
			selectItem(_visibleItems[itemIndex])
		} else {
			selectItem(null)
		}
	}

	/**
	 * A null record clears the selection. A record that is not among the visible items leaves the
	 * current selection untouched and notifies nobody.
	 */
	fun selectRecord(item: Record?, scrollToPosition: Boolean = false) {
		if (item != null) {
			val adapterItem = _visibleItems.find { it.value == item }
			if (adapterItem != null) {
				return selectItem(adapterItem, scrollToPosition)
			}
			return
		}
		selectItem(null, scrollToPosition)
	}

	/**
	 * Only one item is selected at a time. Observers receive the new item, or null when the
	 * selection is cleared, unless skipNotification is true.
	 */
	fun selectItem(item: AdapterItem<Record>?, scrollToPosition: Boolean = false, skipNotification: Boolean = false) {
		notifyItemChanged(mSelectedItem)

		mSelectedItem = item

		notifyItemChanged(item)
		// No scrolling happens when the selection is being cleared.
		if (scrollToPosition && item != null) scrollTo(item)

		if (skipNotification.not()) {
			mItemSelectedRepository.notifyObservers(item)
		}
	}

	/**
	 * Searches the visible items in order and selects the first match. When nothing matches it
	 * returns false and leaves the selection as it was.
	 */
	fun findAndSelect(predicate: (AdapterItem<Record>) -> Boolean, scrollToPosition: Boolean = false, skipNotification: Boolean = false): Boolean {
		val item = _visibleItems.find(predicate)

		if (item == null) {
			return false
		} else {
			selectItem(item, scrollToPosition, skipNotification)
			return true
		}
	}

	private fun notifyItemChanged(item: AdapterItem<Record>?) {
		// A null item has no row to refresh.
		if (item == null) return

		val position = _visibleItems.indexOf(mSelectedItem)
		if (position != -1) notifyItemChanged(position)
	}

	fun scrollToSelected() {
		getSelectedItem()?.let { scrollTo(it) }
	}

	fun scrollTo(item: AdapterItem<Record>) {
		// An item filtered out of _visibleItems has index -1 and is not scrolled to.
		val position = _visibleItems.indexOf(item)
		if (position != -1) recycler?.scrollToPosition(position)
	}

	/**
	 * updates selction style, this keeps item position
	 */
	private fun updateSelectionStyle(item: AdapterItem<Record>, isSelected: Boolean) {
		val itemPosition = _visibleItems.indexOf(item)

		if (itemPosition == -1) return

		val holder = recycler?.findViewHolderForAdapterPosition(itemPosition) as? Holder ?: return
		updateSelectionStyle(holder, isSelected)
	}

	private fun updateSelectionStyle(holder: Holder, isSelected: Boolean) {
		if (isSelected)
			holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_BackSelected, null))
		else
			holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_Back, null))
	}

	fun getSelectedItem() = mSelectedItem

	/**
	 * The owner sets this once the adapter is attached. While it is null, clicks clear the
	 * selection and scroll requests do nothing.
	 */
	var recycler: RecyclerView? = null
	/**
	 * Handed to OversizeField on every bind; valueoversizeClickEvent exposes the same repository
	 * to listeners.
	 */
	private val valueoversizeClickEventTrigger = Repository<TextView>()
	val valueoversizeClickEvent = RepositoryObservable(valueoversizeClickEventTrigger)

	private var mSelectedItem: AdapterItem<Record>? = null
	/**
	 * Receives every selection change that skipNotification does not suppress.
	 */
	private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()
	val itemSelectedObservable = RepositoryObservable(mItemSelectedRepository)

	companion object {
		// Each call builds a fresh adapter, so handlers never share selection state.
		fun handlerFactory() = ViewHandler(SelectFromViewAdapter())
	}
}
