/*
 * Drives a RecyclerView list of stock locations for an order, showing each location's identifier
 * and stock and letting one row be selected. onBindViewHolder fills each row from the adapter's
 * visible items, wires the oversize buttons to valueoversizeClickEvent and sends card clicks to
 * clickAction. Every selection path (clicks, selectRecord, findAndSelect) ends in selectItem,
 * which keeps the single mSelectedItem, rebinds the old and new rows so onBindViewHolder recolours
 * them, may scroll, and publishes the choice through itemSelectedObservable. Position lookup and
 * scrolling need recycler to be set by the owner; while it is null, clicks clear the selection and
 * scrolling does nothing.
 */
package com.garrolor.lagerbase.adapters.viewadapters.online.order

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

class SelectLocationViewAdapter:BaseViewAdapter<AdapterItem<SelectLocationViewAdapter.Record>,SelectLocationViewAdapter.Holder>(){
    /**
     * Record has no equals override, so selectRecord matches rows by reference, not by equal
     * location data.
     */
    class Record(
        val location:Location
    )

    /**
     * Looks up the row's views once per inflated row, so binding a recycled row reuses them
     * without calling findViewById again.
     */
    class Holder (itemView: View) : RecyclerView.ViewHolder(itemView){
        var cv : CardView
        var location_layout: ConstraintLayout
        var location_value : TextView
        var location_oversize_image : ImageButton
        var stock_layout : ConstraintLayout
        var stock_value : TextView
        var stock_oversize_image : ImageButton


        init {
            cv = itemView.findViewById(R.id.cv)
            location_layout = itemView.findViewById(R.id.location_layout)
            location_value = itemView.findViewById(R.id.location_value)
            location_oversize_image = itemView.findViewById(R.id.location_oversize_image)
            stock_layout = itemView.findViewById(R.id.stock_layout)
            stock_value = itemView.findViewById(R.id.stock_value)
            stock_oversize_image = itemView.findViewById(R.id.stock_oversize_image)
        }
    }

    /**
     * The single selected row, or null when nothing is selected; it is read when binding to choose
     * the card colour.
     */
    private var mSelectedItem: AdapterItem<Record>? = null
    /**
     * Only the oversize fields bound in onBindViewHolder receive this repository; outside code
     * observes it through valueoversizeClickEvent.
     */
    private val valueoversizeClickEventTrigger = Repository<TextView>()
    val valueoversizeClickEvent = RepositoryObservable(valueoversizeClickEventTrigger)
    /**
     * Receives the selected item, or null when the selection is cleared, on each selectItem call
     * that does not skip notification.
     */
    private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()
    val itemSelectedObservable = RepositoryObservable(mItemSelectedRepository)
    /**
     * Must be set by the owner; clickAction, scrollTo and the holder lookup all go through it.
     */
    var recycler: RecyclerView? = null


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): SelectLocationViewAdapter.Holder {

        return SelectLocationViewAdapter.Holder(
            LayoutInflater.from(viewGroup.context).
            inflate(R.layout.online_order_selectlocation_rvrecord, viewGroup, false)
        )

    }


    override fun onBindViewHolder(holder: SelectLocationViewAdapter.Holder, position: Int) {
        val item = get_visibleItems()[position]
        item.value?.let{
            val location:String = toDisplay(this,it.location.lagerIdentifier)
            // ifSet picks the converter lambda when a stock value is present and the null lambda
            // otherwise, and toDisplay receives the result.
            val stock = toDisplay(this,it.location.bestand.ifSet({ bestand -> BigDecimalConverter.userinput.toForeign(bestand) }, { null }))

            // Both fields share the one trigger, so observers get the TextView itself and can tell
            // location from stock by that view.
            OversizeField.setFieldValue(holder.location_value,holder.location_oversize_image,valueoversizeClickEventTrigger,location)
            OversizeField.setFieldValue(holder.stock_value,holder.stock_oversize_image,valueoversizeClickEventTrigger,stock)

            // The card's parent is passed because getChildAdapterPosition expects a direct child
            // of the RecyclerView.
            holder.cv.setOnClickListener { clickAction(it.parent as View) }

            // Every bind sets the colour, so a recycled holder never keeps the highlight of the
            // row it showed before.
            updateSelectionStyle(holder, (item == mSelectedItem))
        }
    }
    /*
----------------------------------------------------------------------------------------------------
Actions connected with the location view (selections)
----------------------------------------------------------------------------------------------------
*/
    private fun clickAction(v: View) {
        // Stays NO_POSITION when recycler is null or the view is no longer attached, and then the
        // else branch clears the selection.
        var adapterPosition: Int = RecyclerView.NO_POSITION
        if (recycler != null) {
            adapterPosition = recycler!!.getChildAdapterPosition(v)
        }
        if (adapterPosition != RecyclerView.NO_POSITION) {
            // A click never scrolls, but it does notify observers.
            selectItem(get_visibleItems()[adapterPosition], false, false)
        } else {
            selectItem(null, false, false)
        }
    }
    /**
     * Select the item containing the given [item]
     */
    fun selectRecord(item: Record?, scrollToPosition: Boolean = false) {
        if (item != null) {
            // If the record is not among the visible items, the method returns early: the
            // selection stays as it was and nobody is notified.
            selectItem(
                get_visibleItems().firstOrNull { it.value == item } ?: return,
                scrollToPosition
            )
        } else {
            selectItem(null, scrollToPosition)
        }
    }
    /**
     * Select the given [item]
     */
    fun selectItem(
        item: AdapterItem<Record>?,
        scrollToPosition: Boolean = false,
        skipNotification: Boolean = false
    ) {
        // Runs before mSelectedItem is reassigned, so the previously selected row is rebound and
        // loses its highlight; the call after the assignment rebinds the newly selected row.
        notifyItemChanged(mSelectedItem)
        mSelectedItem = item
        if (item != null) {
            notifyItemChanged(item)
            if (scrollToPosition) {
                scrollTo(item)
            }
        }
        if (!skipNotification) {
            // Passing null here tells observers that the selection was cleared.
            mItemSelectedRepository.notifyObservers(item)
        }
    }

    /**
     * Select the first item that matches the given [predicate].
     * Returns true, if such item is found, false otherwise.
     */
    fun findAndSelect(
        predicate: (AdapterItem<Record>) -> Boolean,
        scrollToPosition: Boolean = false,
        skipNotification: Boolean = false
    ): Boolean {
        // Items are scanned in visible order, so with two matches the earlier row wins.
        for (item in get_visibleItems()) {
            if (predicate(item)) {
                selectItem(item, scrollToPosition, skipNotification)
                return true
            }
        }

        return false
    }


    /**
     * A null item does nothing, and so does a selected item that is not currently visible.
     */
    private fun notifyItemChanged(item: AdapterItem<Record>?) {
        if (item == null)
            return
        val position = get_visibleItems().indexOf(mSelectedItem)
        if (position == -1)
            return
        notifyItemChanged(position)
    }

    /**
     * Scroll to the currently selected item
     */
    fun scrollToSelected() {
        selectedItem?.let { scrollTo(it) }
    }

    /**
     * Scroll to a specific item
     */
    fun scrollTo(item: AdapterItem<Record>) {
        val position = get_visibleItems().indexOf(item)
        // The call is skipped when the item is hidden or recycler is null.
        if (position != -1) {
            recycler?.scrollToPosition(position)
        }
    }
    /**
     * set the selected style for the view holder of an item.
     */
    private fun updateSelectionStyle(item: AdapterItem<Record>, isSelected: Boolean) {
        val position = get_visibleItems().indexOf(item)
        if (position == -1)
            return
        val holder = recycler?.findViewHolderForAdapterPosition(position) as? SelectLocationViewAdapter.Holder
        if (holder != null) {
            updateSelectionStyle(holder, isSelected)
        }
    }
    /**
     * Set the selected style for a view holder
     */
    private fun updateSelectionStyle(holder: SelectLocationViewAdapter.Holder, isSelected: Boolean) {
        if (isSelected) {
            holder.cv.setCardBackgroundColor(
                holder.cv.context.resources.getColor(
                    R.color.colorCardview_BackSelected,
                    null
                )
            )
        } else {
            holder.cv.setCardBackgroundColor(
                holder.cv.context.resources.getColor(
                    R.color.colorCardview_Back,
                    null
                )
            )
        }
    }
    /*
    ----------------------------------------------------------------------------------------------------
    factory constructor
    ----------------------------------------------------------------------------------------------------
    */
    companion object {
        /**
         * Wraps a new adapter in ViewHandler, so each call gives a handler with its own selection
         * state.
         */
        fun handlerFactory() = ViewHandler<SelectLocationViewAdapter, Holder, AdapterItem<Record>>(SelectLocationViewAdapter())
    }



    /**
     * The currently selected item in this view
     */
    val selectedItem: AdapterItem<Record>?
        get() = mSelectedItem


}
