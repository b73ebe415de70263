/*
 * Shows one header row for the returning commission list: a card with article number, quantity,
 * article description and an empty reserved field. onCreateViewHolder inflates the row layout, and
 * Holder looks its views up once. onBindViewHolder then fills them from the Record of the visible
 * item at the given position, hides the oversize buttons and applies the shared header style to
 * the card. handlerFactory wraps a new adapter in a ViewHandler.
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

class Commission2ViewHeaderAdapter : BaseViewAdapter<AdapterItem<Commission2ViewHeaderAdapter.Record>, Commission2ViewHeaderAdapter.Holder>() {

    /**
     * Keeps the card and, for each of the four fields, its layout, oversize button and value text,
     * all found by id in the inflated row, so binding does not search the view tree each time.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView
        var articlenumber_layout: ConstraintLayout
        var articlenumber_oversize_image: ImageButton
        var articlenumber_value: TextView

        var quantity_layout: ConstraintLayout
        var quantity_oversize_image: ImageButton
        var quantity_value: TextView

        var articledescription_layout: ConstraintLayout
        var articledescription_oversize_image: ImageButton
        var articledescription_value: TextView

        var reserved_layout: ConstraintLayout
        var reserved_oversize_image: ImageButton
        var reserved_value: TextView

        init {
            cv = itemView.findViewById(R.id.cv) as CardView
            articlenumber_layout = itemView.findViewById(R.id.articlenumber_layout)
            articlenumber_oversize_image = itemView.findViewById(R.id.articlenumber_oversize_image)
            articlenumber_value = itemView.findViewById(R.id.articlenumber_value)
            quantity_layout = itemView.findViewById(R.id.quantity_layout)
            quantity_oversize_image = itemView.findViewById(R.id.quantity_oversize_image)
            quantity_value = itemView.findViewById(R.id.quantity_value)
            articledescription_layout = itemView.findViewById(R.id.articledescription_layout)
            articledescription_oversize_image = itemView.findViewById(R.id.articledescription_oversize_image)
            articledescription_value = itemView.findViewById(R.id.articledescription_value)
            reserved_layout = itemView.findViewById(R.id.reserved_layout)
            reserved_oversize_image = itemView.findViewById(R.id.reserved_oversize_image)
            reserved_value = itemView.findViewById(R.id.reserved_value)
        }
    }


    /**
     * Holds the three texts shown in the header; the reserved field has no entry here and is bound
     * as empty text.
     */
    class Record(
            val articlenumber: String,
            val quantity: String,
            val articledescription: String
    )

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
        /**
         * Passing false for attachToRoot leaves attaching the row to RecyclerView, while the
         * parent still supplies the layout params.
         */
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_returning_commission2_rvrecord, viewGroup, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // position is an index into get_visibleItems(), the list the adapter currently shows.
        val item = get_visibleItems()[position]
        val record = item.value
        // Only items carrying a Record are bound; for a null value the holder's views are left
        // unchanged.
        if (record != null) {
            holder.articlenumber_value.text = toDisplay(record.articlenumber)
            // Every oversize button is hidden outright instead of being decided by the text
            // length, so header texts are not offered for expansion.
            holder.articlenumber_oversize_image.visibility = View.GONE
            holder.quantity_value.text = toDisplay(record.quantity)
            holder.quantity_oversize_image.visibility = View.GONE
            holder.articledescription_value.text = toDisplay(record.articledescription)
            holder.articledescription_oversize_image.visibility = View.GONE
            // Cleared explicitly because the Record has no reserved value.
            holder.reserved_value.text = ""
            holder.reserved_oversize_image.visibility = View.GONE
            // Applied on each bind so a recycled card always gets the header look.
            Headers.setHeaderStyle(holder.cv, holder.cv.context.resources)
        }
    }

    companion object {
      /**
       * Each call creates a new adapter, so handlers made here share no items or selection.
       */
      fun handlerFactory(): ViewHandler<Commission2ViewHeaderAdapter, Holder, AdapterItem<Record>> {
          return ViewHandler(Commission2ViewHeaderAdapter())
      }
    }
}
