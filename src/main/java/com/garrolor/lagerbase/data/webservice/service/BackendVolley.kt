/*
 * Owns one Volley request queue per instance, created on first use, and adds requests to it under
 * a tag so they can later be cancelled as a group.
 */
package com.garrolor.lagerbase.data.webservice.service

import android.content.Context
import android.text.TextUtils

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class BackendVolley(private var context: Context) {
    companion object {
        private const val TAG = "BackendVolley"
    }

    val requestQueue: RequestQueue by lazy {
        // applicationContext is key, it keeps you from leaking the
        // Activity or BroadcastReceiver if someone passes one in.
        Volley.newRequestQueue(context.applicationContext)
    }

    fun <T> addToRequestQueue(request: Request<T>, tag: String) {
        // An empty tag falls back to TAG, as the overload below does, so
        // cancelPendingRequests(TAG) also reaches those requests.
        request.tag = if (TextUtils.isEmpty(tag)) TAG else tag
        requestQueue.add(request)
    }

    fun <T> addToRequestQueue(request: Request<T>) {
        request.tag = TAG
        requestQueue.add(request)
    }

    fun cancelPendingRequests(tag: Any) {
        requestQueue.cancelAll(tag)
    }
}
