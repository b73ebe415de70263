/*
 * Renders the header card of the delivery list from the items that BaseViewAdapter exposes through
 * _visibleItems. onCreateViewHolder inflates the record layout into a Holder, which looks up its
 * views once. onBindViewHolder then writes a Record's delivery, customer and reference strings
 * through toDisplay, hides the three oversize buttons and applies the shared header style.
 * handlerFactory wraps a new adapter in a ViewHandler.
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

/**
 * This Viewadapter implements the Header for the Delivery recycler view.
 */
class Delivery1ViewHeaderAdapter : BaseViewAdapter<AdapterItem<Delivery1ViewHeaderAdapter.Record>, Delivery1ViewHeaderAdapter.Holder>() {

    /**
     * Holds the three raw strings for one header row; they are passed through toDisplay only when
     * bound.
     */
    class Record(
        val delivery: String,
        val customer: String,
        val reference: String
    )

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The unchecked cast throws if the inflated layout has no CardView with id cv.
         */
        var cv = itemView.findViewById(R.id.cv) as CardView

        /**
         * Each field has a layout, a button and a value TextView.
         */
        var deliverynote_layout: ConstraintLayout = itemView.findViewById(R.id.deliverynote_layout)
        var deliverynote_oversize_image: ImageButton = itemView.findViewById(R.id.deliverynote_oversize_image)
        var deliverynote_value: TextView = itemView.findViewById(R.id.deliverynote_value)

        var customer_layout: ConstraintLayout = itemView.findViewById(R.id.customer_layout)
        var customer_oversize_image: ImageButton = itemView.findViewById(R.id.customer_oversize_image)
        var customer_value: TextView = itemView.findViewById(R.id.customer_value)

        var reference_layout: ConstraintLayout = itemView.findViewById(R.id.reference_layout)
        var reference_oversize_image: ImageButton = itemView.findViewById(R.id.reference_oversize_image)
        var reference_value: TextView = itemView.findViewById(R.id.reference_value)
    }



    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val v: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_returning_delivery1_rvrecord, viewGroup, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Delivery1ViewHeaderAdapter.Holder, position: Int) {
        val workingItem = _visibleItems[position]
        val data = workingItem.value
        // With a null value, nothing is rebound, so a recycled holder keeps whatever it showed
        // before.
        if (data != null) {
            holder.deliverynote_value.text = toDisplay(data.delivery)
            // Every oversize button is hidden on each bind, so none stays visible from an earlier
            // use of the holder.
            holder.deliverynote_oversize_image.visibility = View.GONE

            holder.customer_value.text = toDisplay(data.customer)
            holder.customer_oversize_image.visibility = View.GONE

            holder.reference_value.text = toDisplay(data.reference)
            holder.reference_oversize_image.visibility = View.GONE

            // The style comes from the card's own context resources and is applied after the texts
            // are set.
            Headers.setHeaderStyle(holder.cv, holder.cv.context.resources)
        }
    }

    companion object {
        /**
         * Each call builds a new adapter, so handlers never share item state.
         */
        fun handlerFactory(): ViewHandler<Delivery1ViewHeaderAdapter, Holder, AdapterItem<Record>> {
            return ViewHandler(Delivery1ViewHeaderAdapter())
        }
    }
}
