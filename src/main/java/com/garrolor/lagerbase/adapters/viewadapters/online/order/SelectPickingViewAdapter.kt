/*
 * Shows pickings as cards in a RecyclerView and keeps one selection among the visible items.
 * Binding writes the picking number and a "(customer number) name" string through OversizeField,
 * together with a repository that valueoversizeClickEvent exposes. A card tap finds the row's
 * adapter position through recycler and passes the matching item to selectItem. selectItem
 * refreshes the old and new rows, can scroll to the new one, and publishes the new selection or
 * null on itemSelectedObservable. The highlight colour is applied during binding, so it changes
 * only when those refreshes rebind the rows.
 */
package com.garrolor.lagerbase.adapters.viewadapters.online.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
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

class SelectPickingViewAdapter : BaseViewAdapter<AdapterItem<SelectPickingViewAdapter.Record>, SelectPickingViewAdapter.Holder>() {
    /**
     * Record is a plain class, so the == check in selectRecord matches by instance identity, not
     * by picking contents.
     */
    class Record(val picking: Picking)

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView = itemView.findViewById(R.id.cv)
        var pickingnumber_layout: ConstraintLayout = itemView.findViewById(R.id.pickingnumber_layout)
        var pickingnumber_oversize_image : ImageButton = itemView.findViewById(R.id.pickingnumber_oversize_image)
        var pickingnumber_value: TextView = itemView.findViewById(R.id.pickingnumber_value)
        var customer_layout: ConstraintLayout = itemView.findViewById(R.id.customer_layout)
        var customer_oversize_image : ImageButton = itemView.findViewById(R.id.customer_oversize_image)
        var customer_value: TextView = itemView.findViewById(R.id.customer_value)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
        val layoutView: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.online_order_selectpicking_rvrecord, viewGroup, false)
        return Holder(layoutView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The position indexes the visible item list. A row with a null value returns before any
        // text, listener or colour is set.
        val item = get_visibleItems()[position]
        val record = item.value
        if(record==null)
            return
        OversizeField.setFieldValue(holder.pickingnumber_value,holder.pickingnumber_oversize_image,valueoversizeClickEventTrigger,this.toDisplay(record.picking.kommissionierungNr.toString()))

        // For kdNr 1042 and customerName Meyer this gives "(1042) Meyer", which toDisplay then
        // formats.
        val customervalue="(${record.picking.byList.kdNr}) ${record.picking.byList.customerName}"
        OversizeField.setFieldValue(holder.customer_value,holder.customer_oversize_image,valueoversizeClickEventTrigger,this.toDisplay(customervalue))

        // the card's parent is the row view known to the RecyclerView
        holder.cv.setOnClickListener {view->
            clickAction(view.parent as View)
        }

        // The colour is worked out again on every bind, so the rows that selectItem refreshes gain
        // or lose the highlight here.
        updateSelectionStyle(holder, item == this.mSelectedItem)
    }

    //region oversizeclick
    private val valueoversizeClickEventTrigger : Repository<TextView> = Repository()
    /**
     * Gives observers read-only access to the repository passed to OversizeField for every bound
     * field. Its values are TextViews.
     */
    val valueoversizeClickEvent: RepositoryObservable<TextView> = RepositoryObservable(valueoversizeClickEventTrigger)
    //endregion

    //region itemclick

    companion object{
        // Each call builds a separate adapter, with its own selection, wrapped in a ViewHandler.
        fun handlerFactory():ViewHandler<SelectPickingViewAdapter, Holder, AdapterItem<Record>>{
            return ViewHandler(SelectPickingViewAdapter())
        }

    }

    private fun clickAction(view: View){
        // getChildAdapterPosition needs a direct child of the RecyclerView. With no recycler, or a
        // row that is no longer in the adapter, this yields NO_POSITION, and then the selection is
        // cleared and null is published.
        val childAdapterPosition=recycler?.getChildAdapterPosition(view)?: RecyclerView.NO_POSITION
        if(childAdapterPosition!=RecyclerView.NO_POSITION)
            selectItem(get_visibleItems()[childAdapterPosition])
        else
            selectItem(null)
    }

    //endregion

    //region selectable

    private var mSelectedItem: AdapterItem<Record>? = null
    var selectedItem: AdapterItem<Record>?
        get() = mSelectedItem
        private set(value) {mSelectedItem = value}

    /**
     * The owner must set this. While it is null, taps clear the selection and scrolling does
     * nothing.
     */
    var recycler: RecyclerView? = null

    private val mItemSelectedRepository: Repository<AdapterItem<Record>?> = Repository()
    val itemSelectedObservable: RepositoryObservable<AdapterItem<Record>?> = RepositoryObservable(mItemSelectedRepository)

    fun selectRecord(selectedRecord: Record?,scrollTo: Boolean=false){
        if(selectedRecord!=null) {
            // If no visible item matches, the current selection stays as it is and observers are
            // not notified.
            val newItem = get_visibleItems().firstOrNull { it.value == selectedRecord } ?: return
            selectItem(newItem,scrollTo)
        }
        else
            selectItem(null,scrollTo)
    }

    fun selectItem(item: AdapterItem<Record>?,scrollTo: Boolean =false,skipNotification: Boolean =false) {
        // The old row is refreshed before mSelectedItem is replaced, because the private
        // notifyItemChanged looks up mSelectedItem rather than its argument. Swapping these steps
        // would leave the old highlight in place.
        val oldItem = mSelectedItem
        if (oldItem != null)
            notifyItemChanged(oldItem)
        mSelectedItem = item

        if(item!=null) {
            notifyItemChanged(item)
            if(scrollTo) scrollTo(item)
        }
        if(!skipNotification)
            // This fires even when item is null or unchanged, so observers also hear about
            // deselection.
            mItemSelectedRepository.notifyObservers(item)
    }

    fun findAndSelect(predicateFunc:(item:AdapterItem<Record>)->Boolean,scrollTo: Boolean =false,skipNotification: Boolean =false):Boolean{
        // any is inline, so return true leaves findAndSelect at the first match. With no match,
        // the selection is kept and false is returned.
        return get_visibleItems().any {
            if(predicateFunc(it)){
                this.selectItem(it,scrollTo,skipNotification)
                return true
            }
            return@any false
        }
    }

    // refreshes the row of the currently stored selection
    private fun notifyItemChanged(item: AdapterItem<Record>?) {
        if (item == null) return

        // indexOf gives -1 for an item that is not visible, which is the same value as
        // INVALID_POSITION.
        val index = get_visibleItems().indexOf(mSelectedItem)

        if (index == AdapterView.INVALID_POSITION) return

        // index is an Int, so this calls the position-based overload in RecyclerView.Adapter, not
        // this method again.
        this.notifyItemChanged(index)
    }


    fun scrollToSelected(){
        if(selectedItem==null)
            return
        scrollTo(selectedItem!!)
    }

    fun scrollTo(item: AdapterItem<Record>){
        val index = get_visibleItems().indexOf(item)
        if (index == AdapterView.INVALID_POSITION) return
        recycler?.scrollToPosition(index)
    }

    private fun updateSelectionStyle(item: AdapterItem<Record>,selected: Boolean) {
        // Only rows that are currently laid out have a holder. Other rows get their style on their
        // next bind.
        val index = get_visibleItems().indexOf(item)
        if (index == AdapterView.INVALID_POSITION) return
        (recycler?.findViewHolderForAdapterPosition(index) as? Holder)?.let { holder ->
            updateSelectionStyle(holder, selected)
        }
    }

    private fun updateSelectionStyle(holder: Holder, selected: Boolean) {
        if (selected)
            // getColor is given a null theme, so the colour resource is read without theme
            // attributes.
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_BackSelected, null))
        else
            holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_Back, null))
    }
    //endregion
}
