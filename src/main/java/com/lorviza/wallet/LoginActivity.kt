/*
 * Signs the user in with a phone number and PIN. The button triggers attemptLogin, which
 * normalizes the phone and checks both fields locally. Only then does it call ApiClient.login,
 * while the spinner shows and the button is disabled. On success the returned token is set on
 * ApiClient.authToken and persisted through SecureStore before DashboardActivity opens and this
 * screen finishes. On failure the message from the callback appears in errorText.
 */
package com.lorviza.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

class LoginActivity : AppCompatActivity() {

    private lateinit var phoneInput: EditText
    private lateinit var pinInput: EditText
    private lateinit var errorText: TextView
    private lateinit var loginButton: Button
    private lateinit var loadingSpinner: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        phoneInput = findViewById(R.id.phoneInput)
        pinInput = findViewById(R.id.pinInput)
        errorText = findViewById(R.id.errorText)
        loginButton = findViewById(R.id.loginButton)
        loadingSpinner = findViewById(R.id.loadingSpinner)

        loginButton.setOnClickListener { attemptLogin() }
    }

    /**
     * Normalizes a Kenyan phone number to 254XXXXXXXXX format (E.164 without +).
     *
     * Accepts: 07XXXXXXXX   -> 2547XXXXXXXX
     *          7XXXXXXXX    -> 2547XXXXXXXX
     *          2547XXXXXXXX -> 2547XXXXXXXX (unchanged)
     *          all non-digit characters are stripped
     */
    private fun normalizePhone(input: String): String {
        // Keep only digits
        var digits = input.filter { it.isDigit() }

        // If starts with 0 and is 10 digits, replace 0 with 254
        if (digits.length == 10 && digits.startsWith("0")) {
            // Example: "0712 345 678" filters to "0712345678", ten digits with a leading 0, and
            // becomes "254712345678". An 8-digit or 11-digit entry matches no branch and is
            // returned as bare digits.
            digits = "254" + digits.substring(1)
        }
        // If 9 digits, prefix with 254
        else if (digits.length == 9) {
            digits = "254$digits"
        }
        // Already 12 digits starting with 254 - leave as-is
        else if (digits.length == 12 && digits.startsWith("254")) {
            // no change needed
        }
        // otherwise return the digits unchanged

        return digits
    }

    private fun attemptLogin() {
        // Normalizing happens before the empty check, so input with no digits at all, such as
        // "abc", becomes "" and is reported as missing.
        val phone = normalizePhone(phoneInput.text.toString().trim())
        val pin = pinInput.text.toString().trim()

        // Any earlier error is hidden before validation, so only the current attempt's message
        // shows.
        errorText.visibility = View.GONE

        if (phone.isEmpty() || pin.isEmpty()) {
            showError("Phone number and PIN are required")
            return
        }

        // Only the length is checked here: "123" or "12345" stops before any request is made.
        if (pin.length != 4) {
            showError("PIN must be exactly 4 digits")
            return
        }

        setLoading(true)

        ApiClient.login(phone, pin, object : ApiClient.ApiCallback {
            override fun onSuccess(response: JSONObject) {
                runOnUiThread {
                    setLoading(false)
                    // optString returns "" when "token" is absent, and that value is stored as is.
                    val token = response.optString("token")
                    ApiClient.authToken = token
                    SecureStore.saveToken(this@LoginActivity, token)

                    val intent = Intent(this@LoginActivity, DashboardActivity::class.java)
                    startActivity(intent)
                    // finish() removes the login screen from the back stack, so Back from the
                    // dashboard does not return here.
                    finish()
                }
            }

            override fun onError(message: String) {
                runOnUiThread {
                    setLoading(false)
                    showError(message)
                }
            }
        })
    }

    private fun showError(message: String) {
        errorText.text = message
        errorText.visibility = View.VISIBLE
    }

    private fun setLoading(loading: Boolean) {
        loadingSpinner.visibility = if (loading) View.VISIBLE else View.GONE
        loginButton.isEnabled = !loading
    }
}
