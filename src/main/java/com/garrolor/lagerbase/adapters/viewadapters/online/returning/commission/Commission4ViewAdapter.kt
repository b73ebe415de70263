/*
 * Lists storage locations and keeps at most one of them selected. onBindViewHolder shows each
 * location's lagerIdentifier through OversizeField, sets a click listener on the card and colors
 * the card by comparing the item with mSelectedItem. A click goes through clickAction to
 * selectItem, which refreshes the old and new rows, can scroll to the new one and publishes the
 * choice through itemSelectedObservable. mSelectedItem and the recycler reference are shared by
 * all these paths; recycler has to be set by the owner before clicks and scrolling can find
 * positions.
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
import com.garrolor.lagerbase.data.webservice.datas.Location

 /** Das ist der Adapter für einen Recycler der
        durch Lagerplätze (Location) befüllt wird.
        Enthält Logik um einen Eintrag auszuwählen oder anzusteuern
        Visuelle Indikatoren: Kartenhintergrund und Scrollen
        Observable oder Event wenn ein Eintrag angesprochen wurde.        */
class Commission4ViewAdapter : BaseViewAdapter<AdapterItem<Commission4ViewAdapter.Record>, Commission4ViewAdapter.Holder>() {

    /**
     * Keeps the card, the location layout, its oversize button and its value text, found once by
     * id when the row is inflated.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView
        var location_layout: ConstraintLayout
        var location_oversize_image: ImageButton
        var location_value: TextView

        init {
            cv = itemView.findViewById(R.id.cv) as CardView
            location_layout = itemView.findViewById(R.id.location_layout)
            location_oversize_image = itemView.findViewById(R.id.location_oversize_image)
            location_value = itemView.findViewById(R.id.location_value)
        }
    }


    /**
     * Record does not override equals, so the lookups below compare records by identity.
     */
    class Record(
        val location: Location
    )

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_returning_commission4_rvrecord, viewGroup, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = get_visibleItems()[position]
        val record = item.value
        if (record != null) {
            // oversize
            OversizeField.setFieldValue(holder.location_value,holder.location_oversize_image, valueoversizeClickEventTrigger, toDisplay(record.location.lagerIdentifier))

            // definiere Reaktion auf Klick
            holder.cv.setOnClickListener { view: View ->
                clickAction(view.parent as View)
            }
            // Resetting the color on every bind keeps recycled cards from keeping the selected
            // background of another row.
            updateSelectionStyle(holder, item == mSelectedItem)
        }
    }

    /**
     * The listener passes the card's parent, so the card has to be a direct child of the row root
     * for getChildAdapterPosition to find the row.
     */
    private fun clickAction(view: View) {
        /*Die Klick Aktion lässt zu das das angeklickte Element als
            Selektiert angezeigt wird*/
        val position = recycler?.getChildAdapterPosition(view) ?: RecyclerView.NO_POSITION
        // With no recycler set, position becomes NO_POSITION and the click clears the selection
        // instead.
        if (position != RecyclerView.NO_POSITION) {
            val item = get_visibleItems()[position]
            selectItem(item)
        } else {
            selectItem(null)
        }
    }

    /**
     * Null clears the selection, and a record that is not in the visible list changes nothing and
     * sends no notification.
     */
    fun selectRecord(item : Record?, scrollToPosition : Boolean = false)
    {
        if (item == null) {
            selectItem(null, scrollToPosition)
        }
        else {
            val resItem = get_visibleItems().firstOrNull { it.value == item }
            if (resItem!=null) {
                selectItem(resItem, scrollToPosition)
            }
        }
    }

    /**
     * The old row is refreshed before mSelectedItem changes and the new one after, because the
     * helper below looks up the index of mSelectedItem; observers receive null when the selection
     * is cleared.
     */
    fun selectItem(item: AdapterItem<Record>?, scrollToPosition: Boolean = false, skipNotification : Boolean = false) {
        var oldSelectedItem = mSelectedItem
        if (oldSelectedItem != null) notifyItemChanged(oldSelectedItem)
        mSelectedItem = item
        if (item != null) {
            notifyItemChanged(item)
            if (scrollToPosition) scrollTo(item)
        }
        if (!skipNotification)
            mItemSelectedRepository.notifyObservers(item)
    }

    /**
     * Selects the first visible item that matches and returns true; when nothing matches, the
     * selection stays as it is and the result is false.
     */
    fun findAndSelect(predicate : (AdapterItem<Record>) -> Boolean, scrollToPosition: Boolean = false, skipNotification : Boolean = false) : Boolean {
        for (item in get_visibleItems()) {
            if (predicate(item)) {
                selectItem(item, scrollToPosition, skipNotification)
                return true;
            }
        }
        return false;
    }

    /**
     * The index comes from mSelectedItem and not from the argument, which is why selectItem calls
     * this once before and once after changing the selection.
     */
    private fun notifyItemChanged(item: AdapterItem<Record>?) {
        if (item == null) return
        val index: Int = get_visibleItems().indexOf(mSelectedItem)
        if (index == -1) return
        notifyItemChanged(index)
    }

    /**
     * Does nothing when no item is selected.
     */
    fun scrollToSelected() {
        selectedItem?.let { scrollTo(it) }
    }

    /**
     * Items that are not visible, or a missing recycler, leave the scroll position unchanged.
     */
    fun scrollTo(item: AdapterItem<Record>) {
        val position = get_visibleItems().indexOf(item)
        if (position != -1) {
            recycler?.scrollToPosition(position)
        }
    }

    /**
     * Only rows currently on screen have a holder, so rows outside the view are skipped and get
     * their color on their next bind.
     */
    private fun updateSelectionStyle(item: AdapterItem<Record>, isSelected: Boolean) {
        val position = get_visibleItems().indexOf(item)
        if (position != -1) {
            val recycler = recycler
            if (recycler != null) {
                val holder = recycler.findViewHolderForAdapterPosition(position)
                if (holder is Holder) {
                    updateSelectionStyle(holder, isSelected)
                }
            }
        }
    }

    /**
     * The colors come from the card's own context resources, with a null theme.
     */
    private fun updateSelectionStyle(holder: Holder, isSelected: Boolean) {
        if (isSelected) {
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_BackSelected, null))
        } else {
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_Back, null))
        }
    }


    /**
     * Handed to OversizeField.setFieldValue for each bound row; observers read it through
     * valueoversizeClickEvent.
     */
    private val valueoversizeClickEventTrigger = Repository<TextView>()
    val valueoversizeClickEvent = RepositoryObservable<TextView>(valueoversizeClickEventTrigger)

    /** Der Adapter merkt sich das aktuell als "Ausgewählt" angezeigte Element */
    private var mSelectedItem: AdapterItem<Record>? = null

    /** Referenz auf den Recycler, wird für die Auswahl per Klick und das Scrollen verwendet. */
    var recycler: RecyclerView? = null

    /** Benachrichtigt, wenn ein Eintrag ausgewählt wird */
    private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()

    /** Observable, um den Klick auf eine Zeile mitzubekommen*/
    val itemSelectedObservable = RepositoryObservable<AdapterItem<Record>?>(mItemSelectedRepository)

    /** Hole den aktuell selektierten Eintrag*/
    val selectedItem: AdapterItem<Record>? get() = mSelectedItem

    /**
     * Each call creates a new adapter with its own selection and recycler reference.
     */
    companion object {
        fun handlerFactory(): ViewHandler<Commission4ViewAdapter, Holder, AdapterItem<Record>> {
            return ViewHandler(Commission4ViewAdapter())
        }
    }
}
