/*
 * Shows a header card for the article selection list using the same row layout as
 * SelectArticleViewAdapter. onBindViewHolder writes the two texts directly into the value fields,
 * hides both oversize buttons and styles the card through Headers. The header has no click
 * handling and no selection.
 */
package com.garrolor.lagerbase.adapters.viewadapters.online.relocate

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

class SelectArticleViewHeaderAdapter : BaseViewAdapter<AdapterItem<SelectArticleViewHeaderAdapter.Record>, SelectArticleViewHeaderAdapter.Holder>() {
    companion object {
        /**
         * Each call builds a new header adapter wrapped in a ViewHandler.
         */
        fun handlerFactory(): ViewHandler<SelectArticleViewHeaderAdapter, Holder, AdapterItem<Record>> {
            return ViewHandler(SelectArticleViewHeaderAdapter())
        }
    }

    /**
     * Holds the two plain texts shown in the header row, not an Article.
     */
    class Record(val articlenumber: String, val articletext: String)

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView
        var articlenumber_layout: ConstraintLayout
        var articlenumber_oversize_image: ImageButton
        var articlenumber_value: TextView
        var articledescription_layout: ConstraintLayout
        var articledescription_oversize_image: ImageButton
        var articledescription_value: TextView

        init {
            cv = itemView.findViewById<CardView>(R.id.cv)
            articlenumber_layout = itemView.findViewById<ConstraintLayout>(R.id.articlenumber_layout)
            articlenumber_oversize_image = itemView.findViewById<ImageButton>(R.id.articlenumber_oversize_image)
            articlenumber_value = itemView.findViewById<TextView>(R.id.articlenumber_value)
            articledescription_layout = itemView.findViewById<ConstraintLayout>(R.id.articledescription_layout)
            articledescription_oversize_image = itemView.findViewById<ImageButton>(R.id.articledescription_oversize_image)
            articledescription_value = itemView.findViewById<TextView>(R.id.articledescription_value)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
        // The shared layout gives this Holder the same view ids as the article rows.
        val view: View = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_relocate_selectarticle_rvrecord, viewGroup, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item: AdapterItem<Record> = _visibleItems[position] as AdapterItem<Record>
        // A header item without a value is left unbound.
        val value = item.value ?: return
        // The text is set directly rather than through OversizeField, so the header raises no
        // oversize events, and both oversize buttons are hidden.
        holder.articlenumber_value.text = toDisplay(value.articlenumber)
        holder.articlenumber_oversize_image.visibility = View.GONE

        holder.articledescription_value.text = toDisplay(value.articletext)
        holder.articledescription_oversize_image.visibility = View.GONE

        // Header styling replaces the selection colours that the article adapter applies to its
        // cards.
        Headers.setHeaderStyle(holder.cv, holder.cv.context.resources)
    }
}
