/*
 * Shows one row per Location from the base adapter's visible items, with its lagerIdentifier in
 * the location column and its bestand in the stock column. onCreateViewHolder inflates the row and
 * Holder looks up its views once; onBindViewHolder then fills both columns through OversizeField.
 * Both columns receive the same trigger repository. valueoversizeClickEvent wraps that repository,
 * so one observer from getValueoversizeClickEvent covers both columns. handlerFactory wraps a new
 * adapter in a ViewHandler.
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
import com.garrolor.lagerbase.adapters.viewadapters.OversizeField
import com.garrolor.lagerbase.adapters.viewadapters.ViewHandler
import com.garrolor.lagerbase.common.data.repository.Repository
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.common.extensions.toDisplay
import com.garrolor.lagerbase.data.webservice.datas.Location
import com.garrolor.lagerbase.common.typeConverters.BigDecimalConverter

class ShowArticleViewAdapter : BaseViewAdapter<AdapterItem<ShowArticleViewAdapter.Record>, ShowArticleViewAdapter.Holder>() {
    companion object {
        fun handlerFactory() = ViewHandler<ShowArticleViewAdapter, Holder, AdapterItem<Record>>(ShowArticleViewAdapter())
    }

    var recycler: RecyclerView? = null
    /**
     * This single trigger is shared by every row and both columns. Outside code reaches it only
     * through the observable below, typed to the TextView concerned.
     */
    private val valueoversizeClickEventTrigger = Repository<TextView>()
    private val valueoversizeClickEvent = RepositoryObservable<TextView>(valueoversizeClickEventTrigger)

    class Record(val location: Location)

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cv: CardView = itemView.findViewById<View>(R.id.cv) as CardView
        var location_layout: ConstraintLayout = itemView.findViewById(R.id.location_layout)
        var location_oversize_image: ImageButton = itemView.findViewById(R.id.location_oversize_image)
        var location_value: TextView = itemView.findViewById(R.id.location_value)
        var stock_layout: ConstraintLayout = itemView.findViewById(R.id.stock_layout)
        var stock_oversize_image: ImageButton = itemView.findViewById(R.id.stock_oversize_image)
        var stock_value: TextView = itemView.findViewById(R.id.stock_value)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.online_instock_showarticle_rvrecord, viewGroup, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The position indexes the base class's visible list, not the full item list. If the
        // item's value is null, nothing is written, so a recycled holder keeps the text it showed
        // for an earlier row.
        val record = _visibleItems[position].value
        if (record != null) {
            OversizeField.setFieldValue(holder.location_value, holder.location_oversize_image, valueoversizeClickEventTrigger, toDisplay(record.location.lagerIdentifier))
            // The first ifSet lambda converts bestand with the user-input BigDecimal converter,
            // and the second yields null. The result goes through toDisplay before OversizeField
            // receives it.
            OversizeField.setFieldValue(holder.stock_value, holder.stock_oversize_image, valueoversizeClickEventTrigger, toDisplay(record.location.bestand.ifSet({ BigDecimalConverter.userinput.toForeign(it) }, { null })))
        }
    }

    //ValueOversize clickEvents
    fun getValueoversizeClickEvent() = valueoversizeClickEvent
}
