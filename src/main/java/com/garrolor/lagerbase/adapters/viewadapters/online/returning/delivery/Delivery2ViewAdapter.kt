/*
 * Binds delivery note positions to card rows of a RecyclerView and tracks one selected row. Each
 * row shows article number, quantity, article description and returned quantity through
 * OversizeField, and all of these fields share one click trigger that outside code observes
 * through valueoversizeClickEvent. Tapping a card resolves its adapter position through the
 * recycler field and passes the matching visible item to selectItem. selectItem refreshes the old
 * and new rows, can scroll, and publishes the new selection to itemSelectedObservable. The owner
 * must set recycler for clicks to resolve and for scrolling to work, and every index is taken from
 * get_visibleItems.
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
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.common.extensions.toDisplay
import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import com.garrolor.lagerbase.data.webservice.datas.Deliverynoteposition

/**
 * Rows come from get_visibleItems, so every position used for binding, clicks and scrolling refers
 * to the visible list, not to all items.
 */
class Delivery2ViewAdapter : BaseViewAdapter<AdapterItem<Delivery2ViewAdapter.Record>, Delivery2ViewAdapter.Holder>() {
    /**
     * This is a plain class, so selectRecord matches records by reference, not by field values.
     */
    class Record(val deliverynoteposition: Deliverynoteposition)

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView = itemView.findViewById(R.id.cv)
        var articlenumber_layout: ConstraintLayout = itemView.findViewById(R.id.articlenumber_layout)
        var articlenumber_oversize_image: ImageButton = itemView.findViewById(R.id.articlenumber_oversize_image)
        var articlenumber_value: TextView = itemView.findViewById(R.id.articlenumber_value)

        var quantity_layout: ConstraintLayout = itemView.findViewById(R.id.quantity_layout)
        var quantity_oversize_image: ImageButton = itemView.findViewById(R.id.quantity_oversize_image)
        var quantity_value: TextView = itemView.findViewById(R.id.quantity_value)

        var articledescription_layout: ConstraintLayout = itemView.findViewById(R.id.articledescription_layout)
        var articledescription_oversize_image: ImageButton =
            itemView.findViewById(R.id.articledescription_oversize_image)
        var articledescription_value: TextView = itemView.findViewById(R.id.articledescription_value)

        var return_layout: ConstraintLayout = itemView.findViewById(R.id.return_layout)
        var return_oversize_image: ImageButton =
            itemView.findViewById(R.id.return_oversize_image)
        var return_value: TextView = itemView.findViewById(R.id.return_value)
    }

    /**
     * While this is null, clicks always clear the selection and scrollTo does nothing.
     */
    var recycler: RecyclerView? = null

    // Click events
    private val valueoversizeClickEventTrigger = Repository<TextView>()
    /**
     * One trigger serves all four fields of every row, so observers get values typed as TextView
     * with no separate row or field indicator.
     */
    val valueoversizeClickEvent: RepositoryObservable<TextView> =
        RepositoryObservable(valueoversizeClickEventTrigger)

    // selected item
    private var mSelectedItem: AdapterItem<Record>? = null
    /**
     * Carries null when the selection is cleared.
     */
    private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()
    val itemSelectedObservable: RepositoryObservable<AdapterItem<Record>?> =
        RepositoryObservable(mItemSelectedRepository)

    companion object {
        // Wraps a fresh adapter in a ViewHandler, so each call builds a new adapter with its own
        // selection state.
        fun handlerFactory(): ViewHandler<Delivery2ViewAdapter, Holder, AdapterItem<Record>> {
            return ViewHandler(Delivery2ViewAdapter())
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): Holder {
        val context = viewGroup.context
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        val card = inflater.inflate(R.layout.online_returning_delivery2_rvrecord, viewGroup, false)
        val holder = Holder(card)

        return holder
    }

    override fun onBindViewHolder(holder: Holder, i: Int) {
        val item = get_visibleItems()[i]
        val record = item.value
        // When the item's value is null, nothing is bound: no field values, no click listener and
        // no selection colour, so a reused holder keeps what it last showed.
        if (record != null) {

            // setup data
            OversizeField.setFieldValue(
                holder.articlenumber_value,
                holder.articlenumber_oversize_image,
                valueoversizeClickEventTrigger,
                toDisplay(this, record.deliverynoteposition.artikelNr)
            )

            // The BigDecimal quantity is turned into text with BigDecimalConverter.userinput
            // before it is displayed.
            OversizeField.setFieldValue(
                holder.quantity_value,
                holder.quantity_oversize_image,
                valueoversizeClickEventTrigger,
                toDisplay(
                    this,
                    BigDecimalConverter.userinput.toForeign(record.deliverynoteposition.menge)
                )
            )

            OversizeField.setFieldValue(
                holder.articledescription_value,
                holder.articledescription_oversize_image,
                valueoversizeClickEventTrigger,
                toDisplay(
                    this,
                    record.deliverynoteposition.artikelBezeichnung
                )
            )

            // retourenMenge goes through the same converter when ifSet takes its first branch;
            // otherwise null is passed to toDisplay.
            OversizeField.setFieldValue(
                holder.return_value,
                holder.return_oversize_image,
                valueoversizeClickEventTrigger,
                toDisplay(this, record.deliverynoteposition.retourenMenge.ifSet({ it.let { BigDecimalConverter.userinput.toForeign(it) } }, { null }))
            )

            // click events
            holder.cv.setOnClickListener { v: View -> clickAction(v.parent as View) }
            // The click listener above hands the card's parent to clickAction. The colour is set
            // on every bind in both states, because a reused holder may still carry another row's
            // selected background.
            updateSelectionStyle(holder, item == mSelectedItem)
        }
    }

    /**
     * Fired on fieldclick, updates selected item
     */
    private fun clickAction(view: View) {
        // getChildAdapterPosition expects a direct child of the RecyclerView, which is why the
        // listener passes the card's parent. A null recycler gives -1, which equals NO_POSITION.
        val clickedItemIndex = recycler?.getChildAdapterPosition(view) ?: -1

        // A view without an adapter position clears the selection instead of selecting some other
        // row.
        if (clickedItemIndex != RecyclerView.NO_POSITION)
            selectItem(get_visibleItems()[clickedItemIndex])
        else selectItem(null)
    }

    fun selectRecord(item: Record?, scrollToPosition: Boolean = false) {
        if (item != null)
            // Returns early without touching the selection when no visible item holds this exact
            // record; a null record clears the selection.
            selectItem(get_visibleItems().find { it.value == item } ?: return, scrollToPosition)
        else selectItem(null, scrollToPosition)
    }

    /**
     * Example: with index 1 selected, selecting the item at index 3 refreshes row 1, stores the
     * new item, refreshes row 3, optionally scrolls to 3, then notifies observers.
     * skipNotification keeps observers silent.
     */
    fun selectItem(item: AdapterItem<Record>?, scrollToPosition: Boolean = false, skipNotification: Boolean = false) {

        // This runs before mSelectedItem is reassigned, so the old selection's row is rebound with
        // the normal colour.
        notifyItemChanged(mSelectedItem)

        mSelectedItem = item
        item?.let {
            // This runs after the assignment, so this call refreshes the new selection's row.
            notifyItemChanged(item)
            if (scrollToPosition)
                scrollTo(item)
        }

        if (!skipNotification)
            mItemSelectedRepository.notifyObservers(item)
    }

    /**
     * Returns false and leaves the selection unchanged when no visible item matches.
     */
    fun findAndSelect(predicate: (AdapterItem<Record>) -> Boolean, scrollToPosition: Boolean = false, skipNotification:Boolean=false):Boolean {

        val record = get_visibleItems().find(predicate) ?: return false
        selectItem(record, scrollToPosition,skipNotification)
        return true
    }

    /**
     * The index comes from mSelectedItem, not from the argument, which only stops the call when it
     * is null. That is why selectItem calls this once before and once after changing
     * mSelectedItem. A selection that is not visible gives -1 and is skipped.
     */
    private fun notifyItemChanged(item: AdapterItem<Record>?) {
        if (item == null) return

        val selectedIndex = get_visibleItems().indexOf(mSelectedItem)
        if (selectedIndex == -1) return

        notifyItemChanged(selectedIndex)
    }

    /**
     * Does nothing when no item is selected.
     */
    fun scrollToSelected() {
        val selectedItem = selectedItem
        if (selectedItem != null)
            scrollTo(selectedItem)
    }

    /**
     * Does nothing when the item is not in the visible list or recycler is null.
     */
    fun scrollTo(item: AdapterItem<Record>) {
        val index = get_visibleItems().indexOf(item)
        if (index == -1) return

        recycler?.scrollToPosition(index)
    }

    private fun updateSelectionStyle(item: AdapterItem<Record>, value: Boolean) {
        // get index of item and restyle its holder if it exists
        val index = get_visibleItems().indexOf(item)
        if (index == -1) return

        val holder = recycler?.findViewHolderForAdapterPosition(index) as? Holder ?: return
        updateSelectionStyle(holder, value)
    }

    /**
     * Picks the selected or normal card colour from resources; a null theme is passed to getColor.
     */
    private fun updateSelectionStyle(holder: Holder, value: Boolean) {
        if (value) holder.cv.setCardBackgroundColor(
            holder.cv.context.resources.getColor(
                R.color.colorCardview_BackSelected,
                null
            )
        )
        else holder.cv.setCardBackgroundColor(
            holder.cv.context.resources.getColor(
                R.color.colorCardview_Back,
                null
            )
        )
    }

    /**
     * Returns mSelectedItem without changing it; change the selection through selectItem so that
     * rows and observers are refreshed.
     */
    val selectedItem: AdapterItem<Record>?
        get() = mSelectedItem
}
