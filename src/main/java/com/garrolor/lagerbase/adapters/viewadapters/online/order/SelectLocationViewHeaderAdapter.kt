/*
 * Feeds the header row above the location list with two fixed column titles. It inflates the same
 * row layout as SelectLocationViewAdapter, so the header has the same location and stock columns
 * as the rows beneath. Binding writes the strings directly, hides both oversize buttons and
 * applies the shared header style from Headers. Unlike the record adapter, it has no selection,
 * click handling or observables.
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
import com.garrolor.lagerbase.adapters.viewadapters.Headers
import com.garrolor.lagerbase.adapters.viewadapters.ViewHandler
import com.garrolor.lagerbase.common.extensions.toDisplay

/**
Adapter for the header row of the location selection
 */

class SelectLocationViewHeaderAdapter:BaseViewAdapter<AdapterItem<SelectLocationViewHeaderAdapter.Record>,SelectLocationViewHeaderAdapter.Holder>() {
    /**
     * Holds caption text rather than location data, which onBindViewHolder passes through
     * toDisplay.
     */
    class Record(
        val location:String,
        val stock:String
    )

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var cv : CardView
        var location_layout: ConstraintLayout
        var location_value : TextView
        var location_oversize_image : ImageButton
        var stock_layout : ConstraintLayout
        var stock_value : TextView
        var stock_oversize_image : ImageButton


        init {
            cv = itemView.findViewById(R.id.cv)
            location_layout = itemView.findViewById(R.id.location_layout)
            location_value = itemView.findViewById(R.id.location_value)
            location_oversize_image = itemView.findViewById(R.id.location_oversize_image)
            stock_layout = itemView.findViewById(R.id.stock_layout)
            stock_value = itemView.findViewById(R.id.stock_value)
            stock_oversize_image = itemView.findViewById(R.id.stock_oversize_image)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): Holder {

        // Uses the layout of SelectLocationViewAdapter's rows, so the header columns match those
        // rows.
        return Holder(
            LayoutInflater.from(viewGroup.context).
            inflate(R.layout.online_order_selectlocation_rvrecord, viewGroup, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = get_visibleItems()[position]
        // A header item is bound only when its value is non-null.
        item.value?.let {
            holder.location_value.text = toDisplay(this,it.location)
            // The text is set directly instead of through OversizeField and the buttons are
            // hidden, so a header never offers the oversize action.
            holder.location_oversize_image.visibility = View.GONE
            holder.stock_value.text = toDisplay(this,it.stock)
            holder.stock_oversize_image.visibility = View.GONE
            // This call gives the card its header look in place of the data rows' selection
            // colours.
            Headers.setHeaderStyle(holder.cv,holder.cv.context.resources)
        }
    }

    companion object {
        /**
         * Each call wraps a new header adapter in ViewHandler, matching the factory of the record
         * adapter.
         */
        fun handlerFactory() = ViewHandler<SelectLocationViewHeaderAdapter, Holder, AdapterItem<Record>>(SelectLocationViewHeaderAdapter())
    }




}
