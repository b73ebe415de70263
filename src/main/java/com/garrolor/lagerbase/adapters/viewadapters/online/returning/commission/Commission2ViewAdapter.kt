/*
 * Shows picking positions as selectable cards in a RecyclerView, each with article number,
 * quantity, article description and an empty reserved field. Binding passes every field through
 * OversizeField with one shared trigger, so an oversize tap on any field reaches
 * valueoversizeClickEvent as the tapped TextView. The selection lives in mSelectedItem. Card
 * clicks, selectRecord and findAndSelect all end in selectItem, which redraws the old and new
 * rows, may scroll, and publishes the new item on itemSelectedObservable. The caller must assign
 * recycler for click positions and scrolling to work.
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
import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter
import com.garrolor.lagerbase.data.webservice.datas.Pickingposition

class Commission2ViewAdapter()
    : BaseViewAdapter<AdapterItem<Commission2ViewAdapter.Record>, Commission2ViewAdapter.Holder>() {

    companion object {
        /**
         * Each call wraps a new, independent adapter instance, so no selection or observers are
         * shared between handlers.
         */
        fun handlerFactory(): ViewHandler<Commission2ViewAdapter, Holder, AdapterItem<Record>> {
            return (ViewHandler(Commission2ViewAdapter()))
        }
    }

    /**
     * Stays null until the caller sets it. While it is null, card clicks resolve to position -1
     * and clear the selection, and scroll requests do nothing.
     */
    var recycler: RecyclerView? = null

    /**
     * All four fields of every row share this single trigger, so observers cannot tell the rows
     * apart except through the TextView they receive.
     */
    private val valueoversizeClickEventTrigger = Repository<TextView>()
    val valueoversizeClickEvent = RepositoryObservable<TextView>(valueoversizeClickEventTrigger)

    private var mSelectedItem: AdapterItem<Record>? = null
    /**
     * Gets null when the selection is cleared, so observers must handle null.
     */
    private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()
    val itemSelectedObservable = RepositoryObservable(mItemSelectedRepository)


    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView = itemView.findViewById(R.id.cv)

        var articlenumber_layout: ConstraintLayout = itemView.findViewById(R.id.articlenumber_layout)
        var articlenumber_oversize_image: ImageButton = itemView.findViewById(R.id.articlenumber_oversize_image)
        var articlenumber_value: TextView = itemView.findViewById(R.id.articlenumber_value)

        var quantity_layout: ConstraintLayout = itemView.findViewById(R.id.quantity_layout)
        var quantity_oversize_image: ImageButton = itemView.findViewById(R.id.quantity_oversize_image)
        var quantity_value: TextView = itemView.findViewById(R.id.quantity_value)

        var articledescription_layout: ConstraintLayout = itemView.findViewById(R.id.articledescription_layout)
        var articledescription_oversize_image: ImageButton = itemView.findViewById(R.id.articledescription_oversize_image)
        var articledescription_value: TextView = itemView.findViewById(R.id.articledescription_value)

        var reserved_layout: ConstraintLayout = itemView.findViewById(R.id.reserved_layout)
        var reserved_oversize_image: ImageButton = itemView.findViewById(R.id.reserved_oversize_image)
        var reserved_value: TextView = itemView.findViewById(R.id.reserved_value)
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {

        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.online_returning_commission2_rvrecord, viewGroup, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val itm = _visibleItems[position]
        // A row whose item has no value returns here, so its views are neither rebound nor
        // restyled.
        val value = itm.value ?: return


        OversizeField.setFieldValue(
            holder.articlenumber_value,
            holder.articlenumber_oversize_image,
            valueoversizeClickEventTrigger,
            toDisplay(value.pickingposition.artikelNr)
        )

        // Converts the BigDecimal quantity to its user-input string form before formatting it for
        // display.
        OversizeField.setFieldValue(
            holder.quantity_value,
            holder.quantity_oversize_image,
            valueoversizeClickEventTrigger,
            toDisplay(BigDecimalConverter.userinput.toForeign(value.pickingposition.menge))
        )

        OversizeField.setFieldValue(
            holder.articledescription_value,
            holder.articledescription_oversize_image,
            valueoversizeClickEventTrigger,
            toDisplay(value.pickingposition.artikelBezeichnung)
        )

        OversizeField.setFieldValue(
            holder.reserved_value,
            holder.reserved_oversize_image,
            valueoversizeClickEventTrigger,
            ""
        )


        // the card's parent is the row view the recycler knows the position of
        holder.cv.setOnClickListener {
            clickAction(it.parent as View)
        }

        // Selection is restyled on every bind, so recycled views never keep a stale highlight.
        updateSelectionStyle(holder, itm == mSelectedItem)
    }

    private fun clickAction(v: View) {
        // RecyclerView reports -1 when the view is not an attached child, and a null recycler maps
        // to -1 too. Either case clears the selection.
        val itemPosition = recycler?.getChildAdapterPosition(v) ?: -1
        if (itemPosition != -1) {
            selectItem(_visibleItems[itemPosition])
        } else {
            selectItem(null)
        }


    }

    /**
     * Records are plain classes, so the match uses reference identity. A record that is not among
     * the visible items leaves the selection unchanged.
     */
    fun selectRecord(
        obj: Record?,
        scrollToPosition: Boolean = false,
    ) {
        if (obj == null) {
            selectItem(null, scrollToPosition)
        } else {
            val itm = _visibleItems.firstOrNull { tmpItm -> tmpItm.value == obj } ?: return
            selectItem(itm, scrollToPosition)
        }
    }

    fun selectItem(
        item: AdapterItem<Record>?,
        scrollToPosition: Boolean = false,
        skipNotification: Boolean = false
    ) {

        // Despite its name, this holds the old item, not an index.
        val oldSelectedIndex = mSelectedItem
        if (oldSelectedIndex != null) {
            // The helper finds the position of mSelectedItem, not of its argument. This call
            // therefore redraws the old row only because it runs before the assignment below, and
            // the later call redraws the new row. Reordering these steps would refresh the wrong
            // rows.
            notifyItemChanged(oldSelectedIndex)
        }

        mSelectedItem = item

        if (item != null) {
            notifyItemChanged(item)
            if (scrollToPosition) {
                scrollTo(item)
            }
        }
        // With skipNotification set, the selection and styling still change, but observers are not
        // told.
        if (!skipNotification)
            mItemSelectedRepository.notifyObservers(item)
    }

    /**
     * Selects only the first match in visible order. If nothing matches, it returns false and
     * leaves the current selection as it was.
     */
    fun findAndSelect(
        predicate: (AdapterItem<Record>) -> Boolean,
        scrollToPosition: Boolean = false,
        skipNotification: Boolean = false
    ): Boolean {
        for (item in _visibleItems) {
            if (predicate.invoke(item)) {
                selectItem(item, scrollToPosition, skipNotification)
                return true
            }
        }
        return false
    }

    private fun notifyItemChanged(itm: AdapterItem<Record>?) {
        if (itm == null) return //execution would fail

        // Looks up mSelectedItem, not itm, so the result depends on when the caller runs it
        // relative to changing the selection.
        val position = _visibleItems.indexOf(mSelectedItem)

        if (position == -1) return  //execution would fail

        notifyItemChanged(position)
    }

    fun scrollToSelected() {
        val obj = selectedItem ?: return
        scrollTo(obj)
    }

    fun scrollTo(itm: AdapterItem<Record>) {
        // Does nothing if the item is not among the visible items, for example when it has been
        // filtered out.
        val idx = _visibleItems.indexOf(itm)
        if (idx != -1) recycler?.scrollToPosition(idx)
    }

    private fun updateSelectionStyle(itm: AdapterItem<Record>, selected: Boolean) {
        val position = _visibleItems.indexOf(itm)

        if (position == -1) return

        val holder = recycler?.findViewHolderForAdapterPosition(position)

        if (holder !is Holder) return

        updateSelectionStyle(holder, selected)
    }

    /**
     * Uses the selected or normal card background color from resources. The null theme argument
     * means the color is resolved without a theme.
     */
    private fun updateSelectionStyle(holder: Holder, selected: Boolean) {
        if (selected) {
            holder.cv.setCardBackgroundColor(
                holder.cv.context.resources.getColor(R.color.colorCardview_BackSelected, null)
            )
        } else {
            holder.cv.setCardBackgroundColor(
                holder.cv.context.resources.getColor(R.color.colorCardview_Back, null)
            )
        }
    }

    val selectedItem get() = mSelectedItem


    /**
     * Equality is by reference, so lookups in selectRecord need the same instance that was put
     * into the list.
     */
    class Record(
        val pickingposition: Pickingposition
    )
}
