package com.garrolor.lagerbase.common.data.repository

interface RepositoryObserver<Data> {
    fun onNotify(data:Data)
}
