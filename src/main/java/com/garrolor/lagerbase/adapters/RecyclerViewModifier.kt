/*
 * Changes the list returned by funRecords and then sends the matching RecyclerView notification,
 * so the adapter's rows stay in step with the list. funRecords is called anew in each step, so it
 * must return the same list the adapter reads from.
 */
package com.garrolor.lagerbase.adapters

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewModifier<TRecord>(
    val rv: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    val funRecords: () -> MutableList<TRecord>
) {
    fun insertSingleItem(item: TRecord, insertIndex: Int) {
        funRecords().add(insertIndex, item)
        rv.notifyItemInserted(insertIndex)
    }

    /**
     * [insertIndex] ist der Index an den die Datensätze eingehängt werden
     */
    fun insertMultipleItems(items: Collection<TRecord>, insertIndex: Int) {
        funRecords().addAll(insertIndex, items)
        rv.notifyItemRangeInserted(insertIndex, items.size)
    }

    fun removeSingleItem(removeIndex: Int) {
        funRecords().removeAt(removeIndex)
        rv.notifyItemRemoved(removeIndex)
    }

    /**
     * endIndex is exclusive: startIndex 2 and endIndex 5 remove items 2, 3 and 4 and notify a
     * range of 3.
     */
    fun removeMultipleItems(startIndex: Int, endIndex: Int) {
        funRecords().subList(startIndex, endIndex).clear()
        rv.notifyItemRangeRemoved(startIndex, endIndex - startIndex)
    }

    fun removeAllItems() {
        funRecords().clear()
        rv.notifyDataSetChanged()
    }

    fun refill(records_: Collection<TRecord>) {
        funRecords().clear()
        funRecords().addAll(records_)
        rv.notifyDataSetChanged()
    }

    fun updateSingleItem(item: TRecord, updateIndex: Int) {
        funRecords()[updateIndex] = item
        rv.notifyItemChanged(updateIndex)
    }

    /**
     * After removing at fromPosition, inserting at toPosition leaves the record at index
     * toPosition, which is the move notifyItemMoved reports.
     */
    fun moveSingleItem(fromPosition: Int, toPosition: Int) {
        val rec = funRecords()[fromPosition]
        funRecords().removeAt(fromPosition)
        funRecords().add(toPosition, rec)
        rv.notifyItemMoved(fromPosition, toPosition)
    }
}
