// The wallet API replacement: the app's own server cannot be had, so this small working stand-in,
// written from ApiClient's calls and the fields the screens read, serves the same endpoints on
// 127.0.0.1 with the JDK's HttpServer. Accounts live in memory; every figure comes from them.
package com.lorviza.wallet.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves the wallet API as JSON on the loopback address using the JDK's HttpServer, and port 0
 * binds a free port. Each request goes through handle and route, keyed by method and path. An
 * unknown key gives 404 before any token check. POST /api/login exchanges a matching phone and PIN
 * for a random token held in the in-memory sessions map. Every other route needs that token as a
 * Bearer header. Money moves change the in-memory balance and append a transaction timed in
 * Nairobi, which the transaction and limits replies read back.
 */
class WalletApiServer(accounts: List<Account>, port: Int = 0) {

    class Transaction(val type: String, val amount: Double, val description: String, val createdAt: String) {
        val status = "completed"
    }

    class Account(
        val phoneNumber: String,
        var pin: String,
        val fullName: String,
        val accountNumber: String,
        val kycStatus: String,
        var balance: Double,
        val dailyLimit: Double,
    ) {
        val transactions = mutableListOf<Transaction>()
    }

    private class ApiError(val status: Int, message: String) : Exception(message)

    private val accounts = accounts.associateBy { it.phoneNumber }
    private val sessions = mutableMapOf<String, Account>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Endpoints that need `Authorization: Bearer <token>`, by method and path. */
    private val routes: Map<String, (Account, JSONObject) -> JSONObject> = mapOf(
        "GET /api/wallet/balance" to { account, _ -> JSONObject().put("balance", account.balance) },
        "POST /api/wallet/deposit" to { account, body -> move(account, "deposit", amount(body), "Deposit") },
        "POST /api/wallet/withdraw" to { account, body -> move(account, "withdrawal", amount(body), "Withdrawal") },
        "POST /api/wallet/transfer/phone" to { account, body ->
            move(account, "transfer", amount(body), "Transfer to ${field(body, "recipient_phone")}")
        },
        "POST /api/wallet/transfer/bank" to { account, body ->
            move(account, "transfer", amount(body), "Transfer to ${field(body, "bank_name")} ${field(body, "account_number")}")
        },
        "POST /api/wallet/pesalink" to { account, body ->
            move(account, "pesalink", amount(body), "Pesalink to ${field(body, "bank_name")} ${field(body, "account_number")}")
        },
        "GET /api/account/transactions" to { account, _ -> transactions(account) },
        "GET /api/account/info" to { account, _ ->
            JSONObject()
                .put("full_name", account.fullName)
                .put("phone_number", account.phoneNumber)
                .put("account_number", account.accountNumber)
                .put("kyc_status", account.kycStatus)
        },
        "GET /api/account/limits" to { account, _ -> limits(account) },
        "POST /api/account/pin/reset" to { account, body -> resetPin(account, body) },
    )

    init {
        http.createContext("/") { exchange -> handle(exchange) }
    }

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    fun account(phoneNumber: String): Account = accounts.getValue(phoneNumber)

    private fun handle(exchange: HttpExchange) {
        val (status, reply) = try {
            200 to route(exchange)
        } catch (e: ApiError) {
            e.status to JSONObject().put("error", e.message)
        } catch (e: JSONException) {
            400 to JSONObject().put("error", "Invalid request body")
        }
        val bytes = reply.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): JSONObject {
        val text = exchange.requestBody.readBytes().decodeToString()
        val body = if (text.isBlank()) JSONObject() else JSONObject(text)
        val key = "${exchange.requestMethod} ${exchange.requestURI.path}"
        if (key == "POST /api/login") return login(body)
        val handler = routes[key] ?: throw ApiError(404, "Not found")
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val account = sessions[token] ?: throw ApiError(401, "Session expired, please log in again")
        return handler(account, body)
    }

    private fun login(body: JSONObject): JSONObject {
        val account = accounts[body.optString("phone_number")] ?: throw ApiError(401, "Unknown phone number")
        if (body.optString("pin") != account.pin) throw ApiError(401, "Incorrect PIN")
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        return JSONObject().put("token", token)
    }

    private fun amount(body: JSONObject): Double {
        val amount = body.optDouble("amount")
        if (!(amount > 0)) throw ApiError(400, "Amount must be greater than zero")
        return amount
    }

    private fun field(body: JSONObject, name: String): String =
        body.optString(name).ifBlank { throw ApiError(400, "$name is required") }

    /** Deposits add to the balance; every other type takes from it and must be covered by it. */
    private fun move(account: Account, type: String, amount: Double, description: String): JSONObject {
        val credit = type == "deposit"
        if (!credit && amount > account.balance) throw ApiError(400, "Insufficient balance")
        account.balance += if (credit) amount else -amount
        account.transactions.add(Transaction(type, amount, description, ZonedDateTime.now(NAIROBI).format(TIMESTAMP)))
        return JSONObject()
            .put("message", "$description successful. New balance: KES %,.2f".format(account.balance))
            .put("balance", account.balance)
    }

    private fun transactions(account: Account): JSONObject {
        val list = JSONArray()
        for (txn in account.transactions.asReversed()) {
            list.put(
                JSONObject()
                    .put("type", txn.type)
                    .put("amount", txn.amount)
                    .put("status", txn.status)
                    .put("description", txn.description)
                    .put("created_at", txn.createdAt)
            )
        }
        return JSONObject().put("transactions", list)
    }

    private fun limits(account: Account): JSONObject {
        val today = ZonedDateTime.now(NAIROBI).toLocalDate().toString()
        val todays = account.transactions.filter { it.createdAt.startsWith(today) }
        fun total(vararg types: String) = todays.filter { it.type in types }.sumOf { it.amount }
        return JSONObject()
            .put("daily_limit", account.dailyLimit)
            .put(
                "today",
                JSONObject()
                    .put("deposits", total("deposit"))
                    .put("withdrawals", total("withdrawal"))
                    .put("transfers", total("transfer", "pesalink"))
            )
    }

    private fun resetPin(account: Account, body: JSONObject): JSONObject {
        val newPin = body.optString("new_pin")
        if (!newPin.matches(Regex("\\d{4}"))) throw ApiError(400, "PIN must be exactly 4 digits")
        account.pin = newPin
        return JSONObject().put("message", "PIN updated successfully")
    }

    companion object {
        private val NAIROBI = ZoneId.of("Africa/Nairobi")
        private val TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        /** Reads accounts from a JSON array such as stubs/accounts.json. */
        fun load(file: File): List<Account> {
            val array = JSONArray(file.readText())
            return (0 until array.length()).map { i ->
                val json = array.getJSONObject(i)
                Account(
                    json.getString("phone_number"),
                    json.getString("pin"),
                    json.getString("full_name"),
                    json.getString("account_number"),
                    json.getString("kyc_status"),
                    json.getDouble("balance"),
                    json.getDouble("daily_limit"),
                )
            }
        }
    }
}
