/*
 * Holds a full and a filtered record list plus an optional selected record.
 */
package com.garrolor.lagerbase.adapters

class FilteredRecords<T> {
    var selected:T? = null
    val all = mutableListOf<T>()
    val filtered = mutableListOf<T>()
}
