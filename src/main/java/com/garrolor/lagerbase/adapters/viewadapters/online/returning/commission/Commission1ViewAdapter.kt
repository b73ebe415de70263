/*
 * Lists picking records as cards showing a commission number, customer name and reference, and
 * tracks one selected record. Rows are bound by position from the base adapter's visible items,
 * and each value goes through OversizeField together with one shared repository that outside code
 * observes through valueoversizeClickEvent. Card clicks, selectRecord and findAndSelect pass their
 * choice to selectItem, which redraws the old and new rows, can scroll to the new one and
 * publishes the choice on itemSelectedObservable. The owner must assign recycler for clicks and
 * scrolling to resolve positions.
 */
package com.garrolor.lagerbase.adapters.viewadapters.online.returning.commission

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
import com.garrolor.lagerbase.data.webservice.datas.Picking

class Commission1ViewAdapter : BaseViewAdapter<AdapterItem<Commission1ViewAdapter.Record>, Commission1ViewAdapter.Holder>() {

    /**
     * Plain class with no equals override, so selectRecord matches records by identity, not by
     * equal field values.
     */
    class Record(
            val picking: Picking,
            val customerName: String,
            val reference: String
    )

    /**
     * Looks up the card and, for each of the three fields, its layout, value text and oversize
     * button once, so binding doesn't search the view tree again.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Order row controls
        var cv: CardView
        var customer_layout: ConstraintLayout
        var customer_value: TextView
        var customer_oversize_image: ImageButton
        var reference_layout: ConstraintLayout
        var reference_value: TextView
        var reference_oversize_image: ImageButton
        var commission_layout: ConstraintLayout
        var commission_value: TextView
        var commission_oversize_image: ImageButton
        init {
            // Order row controls
            cv = itemView.findViewById(R.id.cv) as CardView
            customer_layout = itemView.findViewById(R.id.customer_layout)
            customer_value = itemView.findViewById(R.id.customer_value)
            customer_oversize_image = itemView.findViewById(R.id.customer_oversize_image)
            reference_layout = itemView.findViewById(R.id.reference_layout)
            reference_value = itemView.findViewById(R.id.reference_value)
            reference_oversize_image = itemView.findViewById(R.id.reference_oversize_image)
            commission_layout = itemView.findViewById(R.id.commission_layout)
            commission_value = itemView.findViewById(R.id.commission_value)
            commission_oversize_image = itemView.findViewById(R.id.commission_oversize_image)
        }
    }

    /**
     * Needed to turn a clicked view into an adapter position and to scroll; while it is null, a
     * click clears the selection and scrollTo does nothing.
     */
    var recycler : RecyclerView? = null


    /**
     * Shared by all three fields of every row.
     */
    private val valueoversizeClickEventTrigger = Repository<TextView>()
    val valueoversizeClickEvent: RepositoryObservable<TextView> =
            RepositoryObservable(valueoversizeClickEventTrigger)

    /**
     * Compared by equality with each bound item to choose the card colour; also the item whose
     * position the private notifyItemChanged looks up.
     */
    private var mSelectedItem: AdapterItem<Record>? = null

    /**
     * Receives every selection change, including null, unless selectItem is called with
     * skipNotification.
     */
    private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()
    val itemSelectedObservable: RepositoryObservable<AdapterItem<Record>?> = RepositoryObservable(mItemSelectedRepository)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
        //Inflate the layout, initialize the View Holder
        val v: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_returning_commission1_rvrecord, viewGroup, false)

        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = _visibleItems[position]
        // Items whose value is null are not bound.
        val rec = item.value ?: return

        OversizeField.setFieldValue(
                holder.commission_value,
                holder.commission_oversize_image,
                valueoversizeClickEventTrigger,
                this.toDisplay(rec.picking.kommissionierungNr.toString()))
        OversizeField.setFieldValue(
                holder.customer_value,
                holder.customer_oversize_image,
                valueoversizeClickEventTrigger,
                this.toDisplay(rec.customerName))
        OversizeField.setFieldValue(
                holder.reference_value,
                holder.reference_oversize_image,
                valueoversizeClickEventTrigger,
                this.toDisplay(rec.reference))

        // The card's parent, not the card, is resolved to a position; getChildAdapterPosition
        // expects a direct child of the RecyclerView, so the card must sit one level below the row
        // root.
        holder.cv.setOnClickListener { clickAction(it.parent as View) }

        // Reapplied on every bind because a recycled holder may still carry the colour of another
        // row.
        updateSelectionStyle(holder, item == mSelectedItem)
    }

    private fun clickAction(view: View) {
        // A null recycler gives -1, which equals RecyclerView.NO_POSITION, so the click then
        // clears the selection.
        var pos = recycler?.getChildAdapterPosition(view) ?: -1

        if (pos != RecyclerView.NO_POSITION) {
            selectItem(_visibleItems[pos])
        } else {
            selectItem(null)
        }
    }

    fun selectRecord(item: Record?, scrollToPosition: Boolean = false) {
        if (item != null) {
            // A record that is not among the visible items leaves the selection untouched and
            // sends nothing to observers.
            val item1 = _visibleItems.find { it.value == item }?: return
            selectItem(item1 ,scrollToPosition)
        } else {
            selectItem(null ,scrollToPosition)
        }

    }
    fun selectItem(item: AdapterItem<Record>?, scrollToPosition: Boolean = false, skipNotification: Boolean = false) {

        // The private notifyItemChanged redraws the position of mSelectedItem, not of its
        // argument, so it runs once before the reassignment for the old row and once after for the
        // new one; moving from position 2 to 5 redraws 2, then 5.
        mSelectedItem?.let { notifyItemChanged(it) }
        mSelectedItem = item
        mSelectedItem?.let {
            notifyItemChanged(it)
            if(scrollToPosition) scrollTo(it)
        }
        if (!skipNotification) {
            mItemSelectedRepository.notifyObservers(item)
        }
    }

    fun findAndSelect(predicate: (AdapterItem<Record>) -> Boolean, scrollToPosition: Boolean = false, skipNotification: Boolean = false): Boolean {
        // any stops at the first match, so only the first matching visible item is selected; with
        // no match nothing changes and false is returned.
        return _visibleItems.any {
            if (predicate(it)) {
                selectItem(it, scrollToPosition, skipNotification)
                true
            } else false
        }
    }

    private fun notifyItemChanged(item: AdapterItem<Record>?) {
        item ?: return
        // indexOf returns -1 for a missing item, the same value as NO_POSITION, so an item outside
        // the visible list is not redrawn.
        val oldPos = _visibleItems.indexOf(mSelectedItem)
        if (oldPos == RecyclerView.NO_POSITION ) return
        notifyItemChanged(oldPos)
    }

    fun scrollToSelected() {
        selectedItem?.let {
            scrollTo(it)
        }
    }

    fun scrollTo(item:AdapterItem<Record>) {
        // Only visible items can be scrolled to.
        val newPos = _visibleItems.indexOf(item)
        if(newPos != RecyclerView.NO_POSITION) recycler?.scrollToPosition(newPos)
    }

    /**
     * Restyles a row directly while a holder is laid out for it; rows without one get the right
     * colour on their next bind.
     */
    private fun updateSelectionStyle(item: AdapterItem<Record>, isSelected: Boolean) {
        val pos = _visibleItems.indexOf(item)

        if (pos == RecyclerView.NO_POSITION) return
        val holder = recycler?.findViewHolderForAdapterPosition(pos)

        (holder as? Holder)?.let {
            updateSelectionStyle(it ,isSelected)
        }
    }
    private fun updateSelectionStyle(holder: Holder, isSelected: Boolean) {
        if (isSelected) {
            // A null theme makes getColor read the colour resource as defined.
            val color = holder.cv.context.resources.getColor(R.color.colorCardview_BackSelected, null)
            holder.cv.setCardBackgroundColor(color)

        } else {
            val color = holder.cv.context.resources.getColor(R.color.colorCardview_Back, null)
            holder.cv.setCardBackgroundColor(color)
        }
    }

    companion object {
        /**
         * Each call builds a fresh adapter, so selection and observers are not shared between
         * handlers.
         */
        fun handlerFactory() = ViewHandler(Commission1ViewAdapter())
    }

    /**
     * Read-only, so changes go through selectItem and rows and observers stay in step.
     */
    val selectedItem: AdapterItem<Record>?
        get() = mSelectedItem

}
