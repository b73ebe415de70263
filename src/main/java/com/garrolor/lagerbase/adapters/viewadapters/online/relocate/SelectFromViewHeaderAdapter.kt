/*
 * Renders the column captions above the location list. It inflates the same row layout as
 * SelectFromViewAdapter but fills both text fields directly from strings that are already
 * formatted. The overflow buttons are hidden and Headers.setHeaderStyle restyles the card. No
 * click or selection handling is attached, so header rows do not react to taps.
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

class SelectFromViewHeaderAdapter : BaseViewAdapter<AdapterItem<SelectFromViewHeaderAdapter.Record>, SelectFromViewHeaderAdapter.Holder>() {

	/**
	 * Holds caption strings rather than a Location, so nothing is converted on bind.
	 */
	class Record(val location: String, val stock: String)

	class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var cv: CardView = itemView.findViewById(R.id.cv)
		var location_layout: ConstraintLayout = itemView.findViewById(R.id.location_layout)
		var location_oversize_image: ImageButton = itemView.findViewById(R.id.location_oversize_image)
		var location_value: TextView = itemView.findViewById(R.id.location_value)
		var stock_layout: ConstraintLayout = itemView.findViewById(R.id.stock_layout)
		var stock_oversize_image: ImageButton = itemView.findViewById(R.id.stock_oversize_image)
		var stock_value: TextView = itemView.findViewById(R.id.stock_value)
	}

	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
		val v = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_relocate_selectfrom_rvrecord, viewGroup, false)
		return Holder(v)
	}

	override fun onBindViewHolder(holder: Holder, position: Int) {
		// When a record's value is null, the holder keeps whatever it showed before.
		val record = _visibleItems[position].value
		if (record != null) {
			holder.location_value.text = toDisplay(record.location)
			// The buttons are hidden explicitly because OversizeField, which manages them in the
			// list adapter, is not used here.
			holder.location_oversize_image.visibility = View.GONE
			holder.stock_value.text = toDisplay(record.stock)
			holder.stock_oversize_image.visibility = View.GONE
			Headers.setHeaderStyle(holder.cv, holder.cv.context.resources)
		}
	}

	companion object {
		/**
		 * Returns a new adapter wrapped in a ViewHandler for each caller.
		 */
		fun handlerFactory() = ViewHandler(SelectFromViewHeaderAdapter())
	}
}
