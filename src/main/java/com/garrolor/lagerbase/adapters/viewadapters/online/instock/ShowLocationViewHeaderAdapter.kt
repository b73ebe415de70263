/*
 * Binds header rows for the location list. Each Record carries the text for the article-number and
 * description columns, shown in the same row layout that ShowLocationViewAdapter uses for its
 * article cards. The oversize buttons are hidden and Headers applies the header look to the card.
 * These rows have no click handling and no selection state.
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

class ShowLocationViewHeaderAdapter : BaseViewAdapter<AdapterItem<ShowLocationViewHeaderAdapter.Record>, ShowLocationViewHeaderAdapter.Holder>() {

    companion object {
        /**
         * Each call builds a separate adapter wrapped in a ViewHandler.
         */
        fun handlerFactory(): ViewHandler<ShowLocationViewHeaderAdapter, Holder, AdapterItem<Record>> {
            return ViewHandler(ShowLocationViewHeaderAdapter())
        }
    }

    /**
     * Plain strings rather than an Article; toDisplay is applied to both when the row is bound.
     */
    class Record(
            val articlenumber: String,
            val articledescription: String
    )

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView = itemView.findViewById(R.id.cv)
        var articlenumber_layout: ConstraintLayout = itemView.findViewById(R.id.articlenumber_layout)
        var articlenumber_oversize_image: ImageButton = itemView.findViewById(R.id.articlenumber_oversize_image)
        var articlenumber_value: TextView = itemView.findViewById(R.id.articlenumber_value)
        var articledescription_layout: ConstraintLayout = itemView.findViewById(R.id.articledescription_layout)
        var articledescription_oversize_image: ImageButton = itemView.findViewById(R.id.articledescription_oversize_image)
        var articledescription_value: TextView = itemView.findViewById(R.id.articledescription_value)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
        // Inflates the same row layout as the article list, so the header has the same field
        // layout as the article cards.
        val v: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_instock_showlocation_rvrecord, viewGroup, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = _visibleItems[position].value
        if (item != null) {
            holder.articlenumber_value.text = toDisplay(item.articlenumber)
            // Header text is set directly instead of through OversizeField, and the oversize
            // buttons use GONE so they take no space in the row.
            holder.articlenumber_oversize_image.visibility = View.GONE
            holder.articledescription_value.text = toDisplay(item.articledescription)
            holder.articledescription_oversize_image.visibility = View.GONE
            // The style is applied on every bind because RecyclerView reuses holders; the
            // resources come from the card's own context.
            Headers.setHeaderStyle(holder.cv, holder.cv.context.resources)
        }
    }
}
