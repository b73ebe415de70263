/*
 * Wraps the backend calls for booking returns. Three GET calls list picking positions for a
 * commission, all delivery notes, and the positions of one delivery note. Two POST calls book a
 * return against a commission or against a delivery note. SFReturning creates one instance of each
 * call class, and they all share the same ServiceFront, which supplies the request service, the
 * Volley queue and the root URL. Each execute sends a bearer-token request through
 * front.service.requestX and turns the raw String callback into a typed Result, passing errors
 * through unchanged.
 */
package com.garrolor.lagerbase.data.webservice.servicefront

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garrolor.lagerbase.common.data.bytes.BytesCv
import com.garrolor.lagerbase.common.extensions.listObjects
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.service.RetryPolicies
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal

/**
 * Groups the return-related calls so callers reach them as properties, for example
 * returning.returnDelivery.execute(...).
 */
class SFReturning(private val front: ServiceFront) {

    /**
     * All five call objects are built up front and hold the same front, so they share its queue
     * and root.
     */
    val pickingpositions = Pickingpositions(front)
    val returnCommission = ReturnCommission(front)
    val getDeliveryList = GetDeliveryList(front)
    val deliverynotepositions = Deliverynotepositions(front)
    val returnDelivery = ReturnDelivery(front)

    class Pickingpositions(private val front: ServiceFront) {
        class Input(val accessToken: String, val commissionId: Int)
        class Result(val pickingpositions: List<JSONObject>)

        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            /**
             * A GET here carries an empty byte body, yet it still sends a JSON Content-Type
             * header. The commission id goes into the path with a trailing slash, for example
             * root/kommissionierungPos/grid/42/.
             */
            front.service.requestX(
                front.backendVolley,
                Request.Method.GET,
                "${front.root}/kommissionierungPos/grid/${input.commissionId}/",
                null,
                null,
                hashMapOf(
                    "accept" to "*/*",
                    "Content-Type" to "application/json",
                    "authorization" to "Bearer ${input.accessToken}",
                ),
                "application/json",
                ByteArray(0),
                RetryPolicies.default_(),
                object : RequestCallback<String> {
                    // The response must be a JSON object holding a "Data" array, and each element
                    // of that array becomes one JSONObject in the list. If the body is not such an
                    // object, org.json throws a JSONException inside done, and it does not reach
                    // requestCallback.error.
                    override fun done(response: String) = requestCallback.done(
                        Result(JSONObject(response).getJSONArray("Data").listObjects())
                    )
                    // Volley failures reach the caller with the same error and message, with no
                    // retry beyond what RetryPolicies.default_() sets up.
                    override fun error(error: VolleyError, message: String) = requestCallback.error(error, message)
                }
            )
        }
    }

    /**
     * Books the return of one article from a picking commission, sent as a one-element JSON array.
     */
    class ReturnCommission(private val front: ServiceFront) {
        class Input(
            val accessToken: String,
            val commissionId: Int?,
            val articleId: Int,
            val articleNr: String,
            val articleLabel: String,
            val orderQuantity: BigDecimal,
            val returnQuantity: BigDecimal,
            val returnLocationId: Int
        )
        /**
         * Has no fields, because success is shown only by done being called.
         */
        class Result

        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            // The body is the JSON array pretty-printed with an indent of two, then turned into
            // bytes by BytesCv.fromString.
            front.service.requestX(
                front.backendVolley,
                Request.Method.POST,
                "${front.root}/KommissionierungRetoure/Retoure",
                null,
                null,
                hashMapOf(
                    "accept" to "*/*",
                    "Content-Type" to "application/json",
                    "authorization" to "Bearer ${input.accessToken}",
                ),
                "application/json",
                BytesCv.fromString(JSONArray().also { root ->
                    root.put(JSONObject().apply {
                        // When commissionId is null, the "KommissionierungId" key is left out
                        // entirely rather than sent as JSON null.
                        input.commissionId?.let { put("KommissionierungId", it) }
                        put("ArtikelId", input.articleId)
                        put("ArtikelNr", input.articleNr)
                        put("ArtikelBezeichnung", input.articleLabel)
                        // BigDecimal values are written as JSON numbers. For example,
                        // orderQuantity 5 and returnQuantity 2.5 give "BuchungsMenge": 5 and
                        // "RetourenMenge": 2.5.
                        put("BuchungsMenge", input.orderQuantity)
                        put("RetourenMenge", input.returnQuantity)
                        // The return location goes in as a nested object holding only its Id, for
                        // example "RetourenLager": {"Id": 7}.
                        put("RetourenLager", JSONObject().apply {
                            put("Id", input.returnLocationId)
                        })
                    })
                }.toString(2)),
                RetryPolicies.default_(),
                object : RequestCallback<String> {
                    // The response body is ignored, and any successful response counts as done.
                    override fun done(response: String) = requestCallback.done(Result())
                    override fun error(error: VolleyError, message: String) = requestCallback.error(error, message)
                }
            )
        }
    }

    /**
     * Lists all delivery notes with no filter in the request. The path has no id and no trailing
     * slash.
     */
    class GetDeliveryList(private val front: ServiceFront) {
        class Input(val accessToken: String)
        class Result(val deliverynotes: List<JSONObject>)

        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            front.service.requestX(
                front.backendVolley,
                Request.Method.GET,
                "${front.root}/Lieferschein/grid",
                null,
                null,
                hashMapOf(
                    "accept" to "*/*",
                    "Content-Type" to "application/json",
                    "authorization" to "Bearer ${input.accessToken}",
                ),
                "application/json",
                ByteArray(0),
                RetryPolicies.default_(),
                object : RequestCallback<String> {
                    override fun done(response: String) = requestCallback.done(
                        Result(JSONObject(response).getJSONArray("Data").listObjects())
                    )
                    override fun error(error: VolleyError, message: String) = requestCallback.error(error, message)
                }
            )
        }
    }

    /**
     * Works like Pickingpositions, but is keyed by a delivery note id and reads from the
     * lieferscheinPos grid.
     */
    class Deliverynotepositions(private val front: ServiceFront) {
        class Input(val accessToken: String, val deliverynoteId: Int)
        class Result(val deliverynotepositions: List<JSONObject>)

        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            front.service.requestX(
                front.backendVolley,
                Request.Method.GET,
                "${front.root}/lieferscheinPos/grid/${input.deliverynoteId}/",
                null,
                null,
                hashMapOf(
                    "accept" to "*/*",
                    "Content-Type" to "application/json",
                    "authorization" to "Bearer ${input.accessToken}",
                ),
                "application/json",
                ByteArray(0),
                RetryPolicies.default_(),
                object : RequestCallback<String> {
                    // Reads the same "Data" array as the other grid calls, so the same
                    // JSONException case applies.
                    override fun done(response: String) = requestCallback.done(
                        Result(JSONObject(response).getJSONArray("Data").listObjects())
                    )
                    override fun error(error: VolleyError, message: String) = requestCallback.error(error, message)
                }
            )
        }
    }

    /**
     * Books a return against a delivery note. It builds the same body as ReturnCommission, plus
     * the delivery note id.
     */
    class ReturnDelivery(private val front: ServiceFront) {
        class Input(
            val accessToken: String,
            val deliverynoteId: Int,
            val commissionId: Int?,
            val articleId: Int,
            val articleNr: String,
            val articleLabel: String,
            val orderQuantity: BigDecimal,
            val returnQuantity: BigDecimal,
            val returnLocationId: Int
        )
        class Result

        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            front.service.requestX(
                front.backendVolley,
                Request.Method.POST,
                "${front.root}/LieferscheinRetoure/Retoure",
                null,
                null,
                hashMapOf(
                    "accept" to "*/*",
                    "Content-Type" to "application/json",
                    "authorization" to "Bearer ${input.accessToken}",
                ),
                "application/json",
                BytesCv.fromString(JSONArray().also { root ->
                    root.put(JSONObject().apply {
                        // The delivery note id is always sent, while the commission id below is
                        // optional and left out when null.
                        put("LieferscheinId", input.deliverynoteId)
                        input.commissionId?.let { put("KommissionierungId", it) }
                        put("ArtikelId", input.articleId)
                        put("ArtikelNr", input.articleNr)
                        put("ArtikelBezeichnung", input.articleLabel)
                        put("BuchungsMenge", input.orderQuantity)
                        put("RetourenMenge", input.returnQuantity)
                        // The return location is nested exactly as in ReturnCommission.
                        put("RetourenLager", JSONObject().apply {
                            put("Id", input.returnLocationId)
                        })
                    })
                }.toString(2)),
                RetryPolicies.default_(),
                object : RequestCallback<String> {
                    // As with ReturnCommission, any successful response is reported as an empty
                    // Result.
                    override fun done(response: String) = requestCallback.done(Result())
                    override fun error(error: VolleyError, message: String) = requestCallback.error(error, message)
                }
            )
        }
    }

    companion object {
        /**
         * Tag string for log output from this class.
         */
        val LOG_TAG = "SFReturning"
    }
}
