/*
 * Shows storage locations with their stock in a RecyclerView and keeps at most one of them
 * selected. Each bound row passes the location identifier and the stock through OversizeField, and
 * all rows share one Repository for oversize button taps, which valueoversizeClickEvent exposes. A
 * tap on a card, selectRecord and findAndSelect all end in selectItem. selectItem redraws the old
 * and new rows and, unless told to skip, pushes the new selection to itemSelectedObservable. The
 * owner must set recycler, or taps cannot resolve their position and scrolling does nothing.
 */
package com.garrolor.lagerbase.adapters.viewadapters.online.incoming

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

class SelectLocationViewAdapter :
    BaseViewAdapter<AdapterItem<SelectLocationViewAdapter.Record>, SelectLocationViewAdapter.Holder>() {
    /**
     * While this is null, every tap resolves to no position and clears the selection, and scrollTo
     * does nothing.
     */
    var recycler: RecyclerView? = null

    private val valueoversizeClickEventTrigger = Repository<TextView>()
    val valueoversizeClickEvent = RepositoryObservable<TextView>(valueoversizeClickEventTrigger)

    private var mSelectedItem: AdapterItem<Record>? = null
    /**
     * Receives the new selection, null included, each time selectItem runs without
     * skipNotification.
     */
    private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()
    val selectedItem get() = mSelectedItem
    val itemSelectedObservable = RepositoryObservable(mItemSelectedRepository)


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): Holder {
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.online_incoming_selectlocation_rvrecord, viewGroup, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = _visibleItems[position]
        // If the item holds no record, nothing is set, so the row keeps whatever its recycled view
        // last showed, background included.
        item.value?.also { record ->
            OversizeField.setFieldValue(
                holder.location_value,
                holder.location_oversize_image,
                valueoversizeClickEventTrigger,
                toDisplay(record.location.lagerIdentifier)
            )
            // ifSet's first lambda runs the stock through the user-input converter, and its second
            // lambda hands null to toDisplay instead.
            OversizeField.setFieldValue(
                holder.stock_value,
                holder.stock_oversize_image,
                valueoversizeClickEventTrigger,
                toDisplay(record.location.bestand.ifSet({
                    BigDecimalConverter.userinput.toForeign(it)
                }, { null }))
            )

            // the card's parent is the item root known to the RecyclerView
            holder.cv.setOnClickListener { clickAction(it.parent as View) }

            // This is reapplied on every bind because views are recycled: a row that was drawn as
            // selected must be reset when it shows another item.
            updateSelectionStyle(holder, item == mSelectedItem)
        }
    }

    /**
     * Maps the tapped row back to an adapter position. A detached view or a null recycler gives
     * NO_POSITION, and that clears the selection instead of keeping the old one.
     */
    private fun clickAction(view: View) {
        val position = recycler?.getChildAdapterPosition(view) ?: RecyclerView.NO_POSITION

        if (position != RecyclerView.NO_POSITION) {
            selectItem(_visibleItems[position])
        } else {
            selectItem(null)
        }
    }


    /**
     * Example: A is selected and B is picked. The first call redraws A's row while mSelectedItem
     * is still A. After the assignment, the second call redraws B's row, so both backgrounds
     * update. Passing null only redraws the old row. With skipNotification, callers can change the
     * selection without telling observers.
     */
    fun selectItem(item: AdapterItem<Record>?, scrollToPosition: Boolean = false, skipNotification: Boolean = false) {
        notifyItemChanged(mSelectedItem)
        mSelectedItem = item
        if (item != null) {
            notifyItemChanged(item)
            if (scrollToPosition) {
                scrollTo(item)
            }
        }
        if (!skipNotification) mItemSelectedRepository.notifyObservers(item)
    }
    /**
     * Record does not override equals, so matching is by reference, and only the very instance
     * held in a visible item is found. If none matches, the selection stays as it was and
     * observers are not told. A null argument always clears the selection.
     */
    fun selectRecord(item: Record?, scrollToPosition: Boolean = false) {
        if(item != null){
            _visibleItems.firstOrNull { it.value == item }?.also {
                selectItem(it, scrollToPosition)
            }
        }else{
            selectItem(null, scrollToPosition)
        }
    }


    private fun notifyItemChanged(item: AdapterItem<Record>?) {
        if (item == null) return
        val index = _visibleItems.indexOf(mSelectedItem)
        if (index == -1) return
        notifyItemChanged(index)
    }

    private fun updateSelectionStyle(holder: Holder, isSelected: Boolean) {
        if (isSelected) {
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_BackSelected,null))
        } else {
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_Back,null))
        }
    }

    fun scrollToSelected() {
        // Does nothing when no item is selected.
        selectedItem?.also { scrollTo(it) }
    }

    fun scrollTo(item: AdapterItem<Record>) {
        // Items not in _visibleItems, for example filtered out, are ignored without scrolling.
        val index = _visibleItems.indexOf(item)
        if (index == -1) return
        recycler?.scrollToPosition(index)
    }

    private fun updateSelectionStyle(item: AdapterItem<Record>, isSelected: Boolean) {
        val index = _visibleItems.indexOf(item)
        if (index == -1) return
        (recycler?.findViewHolderForAdapterPosition(index) as? Holder)?.also {
            updateSelectionStyle(it, isSelected)
        }
    }

    /**
     * Stops at the first visible item that matches, in list order. With no match the selection is
     * left untouched and false is returned.
     */
    fun findAndSelect(predicate: (AdapterItem<Record>) -> Boolean, scrollToPosition: Boolean = false, skipNotification: Boolean = false):Boolean {
        _visibleItems.forEach {
            if (predicate(it)) {
                selectItem(it, scrollToPosition, skipNotification)
                return true
            }
        }
        return false
    }

    companion object {
        fun handlerFactory(): ViewHandler<SelectLocationViewAdapter, Holder, AdapterItem<Record>> {
            return ViewHandler(SelectLocationViewAdapter())
        }
    }



    /**
     * Looks up the row's views once, at creation, so that binding does no view lookups.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView = itemView.findViewById(R.id.cv)


        var location_layout: ConstraintLayout = itemView.findViewById(R.id.location_layout)
        var location_value: TextView = itemView.findViewById(R.id.location_value)
        var location_oversize_image: ImageButton =
            itemView.findViewById(R.id.location_oversize_image)
        var stock_layout: ConstraintLayout = itemView.findViewById(R.id.stock_layout)
        var stock_value: TextView = itemView.findViewById(R.id.stock_value)
        var stock_oversize_image: ImageButton =
            itemView.findViewById(R.id.stock_oversize_image)


    }

    /**
     * Wraps one Location. As a plain class, its equality is identity, and selectRecord relies on
     * that.
     */
    class Record (val location: Location) {


    }
}
