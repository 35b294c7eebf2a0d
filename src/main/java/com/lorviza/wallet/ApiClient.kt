/*
 * Sends JSON requests to the wallet backend through one shared OkHttp client and reports each
 * outcome through a two-method callback. Each public endpoint method builds an optional JSON body
 * and passes it to buildRequest, which adds the bearer header from the shared authToken. execute
 * then enqueues the call asynchronously. OkHttp invokes the callbacks on its own background
 * threads, so callers must move to the UI thread before touching views, as the activities do with
 * runOnUiThread. authToken is process-wide mutable state and must be set before calling endpoints
 * that need authentication.
 */
package com.lorviza.wallet

import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import org.json.JSONObject

object ApiClient {

    /**
     * This is a getter, so the system property is read again on every request and falls back to
     * the built-in default when it is unset.
     */
    private val BASE_URL get() = System.getProperty("wallet.api.baseUrl", "https://api.wallet.example")

    /**
     * A single client is reused so that connections are pooled. A connect or read that takes
     * longer than 15 seconds ends in onFailure, and the caller sees it through onError.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    private val JSON = "application/json; charset=utf-8".toMediaType()

    /**
     * While this is null, requests go out with no Authorization header. login does not set it; the
     * caller stores the token, or DashboardActivity restores it from SecureStore.
     */
    var authToken: String? = null

    interface ApiCallback {
        fun onSuccess(response: JSONObject)
        fun onError(message: String)
    }

    /**
     * Only "POST" and "GET" are handled. Any other string falls through to OkHttp's default
     * method, which is GET, and the body is ignored.
     */
    private fun buildRequest(path: String, body: JSONObject?, method: String): Request {
        val builder = Request.Builder().url("$BASE_URL$path")
        authToken?.let { builder.addHeader("Authorization", "Bearer $it") }

        when (method) {
            "POST" -> {
                // A null body on POST is sent as "{}", so the server always receives a JSON
                // object.
                val requestBody = (body ?: JSONObject()).toString().toRequestBody(JSON)
                builder.post(requestBody)
            }
            "GET" -> builder.get()
        }
        return builder.build()
    }

    private fun execute(request: Request, callback: ApiCallback) {
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onError(e.message ?: "Network error")
            }

            override fun onResponse(call: Call, response: Response) {
                // A missing body is treated as "{}" so that it parses to an empty object.
                val bodyStr = response.body?.string() ?: "{}"
                // Parsing happens before the status check. A non-JSON body is therefore reported
                // as "Invalid server response" even for an error status, and the return keeps
                // onSuccess from running.
                val json = try {
                    JSONObject(bodyStr)
                } catch (e: Exception) {
                    callback.onError("Invalid server response")
                    return
                }
                // isSuccessful covers HTTP status codes 200 to 299.
                if (response.isSuccessful) {
                    callback.onSuccess(json)
                } else {
                    // "error" takes precedence over "message". For example, a 400 response with
                    // {"message":"Low funds"} yields "Low funds", and a body with neither key
                    // yields "Request failed".
                    val error = json.optString("error", json.optString("message", "Request failed"))
                    callback.onError(error)
                }
            }
        })
    }

    // ── Auth ──
    fun login(phoneNumber: String, pin: String, callback: ApiCallback) {
        val body = JSONObject().apply {
            put("phone_number", phoneNumber)
            put("pin", pin)
        }
        execute(buildRequest("/api/login", body, "POST"), callback)
    }

    // ── Wallet ──
    fun getBalance(callback: ApiCallback) {
        execute(buildRequest("/api/wallet/balance", null, "GET"), callback)
    }

    fun deposit(amount: Double, callback: ApiCallback) {
        // The amount is not validated here. For example, 250.5 is sent as {"amount":250.5}, and
        // callers check the amount before calling.
        val body = JSONObject().apply { put("amount", amount) }
        execute(buildRequest("/api/wallet/deposit", body, "POST"), callback)
    }

    fun withdraw(amount: Double, callback: ApiCallback) {
        val body = JSONObject().apply { put("amount", amount) }
        execute(buildRequest("/api/wallet/withdraw", body, "POST"), callback)
    }

    fun transferToPhone(recipientPhone: String, amount: Double, callback: ApiCallback) {
        val body = JSONObject().apply {
            put("recipient_phone", recipientPhone)
            put("amount", amount)
        }
        execute(buildRequest("/api/wallet/transfer/phone", body, "POST"), callback)
    }

    /**
     * transferToBank and pesalink send identical bodies and differ only in their path.
     */
    fun transferToBank(bankName: String, accountNumber: String, amount: Double, callback: ApiCallback) {
        val body = JSONObject().apply {
            put("bank_name", bankName)
            put("account_number", accountNumber)
            put("amount", amount)
        }
        execute(buildRequest("/api/wallet/transfer/bank", body, "POST"), callback)
    }

    fun pesalink(bankName: String, accountNumber: String, amount: Double, callback: ApiCallback) {
        val body = JSONObject().apply {
            put("bank_name", bankName)
            put("account_number", accountNumber)
            put("amount", amount)
        }
        execute(buildRequest("/api/wallet/pesalink", body, "POST"), callback)
    }

    // ── Account ──
    fun getAccountInfo(callback: ApiCallback) {
        execute(buildRequest("/api/account/info", null, "GET"), callback)
    }

    fun getTransactions(callback: ApiCallback) {
        execute(buildRequest("/api/account/transactions", null, "GET"), callback)
    }

    fun getLimits(callback: ApiCallback) {
        execute(buildRequest("/api/account/limits", null, "GET"), callback)
    }

    /**
     * Only the new PIN is sent, so the account is identified solely by the bearer token.
     */
    fun resetPin(newPin: String, callback: ApiCallback) {
        val body = JSONObject().apply { put("new_pin", newPin) }
        execute(buildRequest("/api/account/pin/reset", body, "POST"), callback)
    }
}
