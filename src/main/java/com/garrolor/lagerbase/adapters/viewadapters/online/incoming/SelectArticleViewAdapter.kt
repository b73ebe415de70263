/*
 * Shows article records in a RecyclerView list with single selection. onBindViewHolder fills the
 * article number and description through OversizeField and wires each card's click to clickAction.
 * clickAction turns the tapped view into an adapter position and calls selectItem. selectItem
 * redraws the old and new selected rows, can scroll to the new one, and publishes the new
 * selection through itemSelectedObservable. Taps on the oversize buttons are published separately
 * through valueoversizeClickEvent. The recycler field must be assigned before position lookups and
 * scrolling can work.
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
import com.garrolor.lagerbase.adapters.viewadapters.OversizeField
import com.garrolor.lagerbase.adapters.viewadapters.ViewHandler
import com.garrolor.lagerbase.common.data.repository.Repository
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.extensions.toDisplay
import com.garrolor.lagerbase.data.webservice.datas.Article

class SelectArticleViewAdapter : BaseViewAdapter<AdapterItem<SelectArticleViewAdapter.Record>,SelectArticleViewAdapter.Holder>() {

	/**
	 * When this is null, clicks resolve to position -1 and clear the selection, and the scroll
	 * methods do nothing.
	 */
	var recycler:RecyclerView?=null

	class Record(val article:Article)

	/**
	 * Handed to OversizeField for both fields on every bind, and subscribers read it through
	 * valueoversizeClickEvent.
	 */
	private val valueoversizeClickEventTrigger=Repository<TextView>()
	val valueoversizeClickEvent=RepositoryObservable(valueoversizeClickEventTrigger)
	override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SelectArticleViewAdapter.Holder
	{
		val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.online_incoming_selectarticle_rvrecord, viewGroup, false)
		return SelectArticleViewAdapter.Holder(view)
	}

	override fun onBindViewHolder(holder: SelectArticleViewAdapter.Holder, i: Int)
	{
		val item=_visibleItems[i]
		val value=item.value

		// An item without a value returns early, so the recycled holder keeps showing whatever it
		// was last bound to.
		if(value == null){ return}

		OversizeField.setFieldValue(holder.articlenumber_value,holder.articlenumber_oversize_image,valueoversizeClickEventTrigger,toDisplay(value.article.artNr))
		OversizeField.setFieldValue(holder.articledescription_value,holder.articledescription_oversize_image,valueoversizeClickEventTrigger,toDisplay(value.article.bezeichnung))

		// The card's parent, not the card itself, is passed to clickAction for the position
		// lookup.
		holder.cv.setOnClickListener { v -> clickAction(v.parent as View)  }

		// Rebinding recolours a recycled holder, so a holder that earlier showed the selected item
		// loses its highlight.
		updateSelectionStyle(holder,item==mSelectedItem)
	}

	private fun clickAction(view:View)
	{
		// A view that is not a child of the recycler, or a null recycler, gives -1, and that
		// clears the selection instead of selecting a row.
		val index=recycler?.getChildAdapterPosition(view)?:-1
		if(index!=-1)
		{
			selectItem(_visibleItems[index])
		}
		else
		{
			selectItem(null)
		}
	}

	/**
	 * Records are matched with ==, and Record does not override equals, so only the same instance
	 * matches. An unknown record returns before selectItem runs, which leaves the selection and
	 * the observers untouched.
	 */
	fun selectRecord(item:Record?, scrollToPosition:Boolean=false)
	{
		if(item!=null)
		{
			val itemContainer=_visibleItems.firstOrNull{it.value==item}?:return
			selectItem(itemContainer,scrollToPosition)
		}
		else
		{
			selectItem(null,scrollToPosition)
		}
	}

	fun selectItem(item:AdapterItem<Record>?,scrollToPosition:Boolean=false,skipNotification:Boolean=false)
	{
		// The private helper looks up mSelectedItem rather than its argument. Called before the
		// assignment it redraws the old row, and the later call redraws the new one. Moving this
		// call after the assignment would redraw the new row twice and leave the old row
		// highlighted.
		notifyItemChanged(mSelectedItem)
		mSelectedItem=item
		if(item!=null)
		{
			notifyItemChanged(item)
			if(scrollToPosition)
			{
				scrollTo(item)
			}
		}
		if(!skipNotification)
		{
			// Observers also receive null when the selection is cleared.
			mItemSelectedRepository.notifyObservers(item)
		}
	}

	/**
	 * Selects the first match in visible order. When nothing matches, it returns false and the
	 * current selection stays as it was.
	 */
	fun findAndSelect(predicate:(AdapterItem<Record>)->Boolean,scrollToPosition:Boolean=false,skipNotification:Boolean=false):Boolean
	{
		for(item in _visibleItems)
		{
			if(predicate(item))
			{
				selectItem(item,scrollToPosition,skipNotification)
				return true
			}
		}
		return false
	}

	private fun notifyItemChanged(item:AdapterItem<Record>?)
	{
		if(item==null){return}
		// An item that is no longer visible gives -1, so no redraw is requested for it.
		val index=_visibleItems.indexOf(mSelectedItem)
		if(index==-1){return}
		notifyItemChanged(index)
	}

	fun scrollToSelected()
	{
		val item=selectedItem?:return
		scrollTo(item)
	}

	fun scrollTo(item:AdapterItem<Record>)
	{
		_visibleItems.indexOf(item).let { i ->
			if(i==-1){return}
			recycler?.scrollToPosition(i)
		}
	}

	/**
	 * Restyles a row only if it is currently laid out. findViewHolderForAdapterPosition yields
	 * null otherwise, and the type check filters that out.
	 */
	private fun updateSelectionStyle(item:AdapterItem<Record>,isSelected:Boolean)
	{
		_visibleItems.indexOf(item).let { i ->
			if(i==-1){return}
			recycler?.findViewHolderForAdapterPosition(i).let {
				holder ->
				if(holder is Holder)
				{
					updateSelectionStyle(holder,isSelected)
				}
			}
		}
	}

	private fun updateSelectionStyle(holder:Holder,isSelected: Boolean)
	{
		if(isSelected)
		{
			// The null argument resolves the colour without a Resources.Theme.
			holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_BackSelected, null))
		}
		else
		{
			holder.cv.setCardBackgroundColor(holder.cv.context.resources.getColor(R.color.colorCardview_Back, null))
		}
	}

	/**
	 * This can still refer to an item that has left _visibleItems. Index lookups then return -1,
	 * and redraws and scrolling skip it.
	 */
	private var mSelectedItem:AdapterItem<Record>?=null
	val selectedItem:AdapterItem<Record>?
		get()=mSelectedItem

	private val mItemSelectedRepository=Repository<AdapterItem<Record>?>()
	val itemSelectedObservable=RepositoryObservable(mItemSelectedRepository)

	class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		lateinit var cv: CardView
		lateinit var articlenumber_layout: ConstraintLayout
		lateinit var articlenumber_oversize_image: ImageButton
		lateinit var articlenumber_value: TextView
		lateinit var articledescription_layout: ConstraintLayout
		lateinit var articledescription_oversize_image: ImageButton
		lateinit var articledescription_value: TextView

		init
		{
			// The views are looked up once per holder, and every later bind reuses them.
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
		 * Each call wraps a new adapter in its own ViewHandler, so selection state is never shared
		 * between handlers.
		 */
		fun handlerFactory():ViewHandler<SelectArticleViewAdapter,Holder,AdapterItem<Record>>{
			return ViewHandler(SelectArticleViewAdapter())
		}
	}
}
