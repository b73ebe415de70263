/*
 * Sends a stock relocation to the backend. Post.execute turns an Input into a JSON body holding
 * the article number, the source and target location identifiers and the quantity. It posts that
 * body with a bearer token to the front's root URL plus "/Buchen/Umbuchung", through the front's
 * service and Volley queue. The backend's reply text is dropped, so callers learn only success, as
 * an empty Result, or the Volley error with its message.
 */
package com.garrolor.lagerbase.data.webservice.servicefront

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garrolor.lagerbase.common.data.bytes.BytesCv
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.service.RetryPolicies
import java.math.BigDecimal
import org.json.JSONObject

class SFRelocate(private val front: ServiceFront) {

    /**
     * Created once per SFRelocate and given the same ServiceFront, so each call uses that front's
     * service, queue and root.
     */
    val post = Post(front)

    class Post(private val front: ServiceFront) {

        fun execute(input: Input, requestCallback: RequestCallback<Result>) {
            val service = front.service
            val backendVolley = front.backendVolley
            val url = front.root + "/Buchen/Umbuchung"
            val headers: HashMap<String, String> = HashMap()
            headers["accept"] = "*/*"
            headers["Content-Type"] = "application/json"
            headers["authorization"] = "Bearer " + input.accessToken
            val jsonObjectRequest = JSONObject()
            jsonObjectRequest.put("ArtikelNr", input.articleNr)
            jsonObjectRequest.put("vonLagerIdentifier", input.fromLocationIdentifier)
            jsonObjectRequest.put("zuLagerIdentifier", input.toLocationIdentifier)
            jsonObjectRequest.put("Menge", input.quantity)
            // The indent of two spaces per level only adds whitespace and does not change the JSON
            // values sent.
            val body = jsonObjectRequest.toString(2)
            service.requestX(
                backendVolley,
                Request.Method.POST,
                url,
                null,
                null,
                headers,
                "application/json",
                BytesCv.fromString(body),
                RetryPolicies.default(),
                object : RequestCallback<String> {
                    override fun done(response: String) {
                        requestCallback.done(Result())
                    }

                    override fun error(error: VolleyError, message: String) {
                        requestCallback.error(error, message)
                    }
                }
            )
        }

        // Every field but accessToken goes into the body unchanged; the token only forms the
        // authorization header.
        class Input(
            val accessToken: String,
            val articleNr: String,
            val fromLocationIdentifier: String,
            val toLocationIdentifier: String,
            val quantity: BigDecimal
        )

        class Result()
    }

    companion object {
        val LOG_TAG = "SFRelocate"
    }
}
