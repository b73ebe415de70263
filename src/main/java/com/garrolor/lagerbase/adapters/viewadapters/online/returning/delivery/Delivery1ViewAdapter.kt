/*
 * Lists delivery notes in a RecyclerView and tracks one selected row. Binding fills the delivery
 * note number, customer name and reference through OversizeField, which gets one shared click
 * trigger that outside code watches through valueoversizeClickEvent, and colours each card by
 * whether its row is selected. A tap, selectRecord and findAndSelect all lead to selectItem, which
 * swaps mSelectedItem, refreshes rows, may scroll and publishes the new item on
 * itemSelectedObservable. The owner must set recycler so taps and scrolling can resolve positions.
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
import com.garrolor.lagerbase.data.webservice.datas.Deliverynote

class Delivery1ViewAdapter : BaseViewAdapter<AdapterItem<Delivery1ViewAdapter.Record>,Delivery1ViewAdapter.Holder>() {

  companion object {
  fun handlerFactory():ViewHandler<Delivery1ViewAdapter,Holder, AdapterItem<Record>> {
      return ViewHandler(Delivery1ViewAdapter())
    }
  }

  /**
   * Null means nothing is selected; outside code reads it through selectedItem.
   */
  private var mSelectedItem:AdapterItem<Record>? = null
  /**
   * While this is null, every tap clears the selection and scrolling does nothing.
   */
  var recycler: RecyclerView? = null
  /**
   * One trigger is shared by all three fields of every row.
   */
  private val valueoversizeClickEventTrigger = Repository<TextView>()
  val valueoversizeClickEvent = RepositoryObservable(valueoversizeClickEventTrigger)

  /**
   * Gets every selection change, including null when the selection is cleared, unless selectItem
   * is told to skip notification.
   */
  private val mItemSelectedRepository = Repository<AdapterItem<Record>?>()
  val itemSelectedObservable = RepositoryObservable(mItemSelectedRepository)

  override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): Holder {
    val view = LayoutInflater.from(viewGroup.context)
        .inflate(R.layout.online_returning_delivery1_rvrecord, viewGroup, false)
    return Holder(view)
  }

  override fun onBindViewHolder(holder: Holder, position: Int) {
    val item = this._visibleItems[position]
    val record = item.value
    if ( record != null ) {
      //put values to view

      /** Delivery Ref.-Nr. **/
      OversizeField.setFieldValue(holder.deliverynote_value, holder.deliverynote_oversize_image,valueoversizeClickEventTrigger, toDisplay(record.deliverynote.lieferscheinNr.toString()))

      /** Customer Name **/
      OversizeField.setFieldValue(holder.customer_value, holder.customer_oversize_image,valueoversizeClickEventTrigger, toDisplay(record.customerName))

      /** Customer Reference **/
      OversizeField.setFieldValue(holder.reference_value, holder.reference_oversize_image,valueoversizeClickEventTrigger, toDisplay(record.reference))


      /**Event Handler**/
      holder.cv.setOnClickListener { clickAction(it.parent as View) }
      // Set on every bind because holders are reused; without it a selected row's colour would
      // reappear on whichever row reuses that view.
      updateSelectionStyle(holder, item == mSelectedItem)
    }
  }

  private fun clickAction(view: View) {

    // A missing recycler and a view the list can't place both give -1, which clears the selection.
    val id = recycler?.getChildAdapterPosition(view) ?:  -1
    if ( id != -1 ) {
      selectItem(_visibleItems[id])
    } else {
      selectItem(null)
    }

  }

  fun selectRecord(item: Record?, scrollToPosition:Boolean = false){
    // Record is a plain class, so this finds only the same instance, not a copy with equal fields.
    val selected = item?.let { value ->
      _visibleItems.firstOrNull { it.value == value }
    }
    // A record that isn't visible leaves the selection unchanged and notifies no one; only a null
    // argument clears it.
    if(item != null && selected == null) return
    selectItem(selected,scrollToPosition)
  }

  /**
   * Order matters: the old row is refreshed before mSelectedItem changes and the new one after,
   * then the optional scroll, then observers receive the new item or null.
   */
  fun selectItem(item: AdapterItem<Record>?, scrollToPosition:Boolean = false, skipNotification:Boolean = false) {
    mSelectedItem?.apply(::notifyItemChanged)
    mSelectedItem = item
    item?.apply(::notifyItemChanged)
    item?.takeIf{scrollToPosition }?.apply(::scrollTo)
    if( !skipNotification ) {
      mItemSelectedRepository.notifyObservers(item)
    }
  }

  /**
   * Returns false and keeps the current selection when nothing matches; true means the first match
   * among visible items is now selected.
   */
  fun findAndSelect(predicate: (AdapterItem<Record>) -> Boolean, scrollToPosition:Boolean = false, skipNotification:Boolean = false):Boolean{
    val item = _visibleItems.firstOrNull(predicate)
    if ( item != null ) selectItem(item,scrollToPosition, skipNotification)
    return item != null
  }

  private fun notifyItemChanged(item: AdapterItem<Record>) {
    val index = _visibleItems.indexOf(mSelectedItem)
    if ( index == -1 ) return
    notifyItemChanged(index)
  }

  /**
   * Does nothing when no row is selected.
   */
  fun scrollToSelected() {
    selectedItem?.apply { scrollTo(this) }
  }

  fun scrollTo(item: AdapterItem<Record>) {
    val index = _visibleItems.indexOf(item)
    // Items not in _visibleItems are ignored rather than scrolled to.
    if ( index == -1 ) return
    recycler?.scrollToPosition(index)
  }

  private fun updateSelectionStyle(item: AdapterItem<Record>, value: Boolean) {
    val index = _visibleItems.indexOf(item)
    if ( index == -1 ) return
    recycler?.findViewHolderForAdapterPosition(index)?.let { it as? Holder }?.let { updateSelectionStyle(it, value) }
  }

  private fun updateSelectionStyle(holder:Holder, value:Boolean) {
    // Resources.getColor with a null theme needs API level 23 or later.
    if ( value ){
      holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_BackSelected, null))
    } else {
      holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_Back, null))
    }

  }

  class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var cv = itemView.findViewById<View>(R.id.cv) as CardView
    //Deliverynote No
    var deliverynote_layout: ConstraintLayout = itemView.findViewById(R.id.deliverynote_layout)
    var deliverynote_value: TextView = itemView.findViewById(R.id.deliverynote_value)
    var deliverynote_oversize_image: ImageButton = itemView.findViewById(R.id.deliverynote_oversize_image)
    //Customer Name
    var customer_layout: ConstraintLayout = itemView.findViewById(R.id.customer_layout)
    var customer_value: TextView = itemView.findViewById(R.id.customer_value)
    var customer_oversize_image: ImageButton = itemView.findViewById(R.id.customer_oversize_image)
    //Reference
    var reference_layout: ConstraintLayout = itemView.findViewById(R.id.reference_layout)
    var reference_value: TextView = itemView.findViewById(R.id.reference_value)
    var reference_oversize_image: ImageButton = itemView.findViewById(R.id.reference_oversize_image)
  }

  /**
   * Fields are read only during binding; the delivery note number is shown through toString.
   */
  class Record(
    val deliverynote:Deliverynote,
    val customerName:String,
    val reference:String
  )

  /**
   * Null whenever no row is selected.
   */
  val selectedItem
    get() = mSelectedItem
}
