/*
 * Wraps three read-only GET lookups: one article by article number, matching articles by
 * description, and the stock locations of an article id. Each nested endpoint class takes an Input
 * holding a bearer token and one key and passes it to front.service.requestX. Every call uses the
 * same header set and the default retry policy. On success the raw response string is parsed into
 * that endpoint's Result. Errors are forwarded to the caller's callback unchanged, and no state is
 * kept between calls, so the endpoints can be used in any order.
 */
package com.garrolor.lagerbase.data.webservice.servicefront

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garrolor.lagerbase.common.extensions.listObjects
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.service.RetryPolicies
import org.json.JSONArray
import org.json.JSONObject

class SFArticle(
    private val front: ServiceFront,
) {
    companion object {
        val LOG_TAG: String = "SFArticle"
    }

    /**
     * All three endpoint objects share the one ServiceFront given to this class, so they use the
     * same root, backend and service.
     */
    val getArticle = GetArticle(front)
    val getByArtBez = GetByArtBez(front)
    val inventar = Inventar(front)

    /**
     * Looks up a single article; the response body must be one JSON object, and it is handed back
     * whole without picking out any fields.
     */
    class GetArticle(private val front: ServiceFront) {
        class Input(
            val accessToken: String,
            val articleNr: String,
        )

        class Result(
            val article: JSONObject,
        )

        // Returns nothing itself: the outcome arrives only through requestCallback, either done
        // with a Result or error with the VolleyError and message it is given.
        fun execute(
            input: Input,
            requestCallback: RequestCallback<Result>,
        ) {
            front.service.requestX(
                backend = front.backendVolley,
                method = Request.Method.GET,
                action = "${front.root}/Artikel/getByArtNr/",
                actionParam = input.articleNr,
                urlParams = null,
                headers =
                    HashMap<String, String>().also {
                        // The headers are built fresh on each call, and the token becomes the
                        // authorization value "Bearer " followed by accessToken.
                        it["accept"] = "*/*"
                        it["Content-Type"] = "application/json"
                        it["authorization"] =
                            "Bearer ${input.accessToken}"
                    },
                bodyContentType = "application/json",
                body = byteArrayOf(),
                retryPolicy = RetryPolicies.default_(),
                requestCallback =
                    object : RequestCallback<String> {
                        override fun done(response: String) {
                            // JSONObject throws JSONException if the body is not a JSON object,
                            // for example an array or plain text; that exception is raised inside
                            // done and is not routed to requestCallback.error.
                            val json = JSONObject(response)
                            val result =
                                Result(
                                    article = json,
                                )
                            requestCallback.done(result)
                        }

                        override fun error(
                            error: VolleyError,
                            message: String,
                        ) {
                            requestCallback.error(error, message)
                        }
                    },
            )
        }
    }

    /**
     * Searches by article description; the response must be a top-level JSON array with one
     * element per matching article.
     */
    class GetByArtBez(private val front: ServiceFront) {
        class Input(
            val accessToken: String,
            val artBez: String,
        )

        class Result(
            val articles: List<JSONObject>,
        )

        fun execute(
            input: Input,
            requestCallback: RequestCallback<Result>,
        ) {
            front.service.requestX(
                backend = front.backendVolley,
                method = Request.Method.GET,
                action = "${front.root}/Artikel/getByArtBez/",
                actionParam = input.artBez,
                urlParams = null,
                headers =
                    HashMap<String, String>().also {
                        it["accept"] = "*/*"
                        it["Content-Type"] = "application/json"
                        it["authorization"] =
                            "Bearer ${input.accessToken}"
                    },
                bodyContentType = "application/json",
                body = byteArrayOf(),
                retryPolicy = RetryPolicies.default_(),
                requestCallback =
                    object : RequestCallback<String> {
                        override fun done(response: String) {
                            // Unlike GetArticle, the body is parsed as an array: "[]" yields an
                            // empty articles list, and a body that is an object throws
                            // JSONException here.
                            val json = JSONArray(response)
                            val result =
                                Result(
                                    articles = json.listObjects(),
                                )
                            requestCallback.done(result)
                        }

                        override fun error(
                            error: VolleyError,
                            message: String,
                        ) {
                            requestCallback.error(error, message)
                        }
                    },
            )
        }
    }

    /**
     * Fetches the stock locations of an article by its numeric id, which is turned into its
     * decimal string for actionParam, e.g. 42 becomes "42".
     */
    class Inventar(private val front: ServiceFront) {
        class Input(
            val accessToken: String,
            val articleId: Int,
        )

        class Result(
            val locations: List<JSONObject>,
        )

        fun execute(
            input: Input,
            requestCallback: RequestCallback<Result>,
        ) {
            front.service.requestX(
                backend = front.backendVolley,
                method = Request.Method.GET,
                action = "${front.root}/Inventar/gridAllLager/",
                actionParam = input.articleId.toString(),
                urlParams = null,
                headers =
                    HashMap<String, String>().also {
                        it["accept"] = "*/*"
                        it["Content-Type"] = "application/json"
                        it["authorization"] =
                            "Bearer ${input.accessToken}"
                    },
                bodyContentType = "application/json",
                body = byteArrayOf(),
                retryPolicy = RetryPolicies.default_(),
                requestCallback =
                    object : RequestCallback<String> {
                        override fun done(response: String) {
                            // Here the locations sit inside a wrapper object under the key "Data";
                            // getJSONArray throws JSONException if that key is missing or is not
                            // an array, so a body like {"Data": null} also fails inside done.
                            val json =
                                JSONObject(
                                    response,
                                ).getJSONArray("Data")
                            val result =
                                Result(
                                    locations = json.listObjects(),
                                )
                            requestCallback.done(result)
                        }

                        override fun error(
                            error: VolleyError,
                            message: String,
                        ) {
                            requestCallback.error(error, message)
                        }
                    },
            )
        }
    }
}
