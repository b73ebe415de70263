/*
 * Wraps a Repository so holders can subscribe but not notify. Its nested Binder ties one observer
 * to several observables and remembers them, so removeAll can unsubscribe it from all of them at
 * once.
 */
package com.garrolor.lagerbase.common.data.repository

class RepositoryObservable<Data>(private val mRepository: Repository<Data>) {
    class Binder<Data>(val observer: RepositoryObserver<Data>) {
        companion object {
            fun <Data> bind(
                observer: RepositoryObserver<Data>,
                observable: RepositoryObservable<Data>?
            ): Binder<Data> {
                val result = Binder(observer)
                result.register(observable)
                return result
            }
        }

        private val mObservables = mutableListOf<RepositoryObservable<Data>>()
        private val mLocker = Object()

        fun register(
            observable: RepositoryObservable<Data>?,
            allowMultipleRegistrations: Boolean = false
        ) {
            observable?.let {
                synchronized(mLocker) {
                    // Repository ignores an observer it already holds, so a repeated registration
                    // only adds another entry to mObservables, and one remove then drops a single
                    // entry while already unsubscribing the observer.
                    if (allowMultipleRegistrations or (!mObservables.contains(it))) {
                        mObservables.add(it)
                        it.mRepository.registerObserver(observer)
                    }
                }
            }
        }

        fun remove(observable: RepositoryObservable<Data>) {
            synchronized(mLocker) {
                observable.mRepository.removeObserver(observer)
                mObservables.remove(observable)
            }
        }

        fun removeAll() {
            synchronized(mLocker) {
                // Unsubscribes from every listed repository before forgetting them, so a later
                // register subscribes again.
                mObservables.forEach { it.mRepository.removeObserver(observer) }
                mObservables.clear()
            }
        }
    }
}
