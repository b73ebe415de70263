/*
 * Receives a request's outcome: done with the response, or error with details.
 */
package com.garrolor.lagerbase.data.webservice.service

import com.android.volley.VolleyError

interface RequestCallback<T> {
    fun done(response: T)
    fun error(error: VolleyError, message: String)
}
