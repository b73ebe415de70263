/*
 * Wraps five REST calls against the service front's root URL, each as a nested class with an
 * Input, a Result and an execute method. Every execute sends the access token as a bearer header
 * and hands the request to front.service.requestX on front.backendVolley with the default retry
 * policy. It then turns requestX's String callback into a typed Result by parsing the response as
 * JSON. Errors reach the caller's callback with the same error and message. SFOrder builds one
 * instance of each call up front, and all of them share the given ServiceFront.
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

class SFOrder(private val front: ServiceFront) {
    /**
     * Each call object holds only the shared front and keeps no per-request state, so one instance
     * can serve any number of execute calls.
     */
    val getPickingNr = GetPickingNr(front)
    val getPickingList = GetPickingList(front)
    val getCustomerByNr = GetCustomerByNr(front)
    val getCustomerById = GetCustomerById(front)
    val post = Post(front)

    /**
     * Fetches one picking by its number, which goes in as actionParam after an action path that
     * ends with a slash.
     */
    class GetPickingNr(private val front: ServiceFront) {
        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            front.service.requestX(backend = front.backendVolley,
                method = Request.Method.GET,
                action = front.root + "/kommissionierung/getByKommissionierungNr/",
                actionParam = input.pickingNr,
                urlParams = null,
                headers = HashMap<String, String>().apply {
                    put("accept", "*/*")
                    put("Content-Type", "application/json")
                    // The token is inserted as given after "Bearer ", so an empty token still
                    // produces the header, just with nothing after the prefix.
                    put("authorization", "Bearer ${input.accessToken}")
                },
                bodyContentType = "application/json",
                body = ByteArray(0),
                retryPolicy = RetryPolicies.default(),
                requestCallback = object : RequestCallback<String> {
                    override fun done(response: String) {
                        // The whole response body is parsed as a single JSON object. A body that
                        // is not an object throws JSONException inside done instead of reaching
                        // error.
                        requestCallback.done(Result(picking = JSONObject(response)))
                    }

                    // Failures are not wrapped or retried here. Retrying is left to the retry
                    // policy handed to requestX.
                    override fun error(error: VolleyError, message: String) {

                        requestCallback.error(error, message)
                    }
                }
            )
        }

        class Input(
            val accessToken: String, val pickingNr: String

        )

        class Result(val picking: JSONObject)
    }

    /**
     * Fetches the picking grid. It takes no action parameter, so only the token changes between
     * calls.
     */
    class GetPickingList(private val front: ServiceFront) {
        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            front.service.requestX(backend = front.backendVolley,
                method = Request.Method.GET,
                action = front.root + "/kommissionierung/grid",
                actionParam = null,
                urlParams = null,
                headers = HashMap<String, String>().apply {
                    put("accept", "*/*")
                    put("Content-Type", "application/json")
                    put("authorization", "Bearer ${input.accessToken}")
                },
                bodyContentType = "application/json",
                body = ByteArray(0),
                retryPolicy = RetryPolicies.default(),
                requestCallback = object : RequestCallback<String> {
                    override fun done(response: String) {
                        // The response must be an object with a "Data" array. If "Data" is
                        // missing, getJSONArray throws. Otherwise listObjects turns the array into
                        // the list of pickings.
                        requestCallback.done(
                            Result(pickings = (JSONObject(response).getJSONArray("Data").listObjects())))
                    }

                    override fun error(error: VolleyError, message: String) {

                        requestCallback.error(error, message)
                    }
                }
            )
        }

        class Input(
            val accessToken: String
        )

        class Result(val pickings: List<JSONObject>)
    }

    /**
     * Looks up a customer by the customer number string, which is passed unchanged as actionParam.
     */
    class GetCustomerByNr(private val front: ServiceFront) {
        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            front.service.requestX(backend = front.backendVolley,
                method = Request.Method.GET,
                action = front.root + "/Customer/getByKdNr/",
                actionParam = input.customernumber,
                urlParams = null,
                headers = HashMap<String, String>().apply {
                    put("accept", "*/*")
                    put("Content-Type", "application/json")
                    put("authorization", "Bearer ${input.accessToken}")
                },
                bodyContentType = "application/json",
                body = ByteArray(0),
                retryPolicy = RetryPolicies.default(),
                requestCallback = object : RequestCallback<String> {
                    override fun done(response: String) {
                        requestCallback.done(Result(customer = JSONObject(response)))
                    }

                    override fun error(error: VolleyError, message: String) {

                        requestCallback.error(error, message)
                    }
                }
            )
        }

        class Input(
            val accessToken: String, val customernumber: String

        )

        class Result(val customer: JSONObject)
    }

    class GetCustomerById(private val front: ServiceFront) {
        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            front.service.requestX(backend = front.backendVolley,
                method = Request.Method.GET,
                action = front.root + "/Customer/getById/",
                actionParam = input.customerId.toString(),
                urlParams = null,
                headers = HashMap<String, String>().apply {
                    put("accept", "*/*")
                    put("Content-Type", "application/json")
                    put("authorization", "Bearer ${input.accessToken}")
                },
                bodyContentType = "application/json",
                body = ByteArray(0),
                retryPolicy = RetryPolicies.default(),
                requestCallback = object : RequestCallback<String> {
                    override fun done(response: String) {
                        requestCallback.done(Result(customer = JSONObject(response)))
                    }

                    override fun error(error: VolleyError, message: String) {

                        requestCallback.error(error, message)
                    }
                }
            )
        }

        class Input(
            val accessToken: String, val customerId: Int


        )

        class Result(val customer: JSONObject)
    }

    /**
     * Posts a booking as a JSON body and returns the parsed response object. It is the only call
     * here with a non-empty body.
     */
    class Post(private val front: ServiceFront) {
        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            front.service.requestX(backend = front.backendVolley,
                method = Request.Method.POST,
                action = front.root + "/Buchen/Ausgang",
                actionParam = null,
                urlParams = null,
                headers = HashMap<String, String>().apply {
                    put("accept", "*/*")
                    put("Content-Type", "application/json")
                    put("authorization", "Bearer ${input.accessToken}")
                },
                bodyContentType = "application/json",
                body = BytesCv.fromString(JSONObject().apply {
                    // The object is serialized with toString(2), which adds two-space indentation,
                    // and BytesCv.fromString turns that text into the request bytes.
                    put("ArtikelNr", input.articleNr)
                    put("KundeNr", input.customerNr)
                    // When pickingNr is null the key is left out entirely rather than sent as JSON
                    // null.
                    if (input.pickingNr != null) {
                        // pickingNr is already an Int, so toInt() does not change its value. For
                        // example, 17 is sent as the number 17.
                        put("KommissionierungNr", input.pickingNr.toInt())
                    }
                    put("Referenz", input.reference)
                    // The position list always holds exactly one entry, built from the single
                    // location and quantity in Input.
                    put("BuchungPosListe", JSONArray().apply {
                        put(JSONObject().apply {
                            put("LagerIdentifier", input.locationIdentifier)
                            // The BigDecimal is put into the object as a number, so a quantity of
                            // 2.50 is not quoted as a string.
                            put("Menge", input.quantity)
                        })
                    })
                }.toString(2)),
                retryPolicy = RetryPolicies.default(),
                requestCallback = object : RequestCallback<String> {
                    override fun done(response: String) {
                        // The booking response is exposed as picking without further checks, and
                        // it follows the same JSON parsing rule as the GET calls.
                        requestCallback.done(Result(picking = JSONObject(response)))
                    }

                    override fun error(error: VolleyError, message: String) {

                        requestCallback.error(error, message)
                    }
                }
            )
        }

        /**
         * Only pickingNr is nullable. All other fields are always written into the request body.
         */
        class Input(
            val accessToken: String, val articleNr: String, val customerNr: String,
            val pickingNr: Int?, val reference: String,
            val locationIdentifier: String, val quantity: BigDecimal


        )

        class Result(val picking: JSONObject)
    }

    companion object {
        val LOG_TAG = "SFOrder"
    }
}
