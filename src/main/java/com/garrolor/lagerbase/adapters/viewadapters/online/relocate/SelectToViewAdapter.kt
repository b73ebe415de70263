/*
 * Shows storage locations in a RecyclerView as cards with a location and a stock field, and keeps
 * a single selected entry. A tap on a card, selectRecord, selectItem or findAndSelect all end in
 * selectItem, which redraws the old and new rows, can scroll to the new one and pushes it to
 * itemSelectedObservable. onBindViewHolder reads mSelectedItem to colour each card, so selection
 * state and binding share that field. Both fields go through OversizeField with one shared trigger
 * that feeds valueoversizeClickEvent.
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

class SelectToViewAdapter:
	BaseViewAdapter<AdapterItem<SelectToViewAdapter.Record>, SelectToViewAdapter.Holder>()
{
	/**
	 * Plain class, not a data class, so equality is by reference: selectRecord only finds a Record
	 * that is the same instance as one in the visible items.
	 */
	class Record(val location: Location)


	/**
	 * Has to be set by the owner; while null, a tap clears the selection and scrolling does
	 * nothing.
	 */
	var recycler: RecyclerView? = null

	/**
	 * The location and stock fields both use this one trigger, so observers of
	 * valueoversizeClickEvent get events from either field.
	 */
	private val valueoversizeClickEventTrigger = Repository<TextView>()
	val valueoversizeClickEvent = RepositoryObservable<TextView>(valueoversizeClickEventTrigger)

	private var mSelectedItem: AdapterItem<Record>? = null
	private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()
	/**
	 * Also receives null when the selection is cleared.
	 */
	val itemSelectedObservable =
		RepositoryObservable<AdapterItem<Record>?>(mItemSelectedRepository)

	companion object
	{
		fun handlerFactory() =
			ViewHandler(SelectToViewAdapter())
	}

	class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var cv: CardView = itemView.findViewById<View>(R.id.cv) as CardView

		var location_layout: ConstraintLayout = itemView.findViewById<View>(R.id.location_layout) as ConstraintLayout
		var location_oversize_image: ImageButton = itemView.findViewById<View>(R.id.location_oversize_image) as ImageButton
		var location_value: TextView = itemView.findViewById<View>(R.id.location_value) as TextView

		var stock_layout: ConstraintLayout = itemView.findViewById<View>(R.id.stock_layout) as ConstraintLayout
		var stock_oversize_image: ImageButton = itemView.findViewById<View>(R.id.stock_oversize_image) as ImageButton
		var stock_value: TextView = itemView.findViewById<View>(R.id.stock_value) as TextView
	}

	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
		val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_relocate_selectto_rvrecord, viewGroup, false)
		val viewHolder = Holder(view)

		return viewHolder
	}

	override fun onBindViewHolder(holder: Holder, position: Int) {
		val item: AdapterItem<Record> = get_visibleItems()[position]
		// Items without a value are left as they are and get no click handler.
		val record: Record = item.value ?: return

		OversizeField.setFieldValue(
			holder.location_value,
			holder.location_oversize_image,
			valueoversizeClickEventTrigger,
			toDisplay(record.location.lagerIdentifier)
		)

		OversizeField.setFieldValue(
			holder.stock_value,
			holder.stock_oversize_image,
			valueoversizeClickEventTrigger,
			toDisplay(record.location.bestand.ifSet({ BigDecimalConverter.userinput.toForeign(it) }, { null }))
		)


		// The card's parent is the row view passed to the recycler when looking up the position.
		holder.cv.setOnClickListener { clickAction(it.parent as View) }
		// Recycled holders can still show an earlier row's colour, so the style is set again on
		// every bind.
		updateSelectionStyle(holder, item == mSelectedItem)
	}

	private fun clickAction(view: View) {
		// Without a recycler, or for a row that is no longer attached, the index is NO_POSITION
		// and the tap clears the selection.
		val index = recycler?.getChildAdapterPosition(view) ?: RecyclerView.NO_POSITION
		if (index != RecyclerView.NO_POSITION) {
			selectItem(get_visibleItems()[index])
		} else {
			selectItem(null)
		}
	}

	fun selectRecord(record: Record?, scrollToPosition: Boolean = false)
	{
		if (record == null) {
			selectItem(null, scrollToPosition)
		} else {
			// If no visible item holds this exact Record, the current selection stays as it is.
			val item = get_visibleItems().firstOrNull { it.value == record } ?: return
			selectItem(item, scrollToPosition)
		}
	}

	fun selectItem(
		item: AdapterItem<Record>?,
		scrollToPosition: Boolean = false,
		skipNotification: Boolean = false
	) {
		// Redraws the row of the old selection before it is replaced, so that row loses the
		// highlight.
		notifyItemChanged(mSelectedItem)
		mSelectedItem = item
		if (item != null) {
			// Redraws the newly selected row. Clearing the selection with null only redraws the
			// old row.
			notifyItemChanged(item)
			if (scrollToPosition) scrollTo(item)
		}

		// With skipNotification the selection still changes, but observers are not told.
		if (!skipNotification) {
			mItemSelectedRepository.notifyObservers(item)
		}
	}

	fun findAndSelect(
		predicate: (AdapterItem<Record>) -> Boolean,
		scrollToPosition: Boolean = false,
		skipNotification: Boolean = false
	): Boolean {
		// Only the first visible item that matches is selected. The result tells whether any item
		// matched.
		get_visibleItems().forEach { item ->
			if (predicate(item)) {
				selectItem(item, scrollToPosition, skipNotification)
				return true
			}
		}
		return false
	}

	/**
	 * Redraws the row of the current mSelectedItem. The argument only serves to skip the call when
	 * it is null.
	 */
	private fun notifyItemChanged(item: AdapterItem<Record>?) {
		if (item == null) return

		val index = get_visibleItems().indexOf(mSelectedItem)
		if (index == -1) return

		notifyItemChanged(index)
	}

	fun scrollToSelected() {
		val item = mSelectedItem ?: return
		scrollTo(item)
	}

	fun scrollTo(item: AdapterItem<Record>) {
		val index = get_visibleItems().indexOf(item)
		if (index == -1) return

		recycler?.scrollToPosition(index)
	}

	private fun updateSelectionStyle(item: AdapterItem<Record>, isSelected: Boolean) {
		val index = get_visibleItems().indexOf(item)
		if (index == -1) return

		// Only rows that are on screen have a holder. Off-screen rows get their colour when they
		// are next bound.
		recycler?.findViewHolderForAdapterPosition(index)?.let {
			if (it is Holder) {
				updateSelectionStyle(it, isSelected)
			}
		}

	}

	private fun updateSelectionStyle(holder: Holder, isSelected: Boolean) {
		if (isSelected) {
			holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_BackSelected, null))
		} else {
			holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_Back, null))
		}
	}

	fun getSelectedItem(): AdapterItem<Record>? {
		return mSelectedItem
	}
}
