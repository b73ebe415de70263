/*
 * Wraps three location-related GET endpoints of the backend in small command classes that share
 * one ServiceFront for its request service, Volley queue and root URL. Each execute call builds
 * headers that carry the caller's bearer token. It then sends an empty body with the default retry
 * policy through requestX and reports back on the given RequestCallback. On success the response
 * string is parsed as JSON and turned into a list of JSONObject by listObjects. On failure the
 * Volley error and message are passed through unchanged.
 */
package com.garrolor.lagerbase.data.webservice.servicefront

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garrolor.lagerbase.common.extensions.listObjects
import com.garrolor.lagerbase.data.webservice.service.EscapeToWebParameter
import com.garrolor.lagerbase.data.webservice.service.KeyValRecord
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.service.RetryPolicies

import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

class SFLocation(private val front: ServiceFront) {

    /**
     * Looks up the locations that hold one article. The id is sent as the single "artikelId"
     * key-value parameter, so article 42 goes out as the string "42".
     */
    class GetLocation(private val front: ServiceFront) {
        class Input(val accessToken: String, val articleId: Int)
        class Result(val locations: List<JSONObject>)

        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            /**
             * The one-element list sits in the position where GetAllLocations passes null, so the
             * article id is the only difference between the two requests.
             */
            front.service.requestX(
                    front.backendVolley,
                    Request.Method.GET,
                    "${front.root}/Lager/gridByArtikel",
                    null,
                    listOf(KeyValRecord("artikelId", input.articleId.toString())),
                    HashMap<String, String>().apply {
                        this["accept"] = "*/*"
                        this["Content-Type"] = "application/json"
                        this["authorization"] = "Bearer ${input.accessToken}"
                    },
                    "application/json",
                    ByteArray(0),
                    RetryPolicies.default(),
                    object : RequestCallback<String> {
                        override fun done(response: String) {
                            // Expects an object that wraps the rows in a "Data" array.
                            // GetAllLocations reads the same envelope.
                            val json = JSONObject(response)
                            val locations = listObjects(json.getJSONArray("Data"))
                            requestCallback.done(Result(locations))
                        }

                        override fun error(error: VolleyError, message: String) {
                            requestCallback.error(error, message)
                        }
                    }
            )
        }
    }

    /**
     * Sends the same request as GetLocation but with no parameter and a different path, and
     * returns the full location grid.
     */
    class GetAllLocations(private val front: ServiceFront) {
        class Input(val accessToken: String)
        class Result(val locations: List<JSONObject>)

        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            front.service.requestX(
                    front.backendVolley,
                    Request.Method.GET,
                    "${front.root}/Lager/gridAll",
                    null,
                    null,
                    HashMap<String, String>().apply {
                        this["accept"] = "*/*"
                        this["Content-Type"] = "application/json"
                        this["authorization"] = "Bearer ${input.accessToken}"
                    },
                    "application/json",
                    ByteArray(0),
                    RetryPolicies.default(),
                    object : RequestCallback<String> {
                        override fun done(response: String) {
                            val json = JSONObject(response)
                            val locations = listObjects(json.getJSONArray("Data"))
                            requestCallback.done(Result(locations))
                        }

                        override fun error(error: VolleyError, message: String) {
                            requestCallback.error(error, message)
                        }
                    }
            )
        }
    }

    /**
     * Fetches the articles stored at one location. The location identifier becomes a segment of
     * the URL path.
     */
    class LocationArticles(private val front: ServiceFront) {
        class Input(val accessToken: String, val locationIdentifier: String)
        class Result(val locationIdentifier: String, val articles: List<JSONObject>)


        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            /**
             * The identifier is placed inside the URL path rather than sent as a key-value
             * parameter, so it is escaped first.
             */
            val locationId = EscapeToWebParameter.escape(input.locationIdentifier)
            front.service.requestX(
                    front.backendVolley,
                    Request.Method.GET,
                    "${front.root}/lager/$locationId/Artikel",
                    null,
                    null,
                    HashMap<String, String>().apply {
                        this["accept"] = "*/*"
                        this["Content-Type"] = "application/json"
                        this["authorization"] = "Bearer ${input.accessToken}"
                    },
                    "application/json",
                    ByteArray(0),
                    RetryPolicies.default(),
                    object : RequestCallback<String> {
                        override fun done(response: String) {
                            // Unlike the other two endpoints, this one answers with a bare
                            // top-level array, so the response is parsed as a JSONArray with no
                            // "Data" envelope.
                            val json = JSONArray(response)
                            val articles = listObjects(json)
                            // The Result echoes the original, unescaped identifier, so a caller
                            // with several of these requests in flight can tell which location
                            // each answer belongs to.
                            requestCallback.done(Result(input.locationIdentifier, articles))
                        }

                        override fun error(error: VolleyError, message: String) {
                            requestCallback.error(error, message)
                        }

                    }
            )
        }


    }

    /**
     * The three commands are built once per SFLocation and all share the same front, so they use
     * its root URL and Volley queue.
     */
    val getLocation = GetLocation(front)
    val getAllLocations = GetAllLocations(front)
    val locationArticles = LocationArticles(front)


    companion object {
        val LOG_TAG = "SFLocation"

    }
}
