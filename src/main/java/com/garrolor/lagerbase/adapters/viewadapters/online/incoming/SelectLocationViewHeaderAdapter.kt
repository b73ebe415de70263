/*
 * Draws a header row for the location list using the same row layout as SelectLocationViewAdapter,
 * so its two captions sit over the location and stock columns. Each Record carries ready-made
 * caption strings. Binding writes them straight into the text views, hides both oversize buttons
 * and applies the shared header styling to the card. This adapter keeps no selection and sets no
 * click listeners.
 */
package com.garrolor.lagerbase.adapters.viewadapters.online.incoming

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

class SelectLocationViewHeaderAdapter :
    BaseViewAdapter<AdapterItem<SelectLocationViewHeaderAdapter.Record>, SelectLocationViewHeaderAdapter.Holder>() {


    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): Holder {
        // Reusing the record row layout keeps the header's column widths matching the rows below
        // it.
        val v = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.online_incoming_selectlocation_rvrecord, viewGroup, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = _visibleItems[position]
        item.value?.also { record ->
            holder.location_value.text = toDisplay(record.location)
                // The oversize buttons are hidden because these texts are set directly rather than
                // through OversizeField, which would otherwise manage them.
                holder.location_oversize_image.visibility = View.GONE
            holder.stock_value.text = toDisplay(record.stock)
                holder.stock_oversize_image.visibility = View.GONE

            // Card colours and look come from Headers, resolved with the card's own context
            // resources.
            Headers.setHeaderStyle(holder.cv, holder.cv.context.resources)
        }
    }

    companion object {
        fun handlerFactory(): ViewHandler<SelectLocationViewHeaderAdapter, Holder, AdapterItem<Record>> {
            return ViewHandler(SelectLocationViewHeaderAdapter())
        }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView = itemView.findViewById(R.id.cv)


        var location_layout: ConstraintLayout = itemView.findViewById(R.id.location_layout)
        var location_value: TextView = itemView.findViewById(R.id.location_value)
        var location_oversize_image: ImageButton =
            itemView.findViewById(R.id.location_oversize_image)
        var stock_layout: ConstraintLayout = itemView.findViewById(R.id.stock_layout)
        var stock_value: TextView = itemView.findViewById(R.id.stock_value)
        var stock_oversize_image: ImageButton =
            itemView.findViewById(R.id.stock_oversize_image)


    }

    /**
     * Holds the captions as plain display strings rather than a Location, so no formatting or
     * converters apply.
     */
    class Record (val location: String, val stock: String) {

    }
}
