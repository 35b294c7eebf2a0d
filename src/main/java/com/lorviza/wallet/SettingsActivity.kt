/*
 * Shows the account's details and today's limit usage, and lets the user set a new four-digit PIN.
 * onCreate binds the views and starts both loads without waiting; each writes only its own
 * TextView, so they can finish in either order. Every ApiClient callback switches to the main
 * thread before touching a view. A PIN reset is checked locally first, then shows the spinner and
 * disables the button. The success or error callback undoes both and reports the outcome through
 * showPinResult.
 */
package com.lorviza.wallet

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

class SettingsActivity : AppCompatActivity() {

    private lateinit var accountInfoText: TextView
    private lateinit var limitsText: TextView
    private lateinit var newPinInput: EditText
    private lateinit var pinResultText: TextView
    private lateinit var resetPinButton: Button
    private lateinit var loadingSpinner: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        accountInfoText = findViewById(R.id.accountInfoText)
        limitsText = findViewById(R.id.limitsText)
        newPinInput = findViewById(R.id.newPinInput)
        pinResultText = findViewById(R.id.pinResultText)
        resetPinButton = findViewById(R.id.resetPinButton)
        loadingSpinner = findViewById(R.id.loadingSpinner)

        loadAccountInfo()
        loadLimits()

        resetPinButton.setOnClickListener { submitPinReset() }
    }

    private fun loadAccountInfo() {
        ApiClient.getAccountInfo(object : ApiClient.ApiCallback {
            override fun onSuccess(response: JSONObject) {
                // runOnUiThread moves the view update to the main thread, where Android requires
                // views to be touched, whichever thread the callback arrives on.
                runOnUiThread {
                    // A field missing from the response shows as a dash rather than failing the
                    // whole panel.
                    val name = response.optString("full_name", "—")
                    val phone = response.optString("phone_number", "—")
                    val account = response.optString("account_number", "—")
                    // Only the first character is uppercased, so "verified" shows as "Verified"
                    // while the dash fallback stays unchanged.
                    val kycStatus = response.optString("kyc_status", "—")
                        .replaceFirstChar { it.uppercase() }

                    accountInfoText.text = "Name: $name\nPhone: $phone\nAccount: $account\nKYC Status: $kycStatus"
                }
            }

            override fun onError(message: String) {
                runOnUiThread { accountInfoText.text = "Error: $message" }
            }
        })
    }

    private fun loadLimits() {
        ApiClient.getLimits(object : ApiClient.ApiCallback {
            override fun onSuccess(response: JSONObject) {
                runOnUiThread {
                    val dailyLimit = response.optDouble("daily_limit", 0.0)
                    // If "today" is absent, optJSONObject returns null and the elvis operators
                    // drop all three usage figures to 0.0.
                    val today = response.optJSONObject("today")
                    val deposits = today?.optDouble("deposits", 0.0) ?: 0.0
                    val withdrawals = today?.optDouble("withdrawals", 0.0) ?: 0.0
                    val transfers = today?.optDouble("transfers", 0.0) ?: 0.0

                    // %,.2f adds grouping separators and two decimals using the default locale, so
                    // 1234.5 shows as 1,234.50 under an English locale.
                    limitsText.text = String.format(
                        "Daily Limit: KES %,.2f\n\nToday's Usage:\nDeposits: KES %,.2f\nWithdrawals: KES %,.2f\nTransfers: KES %,.2f",
                        dailyLimit, deposits, withdrawals, transfers
                    )
                }
            }

            override fun onError(message: String) {
                runOnUiThread { limitsText.text = "Error: $message" }
            }
        })
    }

    private fun submitPinReset() {
        val newPin = newPinInput.text.toString().trim()

        // The length is checked after trimming, so " 1234 " passes, while "123" or "12a4" is
        // rejected before any request is made.
        if (newPin.length != 4 || !newPin.all { it.isDigit() }) {
            showPinResult("PIN must be exactly 4 digits", false)
            return
        }

        // This is set before the request so the button cannot be pressed again while the request
        // is pending; both callbacks below clear it.
        setLoading(true)

        ApiClient.resetPin(newPin, object : ApiClient.ApiCallback {
            override fun onSuccess(response: JSONObject) {
                runOnUiThread {
                    setLoading(false)
                    showPinResult(response.optString("message", "PIN updated successfully"), true)
                    // The field is cleared only on success, so after an error the entered PIN
                    // stays for the user to correct and resubmit.
                    newPinInput.text.clear()
                }
            }

            override fun onError(message: String) {
                runOnUiThread {
                    setLoading(false)
                    showPinResult(message, false)
                }
            }
        })
    }

    private fun showPinResult(message: String, success: Boolean) {
        pinResultText.text = message
        // One fixed ARGB colour marks success and another marks failure; toInt() is needed because
        // these hex literals exceed Int's range and are typed as Long.
        pinResultText.setTextColor(
            if (success) 0xFF2E7D32.toInt() else 0xFFB00020.toInt()
        )
        pinResultText.visibility = View.VISIBLE
    }

    private fun setLoading(loading: Boolean) {
        loadingSpinner.visibility = if (loading) View.VISIBLE else View.GONE
        resetPinButton.isEnabled = !loading
    }
}
