/*
 * Keeps a list of LockItem entries shared between threads, which callers add and remove to mark
 * that a function holds a lock, and reports whether any entry has isLocked set. Each public method
 * takes the monitor of locker, directly or through another public method, and then calls a _vuln_
 * helper. These helpers touch items without locking, so they must only run while locker is held.
 * scope adds a fresh entry for the length of a block and always removes it afterwards.
 */
package com.garrolor.lagerbase.common.data

import android.util.Log
import com.garrolor.lagerbase.common.Between

// Liste, ob eine Funktion eine Sperre gesetzt hat
class LockList(val description :String) {
    val LOG_TAG = "LockList"

    /**
     * Keeps entries in insertion order; add does no duplicate check, so equal items can appear
     * more than once.
     */
    protected var items: MutableList<LockItem> = mutableListOf()

    /**
     * Private monitor object. Every read or change of items goes through synchronized on it.
     */
    protected var locker = Any()

    val stateDescription: String
        get() {
            // Called from the _vuln_ helpers while locker is held, so the count in log lines
            // matches the list at that moment.
            return "\"${description}\". Items count = ${items.size}"
        }

    /**
     * Matches by equality. With items [A, B, C], x = C gives B, and x = A gives null.
     */
    fun getPrevious( x: LockItem) =
        getPrevious { it == x }

    fun getPrevious( funIsMatch: (item: LockItem) -> Boolean) =
        synchronized(locker) { _vuln_getPrevious( funIsMatch ) }

    fun getLast( funIsMatch: (item: LockItem) -> Boolean) =
        synchronized(locker) { _vuln_getLast( funIsMatch ) }

    fun isLocked() =
        contains { it.isLocked }

    operator fun contains( item: LockItem): Boolean {
        synchronized(locker) {
            return items.contains(item)
        }
    }

    /**
     * Uses the first match found by get. Locking happens there.
     */
    operator fun contains( funIsMatch: (item: LockItem) -> Boolean): Boolean {
        return this[funIsMatch] !== null
    }

    operator fun get( funIsMatch: (item: LockItem) -> Boolean): LockItem? {
        return synchronized(locker) {
            _vuln_get( funIsMatch )
        }
    }

    protected fun _vuln_getLast( funIsMatch: (item: LockItem) -> Boolean) =
        items.indexOfLast { funIsMatch( it ) }.let { if(it < 0) null else items[it] }

    /**
     * indexOfLast gives -1 when nothing matches and 0 when the match is first; both give null.
     * With [A, B, C] and a match on C, i = 2 and the result is B.
     */
    protected fun _vuln_getPrevious( funIsMatch: (item: LockItem) -> Boolean) =
        items.indexOfLast { funIsMatch( it ) }.let { i -> if(i < 1) null else items[ i-1 ] }

    // Eintrag suchen
    protected fun _vuln_get( funIsMatch: (googleBillingItem: LockItem) -> Boolean) =
        items.find(funIsMatch)

    fun remove( funIsMatch: (googleBillingItem: LockItem) -> Boolean): Boolean {
        return synchronized(locker) {
            // Removes by equality the item found by the predicate. Gives false when nothing
            // matches.
            _vuln_get(funIsMatch)?.let{ _vuln_remove( it ) } ?: false
        }
    }

    fun add(item: LockItem) = synchronized(locker) {
        _vuln_add(item)
    }

    // Objekt aus Liste entfernen
    fun remove(item: LockItem) = synchronized(locker) {
        _vuln_remove(item)
    }

    fun removeAll() = synchronized(locker) {
        Log.d(LOG_TAG, "All items removed from ${stateDescription}")
        items.clear()
    }

    fun removeFirst() = synchronized(locker) {
        // On an empty list, index 0 fails the range check, so the result is false.
        _vuln_remove(0)
    }

    fun removeLast() = synchronized(locker) {
        // On an empty list this passes -1, which the range check rejects.
        _vuln_remove(items.size - 1)
    }

    fun scope( lockItemDescription : String, funScoped: () -> Unit) {
        // Each call creates its own entry, so nested or concurrent scopes each add and remove only
        // their own item.
        val item = LockItem(lockItemDescription)
        add(item)
        try {
            funScoped()
        }
        finally {
            remove(item)
        }
    }

    //<editor-fold desc="Protected Methods">
    protected fun _vuln_add( item: LockItem) : Unit {
        items.add(item)
        Log.d(LOG_TAG, "LockItem \"${item.name}\" added to ${stateDescription}")
    }

    protected fun _vuln_remove(item: LockItem) : Boolean {
        return items.remove(item).also { result ->
            if( result )
                Log.d(LOG_TAG, "LockItem \"${item.name}\" removed from ${stateDescription}")
            else
                Log.d(LOG_TAG, "LockItem \"${item.name}\" cannot be removed from ${stateDescription}")
        }
    }

    protected fun _vuln_remove(index: Int) : Boolean {
        // Indexes that Between reports as outside 0..size-1 are logged and give false, without
        // calling removeAt.
        return if ( Between( 0,items.size - 1 ).isOut(index)  ) {
            Log.d(LOG_TAG, "LockItem at index \"${index}\" cannot be removed from ${stateDescription}")
            false
        } else {
            items.removeAt(index).also { item ->
                Log.d(LOG_TAG, "LockItem \"${item.name}\" removed from ${stateDescription}")
            }
            true
        }
    }

    //</editor-fold>
}
