/*
 * Fills a header row that uses the same row layout and Holder views as ShowArticleViewAdapter, but
 * with fixed column titles instead of Location data. Each Record carries the two titles as ready
 * strings. onBindViewHolder writes them straight into the TextViews, hides both oversize buttons
 * and restyles the card through Headers.setHeaderStyle. Unlike the data adapter, it has no click
 * repository or observable. handlerFactory wraps a new instance in a ViewHandler.
 */
package com.garrolor.lagerbase.adapters.viewadapters.online.instock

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

class ShowArticleViewHeaderAdapter: BaseViewAdapter<AdapterItem<ShowArticleViewHeaderAdapter.Record>, ShowArticleViewHeaderAdapter.Holder>() {
    companion object {
        fun handlerFactory() = ViewHandler<ShowArticleViewHeaderAdapter, ShowArticleViewHeaderAdapter.Holder, AdapterItem<ShowArticleViewHeaderAdapter.Record>>(ShowArticleViewHeaderAdapter())
    }

    /**
     * Plain title strings, shown after passing through toDisplay without any number conversion.
     */
    class Record(val location: String, val stock: String)

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView = itemView.findViewById<View>(R.id.cv) as CardView
        var location_layout: ConstraintLayout = itemView.findViewById(R.id.location_layout)
        var location_oversize_image: ImageButton = itemView.findViewById(R.id.location_oversize_image)
        var location_value: TextView = itemView.findViewById(R.id.location_value)
        var stock_layout: ConstraintLayout = itemView.findViewById(R.id.stock_layout)
        var stock_oversize_image: ImageButton = itemView.findViewById(R.id.stock_oversize_image)
        var stock_value: TextView = itemView.findViewById(R.id.stock_value)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ShowArticleViewHeaderAdapter.Holder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.online_instock_showarticle_rvrecord, viewGroup, false)
        return ShowArticleViewHeaderAdapter.Holder(view)
    }

    override fun onBindViewHolder(holder: ShowArticleViewHeaderAdapter.Holder, position: Int) {
        val record = _visibleItems[position].value
        // Writing, hiding and styling happen only for a non-null value. A null item leaves the
        // recycled holder as it was last bound.
        if (record != null) {
            holder.location_value.text = toDisplay(record.location)
            // The text is set directly rather than through OversizeField, so the button is hidden
            // here explicitly. GONE also removes it from the layout.
            holder.location_oversize_image.visibility = View.GONE
            holder.stock_value.text = toDisplay(record.stock)
            // Setting the style on every bind keeps a reused card in header style.
            holder.stock_oversize_image.visibility = View.GONE

            //override styles
            Headers.setHeaderStyle(holder.cv, holder.cv.context.resources)
        }
    }
}
