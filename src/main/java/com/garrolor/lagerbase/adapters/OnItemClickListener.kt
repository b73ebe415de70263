package com.garrolor.lagerbase.adapters

/**
 * Implementations receive only the row index, not the clicked item.
 */
interface OnItemClickListener {
    /**
     * [position] is the index of the clicked row
     */
    fun onClick(position: Int)
}
