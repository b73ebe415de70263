/*
 * Shows one card per article in a RecyclerView, with article number and description, and keeps at
 * most one selected card. A tap on a card, selectRecord and findAndSelect lead into selectItem.
 * selectItem stores the selection and asks the RecyclerView to rebind the old and new rows, so
 * onBindViewHolder repaints their background. It can then scroll and publishes the new selection,
 * or null, through itemSelectedObservable. The recycler field must be set by the caller before
 * taps or scrolling can resolve positions, and oversize-button taps on either field are published
 * on valueoversizeClickEvent.
 */
package com.garrolor.lagerbase.adapters.viewadapters.online.instock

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

class ShowLocationViewAdapter : BaseViewAdapter<AdapterItem<ShowLocationViewAdapter.Record>,
        ShowLocationViewAdapter.Holder>() {

    companion object {
        /**
         * Wraps a new adapter in a ViewHandler; each call yields its own adapter and so its own
         * selection state.
         */
        fun handlerFactory(): ViewHandler<ShowLocationViewAdapter, Holder, AdapterItem<Record>> {
            return ViewHandler(ShowLocationViewAdapter())
        }
    }

    /**
     * Needed to map a tapped view to its adapter position and to scroll; while it is null, every
     * tap clears the selection and scrolling does nothing.
     */
    var recycler: RecyclerView? = null

    /**
     * The same trigger is handed to both fields of every bound row, so a single observable carries
     * the TextView values from the number and description fields alike.
     */
    private val valueoversizeClickEventTrigger = Repository<TextView>()
    val valueoversizeClickEvent: RepositoryObservable<TextView> = RepositoryObservable(valueoversizeClickEventTrigger)

    /**
     * Holds one entry of _visibleItems; each bind compares its item against it to choose the
     * highlighted or normal background.
     */
    private var mSelectedItem: AdapterItem<Record>? = null
    val selectedItem get() = mSelectedItem

    private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()
    val itemSelectedObservable: RepositoryObservable<AdapterItem<Record>?> = RepositoryObservable(mItemSelectedRepository)

    class Record(
            val article: Article
    )

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView = itemView.findViewById(R.id.cv)
        var articlenumber_layout: ConstraintLayout = itemView.findViewById(R.id.articlenumber_layout)
        var articlenumber_oversize_image: ImageButton = itemView.findViewById(R.id.articlenumber_oversize_image)
        var articlenumber_value: TextView = itemView.findViewById(R.id.articlenumber_value)
        var articledescription_layout: ConstraintLayout = itemView.findViewById(R.id.articledescription_layout)
        var articledescription_oversize_image: ImageButton = itemView.findViewById(R.id.articledescription_oversize_image)
        var articledescription_value: TextView = itemView.findViewById(R.id.articledescription_value)
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
        val v: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_instock_showlocation_rvrecord, viewGroup, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val adapterItem = _visibleItems[position]
        val data = adapterItem.value
        if (data != null) {
            OversizeField.setFieldValue(holder.articlenumber_value,
                    holder.articlenumber_oversize_image,
                    valueoversizeClickEventTrigger, toDisplay(data.article.artNr)
            )

            OversizeField.setFieldValue(holder.articledescription_value,
                    holder.articledescription_oversize_image,
                    valueoversizeClickEventTrigger, toDisplay(data.article.bezeichnung)
            )

            // The listener passes the card's parent, so the card must sit directly inside the row
            // view the RecyclerView holds; otherwise the position resolves to -1 and the selection
            // is cleared.
            holder.cv.setOnClickListener { view: View ->
                clickAction(view.parent as View)
            }

            // selectItem rebinds the affected rows, so this comparison runs again after every
            // selection change.
            val newState = adapterItem == mSelectedItem
            updateSelectionStyle(holder, newState)
        }
    }

    private fun clickAction(view: View) {
        // -1 comes either from a null recycler or from a view that has no adapter position; both
        // cases clear the selection and notify observers with null.
        val position = recycler?.getChildAdapterPosition(view) ?: -1
        if (position != -1) {
            val item = _visibleItems[position]
            selectItem(item)
        } else {
            selectItem(null)
        }
    }

    fun selectRecord(item: Record?, scrollToPosition: Boolean = false) {
        if (item == null) {
            selectItem(null, scrollToPosition)
            return
        }

        // Record does not override equals, so this matches only the same Record instance; if no
        // visible item holds it, the call returns without changing the selection or notifying.
        val adapterItem = _visibleItems.firstOrNull { it.value == item } ?: return
        selectItem(adapterItem, scrollToPosition)
    }

    fun selectItem(item: AdapterItem<Record>?, scrollToPosition: Boolean = false, skipNotification: Boolean = false) {
        // Order matters: the private notifyItemChanged looks up mSelectedItem, not its argument,
        // so this call must run before the assignment to repaint the previous row, and the next
        // one after it to repaint the new row. Example: moving from row 2 to row 5 rebinds row 2
        // as unselected, then row 5 as selected.
        mSelectedItem?.let { notifyItemChanged(it) }
        mSelectedItem = item
        item?.let {
            notifyItemChanged(it) //hier wird der Style im Bind gemacht, da der Content im Bind da ist
            if (scrollToPosition) scrollTo(it)
        }

        // skipNotification lets callers change the selection without echoing it to
        // itemSelectedObservable; a cleared selection is published as null.
        if (!skipNotification)
            mItemSelectedRepository.notifyObservers(item)
    }

    /**
     * Finds the record in the visible items and selects it.
     *
     * @return true when the record got found and selected, otherwise false
     */
    fun findAndSelect(predicate: (AdapterItem<Record>) -> Boolean, scrollToPosition: Boolean = false, skipNotification: Boolean = false): Boolean {
        // Scans in display order, so the first matching item wins; when none matches, the
        // selection stays as it was.
        for (i in _visibleItems) {
            if (predicate(i)) {
                selectItem(i, scrollToPosition, skipNotification)
                return true
            }
        }
        return false
    }

    /**
     * The argument is only checked for null; the position comes from mSelectedItem, and an item
     * missing from _visibleItems produces no rebind.
     */
    private fun notifyItemChanged(item: AdapterItem<Record>?) {
        if (item == null) return

        val position = _visibleItems.indexOf(mSelectedItem)
        if (position == -1) return

        notifyItemChanged(position)
    }

    fun scrollToSelected() {
        selectedItem?.let { scrollTo(it) }
    }

    /**
     * Does nothing when the item is not in _visibleItems or no recycler is set.
     */
    fun scrollTo(item: AdapterItem<Record>) {
        val index = _visibleItems.indexOf(item)
        if (index != -1) {
            recycler?.scrollToPosition(index)
        }
    }

    /**
     * Repaints a row directly without rebinding; returns quietly when the item is not visible or
     * its row has no attached view holder.
     */
    private fun updateSelectionStyle(item: AdapterItem<Record>, isSelected: Boolean) {
        val position = _visibleItems.indexOf(item)
        if (position == -1) return
        val holder = recycler?.findViewHolderForAdapterPosition(position) as? Holder ?: return
        updateSelectionStyle(holder, isSelected)
    }

    /**
     * getColor with a null theme reads the plain color resource.
     */
    private fun updateSelectionStyle(holder: Holder, isSelected: Boolean) {
        if (isSelected)
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_BackSelected, null))
        else
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_Back, null))
    }

}
