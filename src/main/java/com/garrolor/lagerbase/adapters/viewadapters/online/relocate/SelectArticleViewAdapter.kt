/*
 * Shows a list of articles as cards, each with its article number and description, and lets the
 * user pick one. Binding fills both fields through OversizeField and reports oversize taps through
 * valueoversizeClickEvent. A tap on a card is mapped back to an adapter position through recycler
 * and handed to selectItem. selectItem keeps one selection in mSelectedItem, asks for the old and
 * new rows to be rebound so onBindViewHolder repaints their card colour, can scroll to the row,
 * and publishes the choice on itemSelectedObservable. The owner must set recycler before clicks or
 * scrolling can resolve positions.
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
import com.garrolor.lagerbase.common.extensions.toDisplay
import com.garrolor.lagerbase.data.webservice.datas.Article

class SelectArticleViewAdapter : BaseViewAdapter<AdapterItem<SelectArticleViewAdapter.Record>, SelectArticleViewAdapter.Holder>() {
    companion object {
        /**
         * Each call creates a separate adapter, with its own selection, wrapped in a ViewHandler.
         */
        fun handlerFactory(): ViewHandler<SelectArticleViewAdapter, Holder, AdapterItem<Record>> {
            return ViewHandler(SelectArticleViewAdapter())
        }
    }

    /**
     * Record does not override equals, so selectRecord only matches a row that holds this same
     * Record instance.
     */
    class Record(val article: Article)

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView
        var articlenumber_layout: ConstraintLayout
        var articlenumber_oversize_image: ImageButton
        var articlenumber_value: TextView
        var articledescription_layout: ConstraintLayout
        var articledescription_oversize_image: ImageButton
        var articledescription_value: TextView

        init {
            cv = itemView.findViewById<CardView>(R.id.cv)
            articlenumber_layout = itemView.findViewById<ConstraintLayout>(R.id.articlenumber_layout)
            articlenumber_oversize_image = itemView.findViewById<ImageButton>(R.id.articlenumber_oversize_image)
            articlenumber_value = itemView.findViewById<TextView>(R.id.articlenumber_value)
            articledescription_layout = itemView.findViewById<ConstraintLayout>(R.id.articledescription_layout)
            articledescription_oversize_image = itemView.findViewById<ImageButton>(R.id.articledescription_oversize_image)
            articledescription_value = itemView.findViewById<TextView>(R.id.articledescription_value)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_relocate_selectarticle_rvrecord, viewGroup, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item: AdapterItem<Record> = _visibleItems[position] as AdapterItem<Record>
        // An item without a value skips all binding, including the click listener and the
        // selection colour.
        val value = item.value ?: return

        // Both fields pass the same trigger, so the events it carries hold only a TextView.
        OversizeField.setFieldValue(
            holder.articlenumber_value, holder.articlenumber_oversize_image,
            valueoversizeClickEventTrigger, toDisplay(value.article.artNr)
        )

        OversizeField.setFieldValue(
            holder.articledescription_value, holder.articledescription_oversize_image,
            valueoversizeClickEventTrigger, toDisplay(value.article.bezeichnung)
        )

        // Each bind replaces the listener left by the row's previous item.
        holder.cv.setOnClickListener { v: View -> this.clickAction(v.parent as View) }
        // The colour is decided at bind time by comparing with mSelectedItem, so selectItem only
        // has to request a rebind of the affected rows.
        updateSelectionStyle(holder, item == mSelectedItem)
    }

    /**
     * This must be the RecyclerView that shows this adapter. While it is null, taps clear the
     * selection and scrolling does nothing.
     */
    var recycler: RecyclerView? = null

    // The card's parent is the record's root view, whose adapter position identifies the item.
    private fun clickAction(view: View) {
        // A null recycler, or a view that is not a direct child, gives NO_POSITION, and the tap
        // clears the selection instead of picking a row.
        val itemPosition = if (recycler == null) RecyclerView.NO_POSITION else recycler!!.getChildAdapterPosition(
            view
        )
        if (itemPosition != RecyclerView.NO_POSITION) {
            selectItem(_visibleItems[itemPosition] as AdapterItem<Record>)
        } else {
            selectItem(null)
        }
    }

    /**
     * This trigger is handed to OversizeField on every bind; only the read-only observable below
     * is public.
     */
    private val valueoversizeClickEventTrigger = Repository<TextView>()
    val valueoversizeClickEvent = RepositoryObservable(valueoversizeClickEventTrigger)

    /**
     * This holds a single selection, and null means nothing is selected.
     */
    private var mSelectedItem: AdapterItem<Record>? = null
    /**
     * Observers receive the new selection, including null when it is cleared.
     */
    private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()
    val itemSelectedObservable = RepositoryObservable(mItemSelectedRepository)

    fun getSelectedItem() = mSelectedItem

    /**
     * A record that is not among the visible items returns early and leaves the selection
     * unchanged, with no notification. A null record clears the selection.
     */
    fun selectRecord(item: Record?, scrollToPosition: Boolean = false) {
        if (item != null) {
            val sectionItem = _visibleItems.firstOrNull { it.value == item } ?: return
            selectItem(sectionItem, scrollToPosition)
        } else {
            selectItem(null, scrollToPosition)
        }
    }


    /**
     * Observers are notified on every call unless skipNotification is set, even when item is null
     * or already selected.
     */
    fun selectItem(item: AdapterItem<Record>?, scrollToPosition: Boolean = false, skipNotification: Boolean = false) {
        // This must run before mSelectedItem is reassigned, because the helper finds the row
        // through the stored selection. This call refreshes the old row and the later call
        // refreshes the new one.
        if (mSelectedItem != null) {
            notifyItemChanged(mSelectedItem)
        }

        mSelectedItem = item

        if (item != null) {
            notifyItemChanged(item)

            if (scrollToPosition) {
                scrollTo(item)
            }
        }
        if (!skipNotification) {
            mItemSelectedRepository.notifyObservers(item)
        }
    }


    /**
     * Selects the first visible item the predicate accepts and returns true. It returns false and
     * leaves the selection unchanged when nothing matches, including on an empty list.
     */
    fun findAndSelect(predicate: (AdapterItem<Record>) -> Boolean, scrollToPosition: Boolean = false, skipNotification: Boolean = false): Boolean {
        for (item in _visibleItems) {
            if (predicate(item)) {
                selectItem(item, scrollToPosition, skipNotification)
                return true
            }
        }
        return false
    }


    private fun notifyItemChanged(item: AdapterItem<Record>?) {
        if (item == null) return
        // The position comes from mSelectedItem, so callers must call this while mSelectedItem is
        // the row to refresh, as selectItem does.
        val position = _visibleItems.indexOf(mSelectedItem)
        // indexOf returns -1 for an item that is not visible, which equals NO_POSITION, so such
        // items are skipped.
        if (position == RecyclerView.NO_POSITION) return
        notifyItemChanged(position)
    }

    fun scrollToSelected() {
        val item = getSelectedItem()
        if (item != null) {
            scrollTo(item)
        }
    }

    /**
     * Scrolls only when the item is in the visible list and recycler is set.
     */
    fun scrollTo(item: AdapterItem<Record>) {
        val position = _visibleItems.indexOf(item)
        if (position != RecyclerView.NO_POSITION) {
            recycler?.scrollToPosition(position)
        }
    }


    private fun updateSelectionStyle(item: AdapterItem<Record>, isSelected: Boolean) {
        val position = _visibleItems.indexOf(item)
        if (position == RecyclerView.NO_POSITION) return
        val holder = recycler?.findViewHolderForAdapterPosition(position)
        if (holder is Holder)
            updateSelectionStyle(holder, isSelected)
    }

    /**
     * Only the card background changes here, and the colours are read from resources with no
     * theme.
     */
    private fun updateSelectionStyle(holder: Holder, isSelected: Boolean) {
        if (isSelected) {
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_BackSelected, null))
        } else {
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_Back, null))
        }
    }
}
