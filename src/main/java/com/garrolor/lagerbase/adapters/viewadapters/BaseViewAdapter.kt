package com.garrolor.lagerbase.adapters.viewadapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.garrolor.lagerbase.adapters.AdapterItemInterface

/**
 * Eine Basisklasse um Listen in den Views mit RecyclerViews und deren eigentliche Dialoge
 * anzuzeigen.
 * @param T the class of the items that should be handled with this adapter
 * @param THolder the ViewHolder class, which knows how to bind the data to the layout UI elements.
 */
abstract class BaseViewAdapter<T : AdapterItemInterface, THolder : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<THolder>() {
    protected val _allItems: MutableList<T> = mutableListOf()

    protected val _visibleItems: MutableList<T> = mutableListOf()
    /**
     * JvmName avoids a JVM signature clash with the getter Kotlin generates for _visibleItems,
     * which would also be named get_visibleItems.
     */
    @JvmName("visibleItemsMutable") protected fun get_visibleItems() = _visibleItems

    /**
     * Returns a copy, so callers hold a snapshot that later refills do not change.
     */
    val allItems: List<T> get() = _allItems.toList()

    val visibleItems: List<T> get() = _visibleItems.toList()

    override fun getItemCount(): Int {
        return _visibleItems.count()
    }

    /**
     * Returns an item from the "current view" of items
     * @param position The position in the visible-Items-list
     * @return The item at the called position
     */
    fun getItemAtViewPosition(position: Int): T {
        return _visibleItems[position]
    }

    fun removeItem(item: T) {
        // The position is read before removal, since notifyItemRemoved needs the index the item
        // had in the visible list.
        val index: Int = _visibleItems.indexOf(item)
        _visibleItems.remove(item)
        _allItems.remove(item)
        notifyItemRemoved(index)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeAllItems(){
        _visibleItems.clear()
        _allItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Clears original list and fills it with the given items. Then updates visible items Bassed on
     * each items "isVisible"-property.
     * @param records_ The records that should be handeled in the adapter
     */
    fun refill(records_: Collection<T>) {
        _allItems.clear()

        _allItems.addAll(records_)
        updateVisibles()
    }

    /**
     * Updates visible items Bassed on each items "isVisible"-property.
     */
    fun updateVisibles() {
        _visibleItems.clear()

        _allItems.forEach {
            if (it.isVisible())
                _visibleItems.add(it)
        }

        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Ids follow position, so an item's id changes when items before it are removed.
        return position.toLong()
    }
}
