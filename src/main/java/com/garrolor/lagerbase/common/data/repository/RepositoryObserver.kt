/*
 * Single-method callback for each notified value, usable as a lambda.
 */
package com.garrolor.lagerbase.common.data.repository

fun interface RepositoryObserver<Data> {
    fun onNotify(data:Data)
}
