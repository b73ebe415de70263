/*
 * Contract Repository implements: registration calls that accept null, value delivery, emptiness
 * checks and a registration-change listener.
 */
package com.garrolor.lagerbase.common.data.repository

interface Subject<Data>{
    fun registerObserver(repositoryObserver: RepositoryObserver<Data>?)
    fun removeObserver(repositoryObserver: RepositoryObserver<Data>?)
    fun removeAllObservers()
    fun notifyObservers(data:Data)
    fun isEmpty(): Boolean
    fun isNotEmpty(): Boolean
    var registerChangedListener: RegisterChangedListener<Subject<Data>>?
}
