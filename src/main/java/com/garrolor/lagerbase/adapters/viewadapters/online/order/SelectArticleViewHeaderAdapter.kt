/*
 * Builds the header row for the article selection list, reusing the article row layout. Its Record
 * carries the two column captions. These are written as plain text, both oversize buttons are
 * hidden, and the card gets the header style from Headers. Unlike the article adapter, it keeps no
 * selection and sets no click handlers.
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

class SelectArticleViewHeaderAdapter :
    BaseViewAdapter<AdapterItem<SelectArticleViewHeaderAdapter.Record>, SelectArticleViewHeaderAdapter.Holder>()
{

    companion object
    {

        // Each call wraps a new header adapter in a ViewHandler.
        fun handlerFactory(): ViewHandler<SelectArticleViewHeaderAdapter, Holder, AdapterItem<Record>>
        {
            return ViewHandler(SelectArticleViewHeaderAdapter())
        }
    }

    /**
     * Holds the caption texts for the article number and description columns.
     */
    class Record(val articlenumber: String, val articletext: String)


    /**
     * Looks up the same view ids as the article row holder, since both inflate the same layout.
     */
    class Holder(itemView:View) : RecyclerView.ViewHolder(itemView)
    {
        var cv: CardView = itemView.findViewById<CardView>(R.id.cv)
        var articlenumber_layout: ConstraintLayout = itemView.findViewById(R.id.articlenumber_layout)
        var articlenumber_oversize_image: ImageButton = itemView.findViewById(R.id.articlenumber_oversize_image)
        var articlenumber_value: TextView = itemView.findViewById(R.id.articlenumber_value)
        var articledescription_layout: ConstraintLayout = itemView.findViewById(R.id.articledescription_layout)
        var articledescription_oversize_image: ImageButton = itemView.findViewById(R.id.articledescription_oversize_image)
        var articledescription_value: TextView = itemView.findViewById(R.id.articledescription_value)




    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): Holder
    {
        // The view is inflated without attaching it to the parent, because the RecyclerView
        // attaches rows itself.
        val view = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.online_order_selectarticle_rvrecord, viewGroup, false
                                                                 )

        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, i: Int)
    {
        val item = get_visibleItems()[i]
        // With a null value, the row is left as it was.
        item.value?.apply {
            //Bind DATA to view
            holder.articlenumber_value.text = toDisplay(this.articlenumber)
            holder.articlenumber_oversize_image.visibility = View.GONE
            holder.articledescription_value.text = toDisplay(this.articletext)
            holder.articledescription_oversize_image.visibility = View.GONE
           // The style is applied on every bind because holders can be reused.
           Headers. setHeaderStyle(holder.cv,holder.cv.context.resources)
        }
    }



}
