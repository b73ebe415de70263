/*
 * Models barcode types as a graph in which each type lists its parents, answers ancestry questions
 * by following those links, and builds display names from string resources. Relation fixes a pair
 * so checks chain: each check returns a ResultData whose or/and properties combine its boolean
 * with a further check on the same pair.
 */
package com.garrolor.lagerbase.common.data.scanresult

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.ifSet

class BarcodeTyp (
    val resourceIdOfName:Int,
    val resourceIdOfDescription:Int?=null,
    val parents:List<BarcodeTyp> = emptyList()){

    val name: String get() = resourceIdOfDescription.ifSet(
        { Globals.getString(R.string.barcodetype_namewithdescription, Globals.getString(resourceIdOfName), Globals.getString(it)) },
        { Globals.getString(resourceIdOfName) })

    /**
     * With no equals override this compares identity, so two instances built from the same
     * resources count as different types.
     */
    fun isItself(foreign: BarcodeTyp) = foreign == this

    /**
     * Recurses through the foreign type's parents: A is a superset of B when A is B or an ancestor
     * of B. If C lists B as parent and B lists A, A.isSupersetOf(C) is true and C.isSupersetOf(A)
     * is false.
     */
    fun isSupersetOf(foreign: BarcodeTyp): Boolean = when {
        isItself(foreign) -> true
        foreign.parents.none() -> false
        else -> foreign.parents.any { isSupersetOf(it) }
    }

    fun isSubsetOf(foreign: BarcodeTyp) = foreign.isSupersetOf(this)

    /**
     * True when either type equals, or is an ancestor of, the other.
     */
    fun isRelatedTo(foreign: BarcodeTyp) = when {
        foreign.isSupersetOf(this) -> true
        foreign.isSubsetOf(this) -> true
        else -> false
    }

    fun relation(foreign: BarcodeTyp) = Relation(this, foreign)

    open class Relation(
        val self: BarcodeTyp,
        val foreign: BarcodeTyp) {
        fun toData(result: Boolean) = Relation.ResultData(self, foreign, result)

        fun isItself() = toData(self.isItself(foreign))
        fun isSupersetOf() = toData(self.isSupersetOf(foreign))
        fun isSubsetOf() = toData(self.isSubsetOf(foreign))
        fun isRelatedTo() = toData(self.isRelatedTo(foreign))

        class ResultData(self: BarcodeTyp,
                         foreign: BarcodeTyp,
                         val result: Boolean) : Relation(self, foreign) {

            val orIsItself get() = toData(result || self.isItself(foreign))
            val orIsSupersetOf get() = toData(result || self.isSupersetOf(foreign))
            val orIsSubsetOf get() = toData(result || self.isSubsetOf(foreign))
            val orIsRelatedTo get() = toData(result || self.isRelatedTo(foreign))

            val andIsItself get() = toData(result && self.isItself(foreign))
            val andIsSupersetOf get() = toData(result && self.isSupersetOf(foreign))
            val andIsSubsetOf get() = toData(result && self.isSubsetOf(foreign))
            val andIsRelatedTo get() = toData(result && self.isRelatedTo(foreign))
        }
    }
}
