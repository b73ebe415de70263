package com.garrolor.lagerbase.data.webservice.service

import com.android.volley.DefaultRetryPolicy
import com.android.volley.RetryPolicy

object RetryPolicies {
    private const val DEFAULT_TIMEOUT_MS = 15000
    private const val LOGIN_TIMEOUT_MS = 30000

    // no retries: several requests book stock and must not be sent twice
    fun default(): RetryPolicy =
        DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)

    fun default_(): RetryPolicy = default()

    fun login(): RetryPolicy =
        DefaultRetryPolicy(LOGIN_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
}
