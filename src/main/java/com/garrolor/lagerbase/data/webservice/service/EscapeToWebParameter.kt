package com.garrolor.lagerbase.data.webservice.service

import java.net.URLEncoder

object EscapeToWebParameter {
    // encodes a value for use as one URL path segment (spaces as %20, not '+')
    fun escape(value: String): String =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
