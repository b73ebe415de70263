/*
 * Fills the picking row layout with plain caption text and header styling, with no selection,
 * clicks or oversize events. Each Record holds two strings, which are written directly into the
 * TextViews when a row is bound.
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

class SelectPickingViewHeaderAdapter : BaseViewAdapter<AdapterItem<SelectPickingViewHeaderAdapter.Record>, SelectPickingViewHeaderAdapter.Holder>() {
    /**
     * Both captions are shown as given, after toDisplay; nothing here is derived from a Picking.
     */
    class Record(val pickingnumber:String,val customer:String)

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
        // A null value returns before any view is written.
        val item = get_visibleItems()[position]
        val record = item.value
        if(record==null)
            return

        holder.pickingnumber_value.text=toDisplay(record.pickingnumber)
        // Unlike the picking rows, these texts do not go through OversizeField, and the oversize
        // buttons are always hidden, so a long caption gets no expand button.
        holder.pickingnumber_oversize_image.visibility=View.GONE

        holder.customer_value.text=toDisplay(record.customer)
        holder.customer_oversize_image.visibility=View.GONE

        // The header style is applied again on every bind. There is no selected state to switch it
        // away.
        Headers.setHeaderStyle(holder.cv,holder.cv.context.resources)
    }


    companion object{
        /**
         * Matches SelectPickingViewAdapter.handlerFactory, but with this adapter's Holder and
         * Record types. Each call creates a new adapter.
         */
        fun handlerFactory():ViewHandler<SelectPickingViewHeaderAdapter, Holder, AdapterItem<Record>>{
            return ViewHandler(SelectPickingViewHeaderAdapter())
        }

    }
}
