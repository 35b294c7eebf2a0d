/*
 * Points ApiClient at a bare HttpServer whose status and body the test swaps between deposits,
 * then at a port that no longer listens. For each case it checks the text and colour shown on the
 * deposit screen.
 */
package com.lorviza.wallet

import com.sun.net.httpserver.HttpServer

import java.net.InetAddress
import java.net.InetSocketAddress

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** ApiClient's handling of replies that every job rests on, seen on the deposit screen. */
class ApiClientTest : WalletTestSupport() {

    private fun deposit() = submit(DepositActivity::class.java, R.id.amountInput to "100")

    @Test
    fun oddRepliesAndARefusedConnectionReachTheScreenAsErrors() {
        // The handler reads this var on every request, so reassigning it between deposits changes
        // what the next deposit sees.
        var reply = 400 to """{"message": "Daily limit reached"}"""
        val raw = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        raw.createContext("/") { exchange ->
            val bytes = reply.second.toByteArray()
            exchange.sendResponseHeaders(reply.first, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        raw.start()
        val url = "http://127.0.0.1:${raw.address.port}"
        System.setProperty("wallet.api.baseUrl", url)
        try {
            val limited = deposit()
            assertEquals("Daily limit reached", limited.text(R.id.resultText))
            assertEquals(RED, resultColor(limited))

            // A failing status with no message field falls back to the generic text.
            reply = 500 to "{}"
            assertEquals("Request failed", deposit().text(R.id.resultText))

            // A body that is not JSON gives its own message, whatever the status.
            reply = 502 to "<html>Bad gateway</html>"
            assertEquals("Invalid server response", deposit().text(R.id.resultText))
        } finally {
            raw.stop(0)
        }

        // After stop(0) the base URL still points at the closed port, so the connection itself
        // fails.
        val refused = deposit()
        assertTrue(refused.text(R.id.resultText), refused.text(R.id.resultText).startsWith("Failed to connect"))
        assertEquals(RED, resultColor(refused))
    }
}
