/*
 * Wraps two account endpoints of the web service and chains them into one login flow. Executer
 * sends the identifier, username and password through Login, which yields a bearer token. Only on
 * success does it pass that token to GetCompanyId, then merges token, company id, identifier and
 * username into one Result. Each step hands any VolleyError and message straight to the caller's
 * callback, so the chain stops at the first failure. Login and GetCompanyId keep no state beyond
 * the ServiceFront, whose service, root and backendVolley they use to issue requests.
 */
package com.garrolor.lagerbase.data.webservice.servicefront

import com.android.volley.Request
import com.android.volley.VolleyError
import com.garrolor.lagerbase.data.webservice.service.KeyValRecord
import com.garrolor.lagerbase.data.webservice.service.RequestCallback
import com.garrolor.lagerbase.data.webservice.service.RetryPolicies

class SFLogin(private val front: ServiceFront)
{
    val executer = Executer(front)
    val login = Login(front)
    val getCompanyId = GetCompanyId(front)

    // Logs in and then resolves the company id with the obtained access token
    class Executer(private val front: ServiceFront)
    {
        // Reaches both steps through front.login rather than through this SFLogin's own login and
        // getCompanyId fields, so the instances that run are whatever the front holds.
        fun execute(input: Input, requestCallback: RequestCallback<Result>)
        {
            front.login.login.execute(Login.Input(input.identifier, input.username, input.password),
             object : RequestCallback<Login.Result>
             {
                 override fun done(response: Login.Result)
                 {
                     getCompanyId(requestCallback, input, response)
                 }

                 override fun error(error: VolleyError, message: String)
                 {
                     requestCallback.error(error, message)
                 }
             })
        }

        // Called only from the login success path, with the caller's original input kept so its
        // identifier and username can be echoed back.
        private fun getCompanyId(
         requestCallback: RequestCallback<Result>,
         input: Input,
         loginResult: Login.Result,
        )
        {
            front.login.getCompanyId.execute(GetCompanyId.Input(loginResult.accessToken),
             object : RequestCallback<GetCompanyId.Result>
             {
                 override fun done(response: GetCompanyId.Result)
                 {
                     requestCallback.done(
                      Result(
                       loginResult.accessToken,
                       response.companyId,
                       input.identifier,
                       input.username
                      )
                     )
                 }

                 override fun error(error: VolleyError, message: String)
                 {
                     requestCallback.error(error, message)
                 }
             })
        }

        class Input(val identifier: String, val username: String, val password: String)
        // Combines the Login token with the GetCompanyId value and copies the caller's identifier
        // and username; the password is not kept.
        class Result(
         val accessToken: String,
         val companyId: Int,
         val identifier: String,
         val username: String
        )
    }

    class Login(private val front: ServiceFront)
    {
        fun execute(input: Input, requestCallback: RequestCallback<Result>)
        {
            // Credentials travel as URL parameters under the key names the server expects, and the
            // body is sent empty; this step uses RetryPolicies.login() while GetCompanyId uses the
            // default policy.
            front.service.requestX(
             method = Request.Method.GET,
             action = front.root + "/account/login",
             actionParam = null,
             urlParams = listOf(KeyValRecord("MandantenIdentifier", input.identifier),
              KeyValRecord("username", input.username),
              KeyValRecord("password", input.password)),
             headers = hashMapOf("accept" to "*/*", "Content-Type" to "application/json"),
             bodyContentType = "application/json",
             body = byteArrayOf(),
             backend = front.backendVolley,
             retryPolicy = RetryPolicies.login(),
             requestCallback = object: RequestCallback<String>
             {
                 // Every double quote is stripped, so a body of "abc" in quotes becomes abc;
                 // quotes inside the token itself would be removed as well.
                 override fun done(response: String)
                 {
                     // The token is returned as a quoted JSON string
                     requestCallback.done(Result(response.replace("\"", "")))
                 }

                 override fun error(error: VolleyError, message: String)
                 {
                     requestCallback.error(error, message)
                 }
             }
            )
        }

        class Input(val identifier: String, val username: String, val password: String)
        class Result(val accessToken: String)
    }

    class GetCompanyId(private val front: ServiceFront)
    {
        fun execute(input: Input, requestCallback: RequestCallback<Result>)
        {
            // Authenticates with the token from Login as a Bearer authorization header and sends
            // no URL parameters, so it must run after a successful login.
            front.service.requestX(
             method = Request.Method.GET,
             action = front.root + "/account/GetCompanyId",
             actionParam = null,
             urlParams = null,
             headers = hashMapOf(
              "accept" to "*/*",
              "Content-Type" to "application/json",
              "authorization" to "Bearer ${input.accessToken}"
             ),
             bodyContentType = "application/json",
             body = byteArrayOf(),
             backend = front.backendVolley,
             retryPolicy = RetryPolicies.default_(),
             requestCallback = object: RequestCallback<String>
             {
                 override fun done(response: String)
                 {
                     // Expects the body to be a bare integer such as 42; any other text makes
                     // toInt throw NumberFormatException here instead of reaching the error
                     // callback.
                     requestCallback.done(Result(response.toInt()))
                 }

                 override fun error(error: VolleyError, message: String)
                 {
                     requestCallback.error(error, message)
                 }
             }
            )
        }

        class Input(val accessToken: String)
        class Result(val companyId: Int)
    }

    companion object
    {
        val LOG_TAG = "SFLogin"
    }
}
