/*
 * Collects pending setting writes: each entry pairs a BaseType with the value to store, and commit
 * writes them in the order they were added.
 */
package com.garrolor.lagerbase.common.data.config

import com.garrolor.lagerbase.common.data.config.valuetypes.BaseType

class ConfigTransaction {
    interface IEntry{
        fun commit();
    }
    class Entry<T>(val configValue: BaseType<T>, val currentValue:T?):IEntry{
        override fun commit() {
            configValue.set(currentValue)
        }

    }


    /**
     * Entries are never cleared, so a second commit writes every value again.
     */
    private val _entries: MutableList<IEntry> = ArrayList();

    fun add(entry:IEntry) {
        _entries.add(entry)
    }
    fun<T> add(configValue: BaseType<T>, currentValue:T?) {
        _entries.add(Entry(configValue,currentValue))
    }

    fun commit() {
        for (item in _entries){
            item.commit()
        }
    }
}
