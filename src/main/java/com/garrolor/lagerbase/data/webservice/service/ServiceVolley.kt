/*
 * Builds Volley string requests against a configured server address and sends each result or
 * failure back through a RequestCallback. Both request paths follow the same order: log the
 * inputs, build the URL from the base URL, the action, an optional escaped action parameter and a
 * query string, then wrap an anonymous Request whose parsing and delivery hooks call shared
 * companion helpers. request derives its headers and body from key/value lists, while requestX
 * passes the caller's headers, content type, body and retry policy through unchanged. Failures
 * from either path go through handleError, which logs them and fills in a readable message when
 * Volley gives none.
 */
package com.garrolor.lagerbase.data.webservice.service

import android.net.Uri
import android.util.Log
import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError
import com.android.volley.VolleyLog
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.JsonSyntaxException
import com.garrolor.lagerbase.common.data.bytes.BytesCv
import com.garrolor.lagerbase.common.extensions.getFullmessage
import com.garrolor.lagerbase.common.extensions.getMessage
import com.garrolor.lagerbase.data.App
import org.json.JSONException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.HashMap
import java.util.UUID

class ServiceVolley : ServiceInterface {

    private fun getBaseUrl(): String {
        // the port setting applies when the url names no port of its own
        val uri = Uri.parse(App.config.connection.url.value)
        if (uri.port != -1) return uri.toString()
        return uri.buildUpon().encodedAuthority("${uri.encodedAuthority}:${App.config.connection.port.value}").build().toString()
    }

    /**
     * This standard request method sends a request to an action of the configured base url.
     * @param backend a BackendVolley object which runs the request
     * @param method defines which http method should be used (use Volley class constants)
     * @param action defines the action which should be added to standard url
     * @param urlParams if not null GET parameters for the request which are also added to url
     * @param putParams if not null PUT parameters for this request
     * @param headerParams if not null defines header for the request
     * @param requestCallback returns the server response or errors to caller
     */
    override fun request(
        backend: BackendVolley,
        method: Int,
        action: String,
        urlParams: MutableList<KeyValRecord>?,
        putParams: MutableList<KeyValRecord>?,
        headerParams: MutableList<KeyValRecord>?,
        requestCallback: RequestCallback<String>
    ) {

        // The base URL is read once for logging and again for building, and each read takes the
        // current configuration.
        log(method, getBaseUrl(), action, null, urlParams, putParams, headerParams)

        val requestUrl: String = makeUrl(getBaseUrl(), action, null, urlParams)
        Log.d(LOG_TAG, "request url: $requestUrl")

        val errorListener = Response.ErrorListener { error: VolleyError ->
            handleError(error, requestCallback)
        }

        // By default Volley calls getHeaders, getBody and parseNetworkResponse on a worker thread
        // and deliverResponse on the main thread.
        val request: Request<String> = object : Request<String>(method, requestUrl, errorListener) {
            // The boundary is created once per request object, so every getBody call on the same
            // request passes BodyCreator the same value, including the extra call made for curl
            // logging.
            val boundary = UUID.randomUUID().toString()

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                // When header params are given they replace the defaults entirely, Content-Type
                // included; a repeated key keeps its last value.
                if (headerParams != null) {
                    for (keyValRecord in headerParams) {
                        params[keyValRecord.key] = keyValRecord.value
                    }
                }
                else {
                    // Without explicit headers, the presence of putParams alone decides between
                    // the plain JSON content type and the JSON-patch type with an accept header.
                    if (putParams == null) {
                        params["Content-Type"] = "application/json"
                    } else {
                        params["Content-Type"] = "application/json-patch+json"
                        params["accept"] ="application/json"
                    }
                }
                return params
            }

            // The body content type stays plain JSON whatever getHeaders chose.
            override fun getBodyContentType(): String {
                return "application/json"
            }

            override fun getBody(): ByteArray {
                // The body is built anew on each call from putParams, and the bytes are logged
                // before being returned.
                val bytes = BodyCreator.create(putParams, boundary)
                Log.d(LOG_TAG, "getBody: ${BytesCv.toString(bytes)}")
                return bytes
            }

            override fun deliverResponse(response: String) {
                handleDeliverResponse(response, requestCallback)
            }

            override fun parseNetworkResponse(response: NetworkResponse?): com.android.volley.Response<String> {
                return handleNetworkResponse(response)
            }
        }

        // Building the curl string reads headers and body, so getHeaders and getBody both run once
        // before the request is queued.
        Log.d(LOG_TAG, toCurlString(request))
        backend.addToRequestQueue(request, LOG_TAG)
    }

    /**
     * This request method sends a request with given headers, body content type, body and retry policy
     * to an action of the configured base url.
     * @param backend a BackendVolley object which runs the request
     * @param method defines which http method should be used (use Volley class constants)
     * @param action defines the action which should be added to standard url
     * @param actionParam if not null it is url encoded and added after the action
     * @param urlParams if not null GET parameters for the request which are also added to url
     * @param headers headers for the request
     * @param bodyContentType content type of the body
     * @param body body of the request
     * @param retryPolicy retry policy of the request
     * @param requestCallback returns the server response or errors to caller
     */
    fun requestX(
        backend: BackendVolley,
        method: Int,
        action: String,
        actionParam: String?,
        urlParams: List<KeyValRecord>?,
        headers: HashMap<String, String>,
        bodyContentType: String,
        body: ByteArray,
        retryPolicy: RetryPolicy,
        requestCallback: RequestCallback<String>
    ) {

        // putParams and header params are logged as null here; the headers do appear in the curl
        // line below.
        log(method, getBaseUrl(), action, actionParam, urlParams, null, null)

        val requestUrl: String = makeUrl(getBaseUrl(), action, actionParam, urlParams)
        Log.d(LOG_TAG, "request url: $requestUrl")

        val errorListener = Response.ErrorListener { error: VolleyError ->
            handleError(error, requestCallback)
        }

        // headers and body are returned exactly as passed, with no defaults added.
        val request: Request<String> = object : Request<String>(method, requestUrl, errorListener) {

            @Throws(AuthFailureError::class)
            override fun getHeaders(): Map<String, String> {
                return headers
            }

            override fun getBodyContentType(): String {
                return bodyContentType
            }

            override fun getBody(): ByteArray {
                Log.d(LOG_TAG, "getBody: ${BytesCv.toString(body)}")
                return body
            }

            override fun deliverResponse(response: String) {
                handleDeliverResponse(response, requestCallback)
            }

            override fun parseNetworkResponse(response: NetworkResponse?): com.android.volley.Response<String> {
                return handleNetworkResponse(response)
            }
        }

        // The policy must be set before queueing because Volley reads it while running the
        // request.
        request.setRetryPolicy(retryPolicy)

        Log.d(LOG_TAG, toCurlString(request))
        backend.addToRequestQueue(request, LOG_TAG)
    }

    companion object {
        const val LOG_TAG: String = "ServiceVolley"

        /**
         * A null list gives "<null>", while an empty list gives an empty string, so the two stay
         * distinguishable in the log.
         */
        private fun logKeyValRecords(indent: String, params: List<KeyValRecord>?): String {
            val report: StringBuilder = StringBuilder()

            if (params == null) {
                report.append("${indent}<null>").append('\n')
            }
            else {
                for (entry in params) {
                    report.append("${indent}\"${entry.key}\" = \"${entry.value}\"").append('\n')
                }
            }
            return report.toString()
        }

        private fun log(
            method: Int,
            basePath:String,
            action: String,
            actionParam: String?,
            urlParams: List<KeyValRecord>?,
            putParams: List<KeyValRecord>?,
            headerParams: List<KeyValRecord>?
        ) {
            Log.d(LOG_TAG, "log()")
            Log.d(LOG_TAG, "  method = \"${methodToString(method)}\"")
            Log.d(LOG_TAG, "  basePath = \"${basePath}\"")
            Log.d(LOG_TAG, "  action = \"$action\"")
            Log.d(LOG_TAG, "  actionParam = \"$actionParam\"")
            Log.d(LOG_TAG, "  urlParams:")
            Log.d(LOG_TAG, logKeyValRecords("    ", urlParams))
            Log.d(LOG_TAG, "  putParams:")
            Log.d(LOG_TAG, logKeyValRecords("    ", putParams))
            Log.d(LOG_TAG, "  headerParams:")
            Log.d(LOG_TAG, logKeyValRecords("    ", headerParams))
        }

        private fun makeUrl(basePath: String, action: String, actionParam: String?, urlParams: List<KeyValRecord>?): String {
            val url: StringBuilder = StringBuilder()

            url.append(basePath).append(action)

            if (actionParam != null) {
                url.append(EscapeToWebParameter.escape(actionParam))
            }

            // An empty urlParams list adds no "?".
            if (urlParams != null) {

                var isFirst = true
                for (param in urlParams) {
                    if (isFirst) {
                        isFirst = false
                        url.append("?")
                    }
                    else {
                        url.append("&")
                    }

                    url.append(URLEncoder.encode(param.key, "UTF-8"))
                    url.append("=")
                    url.append(URLEncoder.encode(param.value, "UTF-8"))
                }
            }
            return url.toString()
        }

        @Throws(AuthFailureError::class)
        private fun toCurl(request: Request<*>): Curl {
            val headers: MutableList<Pair<String, String>> = mutableListOf()
            // For request, getHeaders builds a new map on every access, so each lookup here
            // rebuilds it; a null value is logged as "".
            for (key in request.headers.keys) {
                headers.add(Pair(key, request.headers[key] ?: ""))
            }

            return Curl(methodToString(request.method), request.url, headers, request.body)
        }

        /**
         * An AuthFailureError from reading headers or body is swallowed, and the fixed text is
         * logged instead.
         */
        private fun toCurlString(request: Request<*>): String {
            var curlString = "Unable to get body of response or headers for curl logging"
            try {
                curlString = toCurl(request).toString()
            }
            catch (e: AuthFailureError) {
            }
            return curlString
        }

        /**
         * The fallbacks run in order: no response gives "no networkResponse", and a null or empty
         * body gives the status line, so a 404 with an empty body yields "Statuscode 404.".
         * Otherwise the body is decoded as UTF-8, whatever charset the headers declare.
         */
        fun getErrorMessage(error: VolleyError): String {
            try {
                val networkResponse = error.networkResponse ?: return "no networkResponse"

                val responseData = networkResponse.data
                         ?: return "Statuscode ${networkResponse.statusCode}."

                val errMsg = responseData.toString(Charsets.UTF_8)
                if (errMsg == "") {
                    return "Statuscode ${networkResponse.statusCode}."
                }
                return errMsg
            }
            catch (exception: NullPointerException) {
                return exception.stackTrace.toString()
            }
        }

        /**
         * Decodes the body as UTF-8 for logging and reports a null body and an empty body with
         * separate texts.
         */
        fun getResponseMessage(networkResponse: NetworkResponse): String {
            try {
                if (networkResponse.data == null) {
                    return "networkResponse data is null"
                }
                else if (networkResponse.data.toString(Charsets.UTF_8) == "") {
                    return "networkResponse data string is empty string"
                }
                return networkResponse.data.toString(Charsets.UTF_8)
            }
            catch (exception: NullPointerException) {
                return exception.stackTrace.toString()
            }
        }

        /**
         * Only logs and changes nothing. The reported text prefers error.message, falls back to
         * the response body when the message is blank, and becomes "unknown" when both are blank.
         */
        private fun volleyErrorOccured(error: VolleyError) {
            var errorMessage: String? = ""

            Log.e(LOG_TAG, "Volley error occured:")
            if (error.message == null) {
                Log.e(LOG_TAG, "  error.message is null")
            }
            else {
                Log.e(LOG_TAG, "  error.message: " + error.message.toString())
                errorMessage = error.message.toString()
            }

            if (error.networkResponse == null) {
                Log.e(LOG_TAG, "  error.networkResponse is null")
            }
            else {
                Log.e(LOG_TAG, "  error.networkResponse: " + getResponseMessage(error.networkResponse))
                Log.e(LOG_TAG, "  error.networkResponse.statusCode: " + error.networkResponse.statusCode)

                // errorMessage starts as "" rather than null, so this check is true whenever the
                // message was null.
                if (errorMessage?.isBlank() == true) {
                    errorMessage = getResponseMessage(error.networkResponse)
                }
            }
            VolleyLog.e(LOG_TAG, "Error: " + if (errorMessage.isNullOrBlank()) "unknown" else errorMessage)
        }

        private fun handleError(error: VolleyError, requestCallback: RequestCallback<String>) {
            volleyErrorOccured(error)
            // Volley errors often have no message; the literal string "null" is treated the same
            // way. The replacement error carries only the text from getErrorMessage, not the
            // network response.
            val parseError: VolleyError = if ((error.message == null) || (error.message == "null")) {
                VolleyError(getErrorMessage(error))
            }
            else {
                error
            }

            // This logs the original error's message, which may be null even when parseError has
            // text.
            Log.e(LOG_TAG, "errorHandler error message: " + error.message)
            requestCallback.error(parseError, parseError.getMessage())
        }

        /**
         * should be set as new parseNetworkResponse rule for request
         * @param response server response
         */
        internal fun handleNetworkResponse(response: NetworkResponse?): com.android.volley.Response<String>{
            // The charset comes from the Content-Type header, and HttpHeaderParser.parseCharset
            // falls back to ISO-8859-1 when none is given. Null data becomes an empty string
            // rather than an error, and the cache entry is derived from the same response headers.
            return try {
                if (response == null) com.android.volley.Response.error(VolleyError("response was null."))
                else com.android.volley.Response.success(
                    String(
                        response.data ?: ByteArray(0),
                        Charset.forName(HttpHeaderParser.parseCharset(response.headers))
                    ),
                    HttpHeaderParser.parseCacheHeaders(response)
                )
            }
            catch (e: UnsupportedEncodingException) {
                com.android.volley.Response.error(ParseError(e))
            }
            catch (e: JsonSyntaxException) {
                com.android.volley.Response.error(ParseError(e))
            }
        }

        internal fun handleDeliverResponse(response: String, requestCallback: RequestCallback<String>) {
            // An empty or whitespace-only body still counts as success and is passed to done.
            if (response.isBlank()) {
                Log.d(LOG_TAG, "/post request OK! Response is blank: \"${response}\"")
            }
            else {
                Log.d(LOG_TAG, "/post request OK! Response: ${response}")
            }

            // These three exception types, thrown from inside the caller's done handler while it
            // reads the response, are turned into an error callback with a ParseError. Any other
            // exception from done is not caught here.
            try {
                requestCallback.done(response)
            } catch (e: IllegalStateException) {
                Log.e(LOG_TAG, " java.lang.IllegalStateException: " + e.getFullmessage())
                requestCallback.error(ParseError(e), e.getFullmessage())
            } catch (e: JSONException) {
                Log.e(LOG_TAG, "JSONException: " + e.getFullmessage())
                requestCallback.error(ParseError(e), e.getFullmessage())
            }
            catch (e: JsonSyntaxException) {
                Log.e(LOG_TAG, "JsonSyntaxException: " + e.getFullmessage())
                requestCallback.error(ParseError(e), e.getFullmessage())
            }
        }

        /**
         * The numbers follow Volley's Request.Method constants, where -1 is the legacy GET-or-POST
         * value; any other number is logged as "Unknown".
         */
        private fun methodToString(x: Int): String {
            return  when (x) {
                -1 -> "DEPRECATED_GET_OR_POST"
                0 ->  "GET"
                1 ->  "POST"
                2 ->  "PUT"
                3 ->  "DELETE"
                4 ->  "HEAD"
                5 ->  "OPTIONS"
                6 ->  "TRACE"
                7 ->  "PATCH"
                else -> "Unknown"
            }
        }

    }
}
