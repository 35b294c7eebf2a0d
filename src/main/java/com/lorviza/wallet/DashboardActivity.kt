/*
 * Home screen that shows a time-based greeting and the wallet balance, and opens the other screens
 * from a grid of tiles. On creation it restores the auth token from SecureStore into ApiClient
 * when none is held in memory. It does this before requesting the balance, so that request carries
 * the header. Logout clears both copies of the token and restarts at LoginActivity in a fresh
 * task.
 */
package com.lorviza.wallet

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import java.util.Calendar
import java.util.TimeZone

import org.json.JSONObject

class DashboardActivity : AppCompatActivity() {

    private lateinit var balanceText: TextView
    private lateinit var welcomeText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)

        balanceText = findViewById(R.id.balanceText)
        welcomeText = findViewById(R.id.welcomeText)

        welcomeText.text = getGreeting()

        // The token is filled only when it is null, so a token already set in memory is not
        // overwritten by the stored one.
        if (ApiClient.authToken == null) {
            ApiClient.authToken = SecureStore.getToken(this)
        }
        // The balance is loaded only here in onCreate, so returning from the tile screens does not
        // refresh it unless the activity is recreated.
        loadBalance()

        findViewById<TextView>(R.id.logoutButton).setOnClickListener { logout() }

        findViewById<LinearLayout>(R.id.tileDeposit).setOnClickListener {
            startActivity(Intent(this, DepositActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.tileWithdraw).setOnClickListener {
            startActivity(Intent(this, WithdrawActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.tileTransfer).setOnClickListener {
            startActivity(Intent(this, TransferActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.tilePesalink).setOnClickListener {
            startActivity(Intent(this, PesalinkActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.tileHistory).setOnClickListener {
            startActivity(Intent(this, HistoryActivity::class.java))
        }
        findViewById<LinearLayout>(R.id.tileSettings).setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
        }

        // Tiles for features that are not available yet
        findViewById<LinearLayout>(R.id.tileAirtime).setOnClickListener { comingSoon("Airtime") }
        findViewById<LinearLayout>(R.id.tilePaybill).setOnClickListener { comingSoon("Paybill/Till") }
        findViewById<LinearLayout>(R.id.tileLoans).setOnClickListener { comingSoon("Loans") }
    }

    /**
     * The hour comes from the fixed Nairobi zone regardless of the device's time zone. For
     * example, 17:30 gives "Good evening", and so does 04:00, because 0 to 4 falls into else.
     */
    private fun getGreeting(): String {
        // East Africa Time (UTC+3)
        val hour = Calendar.getInstance(TimeZone.getTimeZone("Africa/Nairobi"))
            .get(Calendar.HOUR_OF_DAY)
        return when (hour) {
            in 5..11 -> "Good morning"
            in 12..16 -> "Good afternoon"
            else -> "Good evening"
        }
    }

    private fun loadBalance() {
        ApiClient.getBalance(object : ApiClient.ApiCallback {
            override fun onSuccess(response: JSONObject) {
                // The callback runs on an OkHttp thread, so view updates must be posted to the UI
                // thread.
                runOnUiThread {
                    // A missing "balance" key shows as 0.00. For example, 12345.5 formats as
                    // "Balance: KES 12,345.50" in an English locale.
                    val balance = response.optDouble("balance", 0.0)
                    balanceText.text = "Balance: KES %,.2f".format(balance)
                }
            }
            override fun onError(message: String) {
                // On failure the balance line is replaced by the error text.
                runOnUiThread { balanceText.text = "Error: $message" }
            }
        })
    }

    private fun comingSoon(feature: String) {
        Toast.makeText(this, "$feature — coming soon", Toast.LENGTH_SHORT).show()
    }

    private fun logout() {
        // The in-memory token is cleared first so that no later request carries it.
        ApiClient.authToken = null
        SecureStore.clearToken(this)
        val intent = Intent(this, LoginActivity::class.java)
        // These flags clear the back stack, so Back from the login screen cannot return to this
        // dashboard.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
