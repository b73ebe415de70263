/*
 * Holds a value in a ThreadedStruct and fires a Unit notification through an internal Repository
 * on every assignment, even when the value is unchanged; onChange observers receive no value and
 * must read value themselves.
 */
package com.garrolor.lagerbase.common.data.repository

import com.garrolor.lagerbase.common.data.threaded.ThreadedStruct

class ObservableData<DataType>(
    val initValue: DataType,
    val repositoryName: String = "Default",
    val criticalObserverCount: Int = 10
) {
    private val mData = ThreadedStruct(initValue)
    private val mTrigger = Repository<Unit>(
        name = "ObservableData of $repositoryName",
        criticalObserverCount = criticalObserverCount
    )

    var value: DataType
        get() = mData.actual
        set(value) {
            mData.actual = value
            mTrigger.notifyObservers(Unit)
        }

    val onChange = RepositoryObservable(mTrigger)
}
