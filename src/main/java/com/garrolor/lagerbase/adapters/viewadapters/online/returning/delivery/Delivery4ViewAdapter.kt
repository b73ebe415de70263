/*
 * Lists storage locations for a delivery return as selectable cards and reports clicks and
 * selection changes to observers. Each bind writes the location's lagerIdentifier through
 * OversizeField, which is handed the trigger behind valueoversizeClickEvent. It also colours the
 * card by comparing its item with mSelectedItem. Card clicks, selectRecord and findAndSelect all
 * end in selectItem, which redraws the old and new rows, can scroll, and publishes the item on
 * itemSelectedObservable. The owner must assign recycler before clicks can resolve a position or
 * scrolling can happen.
 */
package com.garrolor.lagerbase.adapters.viewadapters.online.returning.delivery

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
import com.garrolor.lagerbase.data.webservice.datas.Location

class Delivery4ViewAdapter
    : BaseViewAdapter<AdapterItem<Delivery4ViewAdapter.Record>, Delivery4ViewAdapter.Holder>() {

    class Record(
        val location: Location
    )

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView = itemView.findViewById(R.id.cv)
        var location_layout: ConstraintLayout = itemView.findViewById(R.id.location_layout)
        var location_oversize_image: ImageButton = itemView.findViewById(R.id.location_oversize_image)
        var location_value: TextView = itemView.findViewById(R.id.location_value)
    }

    companion object {
        fun handlerFactory(): ViewHandler<Delivery4ViewAdapter, Holder, AdapterItem<Record>> {
            return ViewHandler(Delivery4ViewAdapter())
        }
    }

    // Handed to OversizeField on every bind; the public observable wraps it, so callers can
    // subscribe but cannot emit.
    private val valueoversizeClickEventTrigger = Repository<TextView>()
    val valueoversizeClickEvent: RepositoryObservable<TextView> = RepositoryObservable(valueoversizeClickEventTrigger)

    private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()
    val itemSelectedObservable = RepositoryObservable(mItemSelectedRepository)
    private var mSelectedItem: AdapterItem<Record>? = null

    var recycler: RecyclerView? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Delivery4ViewAdapter.Holder {
        val v: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_returning_delivery4_rvrecord, viewGroup, false)
        return Delivery4ViewAdapter.Holder(v)
    }

    override fun onBindViewHolder(holder: Delivery4ViewAdapter.Holder, position: Int) {
        with(get_visibleItems()[position]) {
            value ?.let { ref ->
                OversizeField.setFieldValue(holder.location_value, holder.location_oversize_image, valueoversizeClickEventTrigger, toDisplay(ref.location.lagerIdentifier))
                holder.cv.setOnClickListener {
                    clickAction(it.parent as View)
                }

                updateSelectionStyle(holder, this == mSelectedItem)
            }
        }
    }

    private fun clickAction(view: View) {
        // With a null recycler the position is -1, which equals RecyclerView.NO_POSITION. Such a
        // click deselects and notifies observers with null.
        val position = recycler?.getChildAdapterPosition(view) ?: -1
        if (position != RecyclerView.NO_POSITION) {
            val item = get_visibleItems()[position]

            selectItem(item)
        } else {
            selectItem(null)
        }
    }

    fun selectRecord(record: Record?, scrollToPosition: Boolean = false) {
        if (record != null) {
            // Record is a plain class, so this matches only the same instance. An unmatched record
            // returns with the selection unchanged, whereas null clears it.
            val item = get_visibleItems().find { it.value == record } ?: return
            selectItem(item, scrollToPosition)
        } else {
            selectItem(null, scrollToPosition)
        }
    }

    fun selectItem(item: AdapterItem<Record>?, scrollToPosition: Boolean = false, skipNotification: Boolean = false) {
        // This must come before the assignment, because the helper redraws the row at
        // mSelectedItem's index. Here it refreshes the old row in its unselected colour; the later
        // call refreshes the new one.
        notifyItemChanged(mSelectedItem)
        mSelectedItem = item
        item?.let {
            notifyItemChanged(item)
            if (scrollToPosition)
                scrollTo(item)
        }
        // With skipNotification the selection and redraw still happen; only the observers are not
        // told.
        if (!skipNotification)
            mItemSelectedRepository.notifyObservers(item)
    }

    fun findAndSelect(predicate: (AdapterItem<Record>) -> Boolean, scrollToPosition: Boolean = false, skipNotification: Boolean = false): Boolean {
        // Returns false and leaves the current selection untouched when no visible item matches.
        val matchingRecord = get_visibleItems().find(predicate) ?: return false
        selectItem(matchingRecord, scrollToPosition, skipNotification)
        return true
    }

    private fun notifyItemChanged(item: AdapterItem<Record>?) {
        item?.let {
            // The argument only decides whether anything runs. The refreshed row is the one at
            // mSelectedItem's index at the time of the call.
            val index = get_visibleItems().indexOf(mSelectedItem)
            if (index == -1) return@notifyItemChanged

            notifyItemChanged(index)
        }
    }

    fun scrollToSelected() {
        selectedItem?.let {
            scrollTo(it)
        }
    }

    fun scrollTo(item: AdapterItem<Record>) {
        val index = get_visibleItems().indexOf(item)
        if (index != -1)
            recycler?.scrollToPosition(index)
    }

    private fun updateSelectionStyle(item: AdapterItem<Record>, isSelected: Boolean) {
        val index = get_visibleItems().indexOf(item)
        // Only recolours a holder that is currently bound; other rows pick up the colour on their
        // next bind.
        if (index == -1) return
        (recycler?.findViewHolderForAdapterPosition(index) as? Holder)?.let {
            updateSelectionStyle(it, isSelected)
        }
    }

    private fun updateSelectionStyle(holder: Holder, isSelected: Boolean) {
        if (isSelected) {
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_BackSelected, null))
        } else {
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_Back, null))
        }
    }

    val selectedItem: AdapterItem<Record>?
        get() = mSelectedItem
}
