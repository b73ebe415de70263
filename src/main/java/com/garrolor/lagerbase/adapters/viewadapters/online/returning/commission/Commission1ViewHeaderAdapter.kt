/*
 * Shows commission header rows in a RecyclerView, each built from a Record of commission, customer
 * and reference strings. handlerFactory wraps a new adapter in a ViewHandler. RecyclerView then
 * calls onCreateViewHolder to inflate a card, whose Holder looks up its child views once. It then
 * calls onBindViewHolder, which reads the item at that position from _visibleItems, fills the
 * three texts, hides the oversize buttons and applies header styling to the card.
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
import com.garrolor.lagerbase.adapters.viewadapters.Headers
import com.garrolor.lagerbase.adapters.viewadapters.ViewHandler
import com.garrolor.lagerbase.common.extensions.toDisplay

class Commission1ViewHeaderAdapter :
    BaseViewAdapter<AdapterItem<Commission1ViewHeaderAdapter.Record>, Commission1ViewHeaderAdapter.Holder>() {

  class Record(
    val commission: String,
    val customer: String,
    val reference: String
  )

  companion object {
    /**
     * Each call builds a separate adapter, so handlers made by separate calls share no items.
     */
    fun handlerFactory(): ViewHandler<Commission1ViewHeaderAdapter, Holder, AdapterItem<Record>> =
      ViewHandler(
        Commission1ViewHeaderAdapter()
      )
  }

  /**
   * RecyclerView passes the view type as the second argument; it is ignored, so every row inflates
   * the same layout.
   */
  override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): Holder {
    val view: View = LayoutInflater.from(viewGroup.context)
      .inflate(R.layout.online_returning_commission1_rvrecord, viewGroup, false)
    return Holder(view)
  }

  override fun onBindViewHolder(holder: Holder, position: Int) {
    // The position indexes the visible items held by the base adapter, not a full item list.
    val record = _visibleItems[position].value

    // When an item has no value, nothing in the holder is set or styled.
    if (record != null) {

      holder.commission_value.text = toDisplay(record.commission)
      // Each field's oversize button is hidden on every bind.
      holder.commission_oversize_image.visibility = View.GONE

      holder.customer_value.text = toDisplay(record.customer)
      holder.customer_oversize_image.visibility = View.GONE

      holder.reference_value.text = toDisplay(record.reference)
      holder.reference_oversize_image.visibility = View.GONE

      Headers.setHeaderStyle(holder.cv, holder.cv.context.resources)
    }

  }


  /**
   * Looks up every child view once at construction, so binding only assigns values.
   */
  class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var cv: CardView
    var commission_layout: ConstraintLayout
    var commission_oversize_image: ImageButton
    var commission_value: TextView
    var customer_layout: ConstraintLayout
    var customer_oversize_image: ImageButton
    var customer_value: TextView
    var reference_layout: ConstraintLayout
    var reference_oversize_image: ImageButton
    var reference_value: TextView

    init {
      cv = itemView.findViewById(R.id.cv)
      commission_layout = itemView.findViewById(R.id.commission_layout)
      commission_oversize_image = itemView.findViewById(R.id.commission_oversize_image)
      commission_value = itemView.findViewById(R.id.commission_value)
      customer_layout = itemView.findViewById(R.id.customer_layout)
      customer_oversize_image = itemView.findViewById(R.id.customer_oversize_image)
      customer_value = itemView.findViewById(R.id.customer_value)
      reference_layout = itemView.findViewById(R.id.reference_layout)
      reference_oversize_image = itemView.findViewById(R.id.reference_oversize_image)
      reference_value = itemView.findViewById(R.id.reference_value)
    }
  }


}
