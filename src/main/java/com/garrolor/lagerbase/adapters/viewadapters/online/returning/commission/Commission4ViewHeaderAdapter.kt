/*
 * Shows header rows in a RecyclerView: each row inflates the commission4 record layout, writes the
 * record's location through toDisplay and applies the shared header card style from Headers.
 * Instances come from handlerFactory, which wraps a new adapter in a ViewHandler, and the rows
 * shown are read from _visibleItems inherited from BaseViewAdapter.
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

class Commission4ViewHeaderAdapter : BaseViewAdapter<AdapterItem<Commission4ViewHeaderAdapter.Record>,Commission4ViewHeaderAdapter.Holder>() {

  companion object {
  /**
   * Each call builds a separate adapter, so two handlers never share rows.
   */
  fun handlerFactory():ViewHandler<Commission4ViewHeaderAdapter,Holder, AdapterItem<Record>> {
      return ViewHandler(Commission4ViewHeaderAdapter())
    }
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): Holder {
    val view = LayoutInflater.from(viewGroup.context)
        .inflate(R.layout.online_returning_commission4_rvrecord, viewGroup, false)
    return Holder(view)
  }

  override fun onBindViewHolder(holder: Holder, position: Int) {
    val item = this._visibleItems[position]
    val record = item.value
    // Items whose value is null are skipped, so a recycled holder keeps the text and style of its
    // previous bind.
    if ( record != null ) {
      //put values to view
      /** Location **/
      holder.location_value.text = toDisplay(record.location)
      // The oversize button is hidden on every bind, whatever the length of the location.
      holder.location_oversize_image.visibility = View.GONE

      Headers.setHeaderStyle(holder.cv, holder.cv.context.resources)
    }

  }
  class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var cv = itemView.findViewById<View>(R.id.cv) as CardView
    //Location
    var location_layout: ConstraintLayout = itemView.findViewById(R.id.location_layout)
    var location_value: TextView = itemView.findViewById(R.id.location_value)
    var location_oversize_image: ImageButton = itemView.findViewById(R.id.location_oversize_image)
  }

  /**
   * A plain class, so two Records with the same location are not equal.
   */
  class Record(
    val location:String
  )

}
