/*
 * Attaches a BaseViewAdapter to a RecyclerView with a LinearLayoutManager, which lays items out
 * vertically by default. It also forwards refills to the adapter. Each step runs inside a named
 * scope of the handler's own LockList.
 */
package com.garrolor.lagerbase.adapters.viewadapters

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrolor.lagerbase.adapters.AdapterItemInterface
import com.garrolor.lagerbase.common.data.LockList

class ViewHandler<
        TAdapter : BaseViewAdapter<TRecord, THolder>,
        THolder : RecyclerView.ViewHolder,
        TRecord : AdapterItemInterface>
    (val adapter: TAdapter) {

    /**
     * Null until init assigns it.
     */
    var recycler: RecyclerView? = null

    val lock = LockList("ViewHandler")

    fun init(context: Context, recycler: RecyclerView) {
        this.recycler = recycler

        lock.scope("ViewHandler init scope") {
            recycler.layoutManager = LinearLayoutManager(context)
            recycler.adapter = adapter
        }
    }

    fun refill(record: TRecord) {
        adapter.let { adapter_ ->
            lock.scope("ViewHandler refill scope") {
                // A single record replaces the whole list, becoming a one-element list.
                adapter_.refill(listOf(record))
            }
        }
    }

    fun refill(records: Collection<TRecord>) {
        adapter.let { adapter_ ->
            lock.scope("ViewHandler refill scope") {
                // Replaces all adapter items, then the adapter recomputes which items are visible.
                adapter_.refill(records)
            }
        }
    }
}
