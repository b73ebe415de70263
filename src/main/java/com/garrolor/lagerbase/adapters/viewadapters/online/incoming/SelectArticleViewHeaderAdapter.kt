/*
 * Renders header rows for the article selection list, using the same row layout as
 * SelectArticleViewAdapter. Each Record carries column captions as plain strings. Binding writes
 * those captions, hides both oversize buttons and applies the shared header style from Headers. No
 * click listener or selection is set up, so header rows only display text.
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

class SelectArticleViewHeaderAdapter : BaseViewAdapter<AdapterItem<SelectArticleViewHeaderAdapter.Record>,SelectArticleViewHeaderAdapter.Holder>() {

	/**
	 * Holds the captions shown in the header columns, not article data.
	 */
	class Record(val articlenumber:String,val articletext:String)

	override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SelectArticleViewHeaderAdapter.Holder {
		val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_incoming_selectarticle_rvrecord, viewGroup, false)
		return SelectArticleViewHeaderAdapter.Holder(view)
	}

	override fun onBindViewHolder(holder: SelectArticleViewHeaderAdapter.Holder, i: Int)
	{
		val value=_visibleItems[i].value

		// A missing value returns early, so the recycled holder keeps its previous captions and
		// styling.
		if(value == null) return

		holder.articlenumber_value.text = toDisplay(value.articlenumber)
		// Header text is not passed through OversizeField, so the oversize buttons are hidden
		// rather than wired to an event.
		holder.articlenumber_oversize_image.visibility = View.GONE
		holder.articledescription_value.text = toDisplay(value.articletext)
		holder.articledescription_oversize_image.visibility = View.GONE

		// The header style is applied again on every bind, so each recycled card gets it
		// reapplied.
		Headers.setHeaderStyle(holder.cv,holder.cv.context.resources)
	}

	/**
	 * Mirrors SelectArticleViewAdapter.Holder because both adapters inflate the same layout and
	 * look up the same ids.
	 */
	class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
	{
		lateinit var cv: CardView
		lateinit var articlenumber_layout: ConstraintLayout
		lateinit var articlenumber_oversize_image: ImageButton
		lateinit var articlenumber_value: TextView
		lateinit var articledescription_layout: ConstraintLayout
		lateinit var articledescription_oversize_image: ImageButton
		lateinit var articledescription_value: TextView

		init
		{
			cv = itemView.findViewById(R.id.cv)
			articlenumber_layout = itemView.findViewById(R.id.articlenumber_layout)
			articlenumber_oversize_image = itemView.findViewById(R.id.articlenumber_oversize_image)
			articlenumber_value = itemView.findViewById(R.id.articlenumber_value)
			articledescription_layout = itemView.findViewById(R.id.articledescription_layout)
			articledescription_oversize_image = itemView.findViewById(R.id.articledescription_oversize_image)
			articledescription_value = itemView.findViewById(R.id.articledescription_value)
		}
	}

	companion object {
		/**
		 * Each call builds a fresh adapter, so every handler has its own header records.
		 */
		fun handlerFactory():ViewHandler<SelectArticleViewHeaderAdapter,Holder,AdapterItem<Record>>{
			return ViewHandler(SelectArticleViewHeaderAdapter())
		}
	}
}
