/*
 * Wraps one value for list adapters, adding a visibility flag and an optional ViewHolder
 * reference; isNull reports whether the wrapped value is null.
 */
package com.garrolor.lagerbase.adapters

import androidx.recyclerview.widget.RecyclerView

class AdapterItem<T>(value: T) : AdapterItemInterface {
    public var holder: RecyclerView.ViewHolder? = null

    fun isNull() = value == null

    val value: T = value

    companion object {
        /**
         * Wraps each element in order, so input [a, null] gives two items, the second with isNull
         * true.
         */
        fun <T> toMutableList(list: Collection<T>): List<AdapterItem<T>> {
            val newlist = mutableListOf<AdapterItem<T>>()
            for (r in list) {
                newlist.add(AdapterItem(r))
            }
            return newlist
        }
    }

    private var visible = true

    override fun isVisible(): Boolean {
        return visible
    }

    override fun setVisible(isVisible: Boolean) {
        visible = isVisible
    }
}
