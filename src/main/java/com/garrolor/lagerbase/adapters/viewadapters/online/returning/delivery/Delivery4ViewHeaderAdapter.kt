/*
 * Backs a RecyclerView list of header rows that each show one location string. onCreateViewHolder
 * inflates a card layout per row, and Holder looks up its views once. onBindViewHolder reads the
 * row's Record from the base class's _visibleItems and fills the card. handlerFactory wraps a
 * fresh adapter in a ViewHandler.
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
import com.garrolor.lagerbase.adapters.viewadapters.Headers
import com.garrolor.lagerbase.adapters.viewadapters.ViewHandler
import com.garrolor.lagerbase.common.extensions.toDisplay

class Delivery4ViewHeaderAdapter
    : BaseViewAdapter<AdapterItem<Delivery4ViewHeaderAdapter.Record>, Delivery4ViewHeaderAdapter.Holder>()
{
    companion object
    {
        // Each call builds a new adapter, so handlers never share one item list.
        fun handlerFactory() = ViewHandler(Delivery4ViewHeaderAdapter())
    }

    class Record(
        val location: String,
    )

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        var cv: CardView = itemView.findViewById(R.id.cv)

        var location_layout: ConstraintLayout = itemView.findViewById(R.id.location_layout)
        var location_oversize_image: ImageButton = itemView.findViewById(R.id.location_oversize_image)
        var location_value: TextView = itemView.findViewById(R.id.location_value)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder
    {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_returning_delivery4_rvrecord, viewGroup, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int)
    {
        // A null value returns early, so a recycled holder keeps whatever the previous binding
        // left in it.
        val item: Record = _visibleItems[position].value ?: return

        holder.location_value.text = toDisplay(item.location)
        // The oversize button is hidden on every bind, so no header row ever shows it.
        holder.location_oversize_image.visibility = View.GONE

        // The style is reapplied on every bind, so recycled cards always end up with the header
        // look.
        Headers.setHeaderStyle(holder.cv, holder.cv.context.resources)
    }
}
