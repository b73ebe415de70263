/*
 * Displays a single header row for the delivery return list. One Record of four preformatted
 * strings is bound into a card whose cells mirror the data rows, and the card then gets the shared
 * header styling. handlerFactory wraps a fresh adapter in a ViewHandler, and the base adapter
 * supplies the visible items. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * fills it from the item at the requested position. Every oversize button is hidden here.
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

class Delivery2ViewHeaderAdapter
    : BaseViewAdapter<AdapterItem<Delivery2ViewHeaderAdapter.Record>, Delivery2ViewHeaderAdapter.Holder>() {

    // All four values are already strings, so binding only passes them through toDisplay and does
    // no other formatting.
    class Record(
        val articlenumber: String,
        val quantity: String,
        val articledescription: String,
        val returnQuantity: String
    )

    // Caches the card and, for each of the four columns, its layout, its oversize button and its
    // value text, looked up once per inflated row.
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
        var return_layout: ConstraintLayout = itemView.findViewById(R.id.return_layout)
        var return_oversize_image: ImageButton = itemView.findViewById(R.id.return_oversize_image)
        var return_value: TextView = itemView.findViewById(R.id.return_value)
    }

    companion object {
        fun handlerFactory(): ViewHandler<Delivery2ViewHeaderAdapter, Holder, AdapterItem<Record>> {
            return ViewHandler(Delivery2ViewHeaderAdapter())
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Delivery2ViewHeaderAdapter.Holder {
        // attachToRoot is false because the RecyclerView attaches the returned holder's view
        // itself.
        val v: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_returning_delivery2_rvrecord, viewGroup, false)
        return Delivery2ViewHeaderAdapter.Holder(v)
    }

    override fun onBindViewHolder(holder: Delivery2ViewHeaderAdapter.Holder, position: Int) {
        // An item whose value is null is skipped entirely, so nothing in the holder is written for
        // it.
        get_visibleItems()[position].value?.let {
            holder.articlenumber_value.setText(toDisplay(it.articlenumber))
            // Each oversize button is hidden unconditionally, since header text is set directly
            // rather than through OversizeField.
            holder.articlenumber_oversize_image.setVisibility(View.GONE)
            holder.quantity_value.setText(toDisplay(it.quantity))
            holder.quantity_oversize_image.setVisibility(View.GONE)
            holder.articledescription_value.setText(toDisplay(it.articledescription))
            holder.articledescription_oversize_image.setVisibility(View.GONE)
            holder.return_value.setText(toDisplay(it.returnQuantity))
            holder.return_oversize_image.setVisibility(View.GONE)

            // Styling is reapplied on every bind, so a recycled holder always ends up with the
            // header look.
            Headers.setHeaderStyle(holder.cv, holder.cv.context.resources)
        }
    }
}
