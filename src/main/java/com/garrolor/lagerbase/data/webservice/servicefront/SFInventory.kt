/*
 * Sets the stock of one article at one storage location by POSTing a flat JSON document to
 * inventar/setBestand. Post.execute builds the body from its Input and sends it with the bearer
 * token and the default retry policy. It reports success as an empty Result without reading the
 * response, and errors pass through unchanged.
 */
package com.garrolor.lagerbase.data.webservice.servicefront

import com.garrolor.lagerbase.common.data.bytes.BytesCv
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.service.RetryPolicies
import com.android.volley.Request
import com.android.volley.VolleyError
import org.json.JSONObject
import java.math.BigDecimal

class SFInventory(
    private val front: ServiceFront,
) {
    companion object {
        val LOG_TAG: String = "SFInventory"
    }

    val post = Post(front)

    class Post(private val front: ServiceFront) {
        class Input(
            val accessToken: String,
            val articleNr: String,
            val locationIdentifier: String,
            val quantity: BigDecimal,
        )

        class Result

        fun execute(
            input: Input,
            requestCallback: RequestCallback<Result>,
        ) {
            // Unlike the incoming booking, the fields sit at the top level and the quantity is
            // sent under Bestand; e.g. "A1", "L3" and 10 give
            // {"ArtikelNr":"A1","LagerIdentifier":"L3","Bestand":10}, indented by two spaces.
            val request =
                JSONObject()
                    .put("ArtikelNr", input.articleNr)
                    .put("LagerIdentifier", input.locationIdentifier)
                    .put("Bestand", input.quantity)
                    .toString(2)
            // The body is the only carrier of the values, since actionParam and urlParams are both
            // null.
            front.service.requestX(
                backend = front.backendVolley,
                method = Request.Method.POST,
                action = "${front.root}/inventar/setBestand",
                actionParam = null,
                urlParams = null,
                headers =
                    HashMap<String, String>().also {
                        it["accept"] = "*/*"
                        it["Content-Type"] = "application/json"
                        it["authorization"] = "Bearer ${input.accessToken}"
                    },
                bodyContentType = "application/json",
                body = BytesCv.fromString(request),
                retryPolicy = RetryPolicies.default_(),
                requestCallback =
                    object : RequestCallback<String> {
                        override fun done(response: String) {
                            // The response body is never parsed here, so no JSON error can arise
                            // on success, and done always passes an empty Result.
                            val result = Result()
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
