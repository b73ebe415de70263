/*
 * Sends one request through BackendVolley for an action, with optional URL, put and header
 * parameters, and reports the result to the callback.
 */
package com.garrolor.lagerbase.data.webservice.service

interface ServiceInterface {
    fun request(
        backend: BackendVolley,
        method: Int,
        action: String,
        urlParams: MutableList<KeyValRecord>?,
        putParams: MutableList<KeyValRecord>?,
        headerParams: MutableList<KeyValRecord>?,
        requestCallback: RequestCallback<String>
    )
}
