/*
 * Shows a selectable list of articles in a RecyclerView and tracks a single selected row. Each row
 * binds the article number and description through OversizeField. A tap on a card resolves its
 * adapter position through the attached recycler and passes the visible item to selectItem.
 * selectItem refreshes the old and new rows, can scroll to the new one, and publishes the new
 * selection (or null) on itemSelectedObservable. The host must assign recycler first; while it is
 * null, a tap clears the selection and scroll calls do nothing.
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
import com.garrolor.lagerbase.common.extensions.toDisplay
import com.garrolor.lagerbase.data.webservice.datas.Article

class SelectArticleViewAdapter :
    BaseViewAdapter<AdapterItem<SelectArticleViewAdapter.Record>, SelectArticleViewAdapter.Holder>()
{

    companion object
    {

        // Each call wraps a new adapter in a ViewHandler, so every handler gets its own selection
        // state.
        fun handlerFactory(): ViewHandler<SelectArticleViewAdapter, Holder, AdapterItem<Record>>
        {
            return ViewHandler(SelectArticleViewAdapter())
        }
    }

    /**
     * Record is a plain class without its own equals, so comparisons such as the one in
     * selectRecord match only the same instance.
     */
    class Record(val article: Article)

    /**
     * Used to map clicked views to positions, to find holders and to scroll; it stays null until
     * the host sets it.
     */
    var recycler: RecyclerView? = null

    /**
     * Both oversize fields of every row publish through this one trigger, so
     * valueoversizeClickEvent receives taps from either column.
     */
    private val valueoversizeClickEventTrigger = Repository<TextView>()
    val valueoversizeClickEvent: RepositoryObservable<TextView> =
        RepositoryObservable<TextView>(valueoversizeClickEventTrigger)
    /**
     * At most one item is selected at a time; every bind compares its row item against this to
     * pick the card color.
     */
    private var mSelectedItem: AdapterItem<Record>? = null
    val selectedItem: AdapterItem<Record>?
        get() = mSelectedItem
    /**
     * Carries each selection change, including null when the selection is cleared, unless
     * selectItem is told to skip notification.
     */
    private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()
    val itemSelectedObservable: RepositoryObservable<AdapterItem<Record>?> =
        RepositoryObservable<AdapterItem<Record>?>(mItemSelectedRepository)


    class Holder(itemView:View) : RecyclerView.ViewHolder(itemView)
    {
        var cv: CardView = itemView.findViewById<CardView>(R.id.cv)
        var articlenumber_layout: ConstraintLayout = itemView.findViewById(R.id.articlenumber_layout)
        var articlenumber_oversize_image: ImageButton = itemView.findViewById(R.id.articlenumber_oversize_image)
        var articlenumber_value: TextView = itemView.findViewById(R.id.articlenumber_value)
        var articledescription_layout: ConstraintLayout = itemView.findViewById(R.id.articledescription_layout)
        var articledescription_oversize_image: ImageButton = itemView.findViewById(R.id.articledescription_oversize_image)
        var articledescription_value: TextView = itemView.findViewById(R.id.articledescription_value)




    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): Holder
    {
        val view = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.online_order_selectarticle_rvrecord, viewGroup, false
                                                                 )

        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, i: Int)
    {
        // If the wrapper's value is null, nothing is rebound and the recycled view keeps whatever
        // it showed before.
        val item = get_visibleItems()[i]
        item.value?.apply {
            //Bind DATA to view
            OversizeField.setFieldValue(
                    holder.articlenumber_value,
                    holder.articlenumber_oversize_image,
                    valueoversizeClickEventTrigger,
                    toDisplay(article.artNr)
                         )
            OversizeField.setFieldValue(
                    holder.articledescription_value,
                    holder.articledescription_oversize_image,
                    valueoversizeClickEventTrigger,
                    toDisplay(article.bezeichnung)
                         )
            // The card's parent is passed so the position is looked up for the view holding the
            // card. The listener is set again on each bind because holders are recycled.
            holder.cv.setOnClickListener { view -> clickAction(view.parent as View) }
            // Recomputed on every bind so a recycled holder does not keep a stale highlight.
            updateSelectionStyle(holder, item == mSelectedItem)
        }
    }

    private fun clickAction(view: View)
    {
        // A view without a bound position gives -1, and so does a null recycler; both cases clear
        // the selection.
        val pos = recycler?.getChildAdapterPosition(view) ?: -1
        if (pos != -1)
        {
            selectItem(get_visibleItems()[pos])
        } else
        {
            selectItem()
        }
    }

    /**
     * Looks for the visible wrapper holding this exact Record; if none is visible, the call
     * returns without changing the selection or notifying. A null record clears the selection.
     */
    fun selectRecord(item: Record?, scrollToPosition: Boolean = false) {
        if (item != null) {
            val adapterItem = get_visibleItems().find { it.value == item } ?: return
            selectItem(adapterItem, scrollToPosition)
        }
        else {
            selectItem(scrollToPosition = scrollToPosition)
        }
    }
    fun selectItem(
        item: AdapterItem<Record>? = null,
        scrollToPosition: Boolean = false,
        skipNotification: Boolean = false
                  )
    {
        // Order matters: the old row is refreshed before mSelectedItem is reassigned and the new
        // row after, because notifyItemChanged uses the current selection. Example: with visible
        // [A, B, C] and B selected, selectItem(C) refreshes position 1, then sets C and refreshes
        // position 2.
        this.mSelectedItem?.let {
            this.notifyItemChanged(mSelectedItem)
        }
        this.mSelectedItem = item
        item?.let {
            this.notifyItemChanged(item)
            if (scrollToPosition) scrollTo(it)
        }
        // Observers are told even when item is null, so a cleared selection is published too.
        if (!skipNotification)
        {
            mItemSelectedRepository.notifyObservers(item)
        }
    }

    /**
     * Selects the first visible item matching predicate; it returns false and leaves the selection
     * alone when none matches.
     */
    fun findAndSelect(
        predicate: (AdapterItem<Record>) -> Boolean, scrollToPosition: Boolean = false,
        skipNotification: Boolean = false
                     ): Boolean
    {
        val item = get_visibleItems().firstOrNull(predicate) ?: return false
        selectItem(item, scrollToPosition, skipNotification)
        return true
    }

    /**
     * The argument only guards against null; the row refreshed is the one holding mSelectedItem at
     * call time, and nothing happens if that item is not visible.
     */
    private fun notifyItemChanged(item: AdapterItem<Record>?)
    {
        if (item == null) return
        val pos = get_visibleItems().indexOf(mSelectedItem)
        if (pos == -1) return
        this.notifyItemChanged(pos)
    }

    fun scrollToSelected()
    {
        mSelectedItem?.let {
            scrollTo(it)
        }
    }

    /**
     * Scrolling needs the item to be among the visible items and the recycler to be set; otherwise
     * nothing happens.
     */
    fun scrollTo(item: AdapterItem<Record>)
    {
        val pos = get_visibleItems().indexOf(item)
        if (pos == -1) return
        recycler?.scrollToPosition(pos)
    }

    private fun updateSelectionStyle(item: AdapterItem<Record>, isSelected: Boolean)
    {
        val pos = get_visibleItems().indexOf(item)
        if (pos != -1)
        {
            val holder = recycler?.findViewHolderForAdapterPosition(pos)
            if (holder is Holder) updateSelectionStyle(holder, isSelected)
        }
    }

    private fun updateSelectionStyle(holder: Holder, isSelected: Boolean)
    {
        if (isSelected)
        {
            // Colors are read from the card's context resources with a null theme.
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(
                    R.color.colorCardview_BackSelected, null
                                                                                 ))
        } else
        {
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(
                    R.color.colorCardview_Back,
                                                                                  null
                                                                                 ))
        }
    }

}
