/*
 * Builds the header row shown above the relocation target list, using the same row layout resource
 * as SelectToViewAdapter so that the header has the same location and stock cells. Each Record
 * carries the two header texts as strings. onBindViewHolder writes them straight into the cells,
 * hides both oversize buttons and applies the shared header style. The adapter has no selection
 * and no click handling.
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

class SelectToViewHeaderAdapter:
	BaseViewAdapter<AdapterItem<SelectToViewHeaderAdapter.Record>, SelectToViewHeaderAdapter.Holder>()
{
	/**
	 * Column titles as plain text. No conversion is applied to them, unlike the Location-based
	 * records.
	 */
	class Record(val location: String, val stock: String)

	companion object
	{
		fun handlerFactory() =
			ViewHandler(SelectToViewHeaderAdapter())
	}

	class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var cv: CardView = itemView.findViewById<View>(R.id.cv) as CardView

		var location_layout: ConstraintLayout = itemView.findViewById<View>(R.id.location_layout) as ConstraintLayout
		var location_oversize_image: ImageButton = itemView.findViewById<View>(R.id.location_oversize_image) as ImageButton
		var location_value: TextView = itemView.findViewById<View>(R.id.location_value) as TextView

		var stock_layout: ConstraintLayout = itemView.findViewById<View>(R.id.stock_layout) as ConstraintLayout
		var stock_oversize_image: ImageButton = itemView.findViewById<View>(R.id.stock_oversize_image) as ImageButton
		var stock_value: TextView = itemView.findViewById<View>(R.id.stock_value) as TextView
	}

	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder
	{
		val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_relocate_selectto_rvrecord, viewGroup, false)
		val viewHolder = Holder(view)

		return viewHolder
	}

	override fun onBindViewHolder(holder: Holder, position: Int)
	{
		// A header item without a value leaves the holder as it is.
		val record = get_visibleItems()[position].value ?: return

		holder.location_value.text = toDisplay(record.location)
		// The expand button is hidden so that a header cell never offers the oversize view.
		holder.location_oversize_image.visibility = View.GONE

		holder.stock_value.text = toDisplay(record.stock)
		holder.stock_oversize_image.visibility = View.GONE

		// Runs on every bind, so a recycled holder always shows the header styling.
		Headers.setHeaderStyle(holder.cv, holder.cv.context.resources)
	}
}
