/*
 * Exposes an optional callback that supplies the item treated as selected.
 */
package com.garrolor.lagerbase.adapters

interface FunSelectedInterface<T> {
    var funSelected: (() -> T)?
}
