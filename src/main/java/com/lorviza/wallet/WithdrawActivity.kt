/*
 * Checks a typed withdrawal amount locally, sends it through ApiClient.withdraw, and shows either
 * the response message or the error in resultText. setLoading disables the button before the
 * request, and both callbacks re-enable it.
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

class WithdrawActivity : AppCompatActivity() {

    private lateinit var amountInput: EditText
    private lateinit var resultText: TextView
    private lateinit var submitButton: Button
    private lateinit var loadingSpinner: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)

        amountInput = findViewById(R.id.amountInput)
        resultText = findViewById(R.id.resultText)
        submitButton = findViewById(R.id.submitButton)
        loadingSpinner = findViewById(R.id.loadingSpinner)

        submitButton.setOnClickListener {
            submitWithdraw()
        }
    }

    private fun submitWithdraw() {
        val amountStr = amountInput.text.toString().trim()
        val amount = amountStr.toDoubleOrNull()

        // Null covers blank or non-numeric text, so "abc" and "49.99" are rejected while "50" goes
        // on to the API.
        if (amount == null || amount < 50.0) {
            showResult("Enter a valid amount (minimum KES 50)", false)
            return
        }

        // Set before the request so repeated taps cannot send a second withdrawal while this one
        // is pending.
        setLoading(true)

        ApiClient.withdraw(amount, object : ApiClient.ApiCallback {
            override fun onSuccess(response: JSONObject) {
                // Callbacks switch to the main thread before touching views.
                runOnUiThread {
                    setLoading(false)
                    // Uses the default text when the response lacks a "message" key.
                    val message = response.optString("message", "Withdrawal successful")
                    showResult(message, true)
                }
            }

            override fun onError(message: String) {
                runOnUiThread {
                    setLoading(false)
                    showResult(message, false)
                }
            }
        })
    }

    private fun showResult(message: String, success: Boolean) {
        resultText.text = message
        // toInt keeps the 32-bit ARGB pattern; the first color marks success and the second marks
        // failure.
        resultText.setTextColor(if (success) 0xFF2E7D32.toInt() else 0xFFB00020.toInt())
        resultText.visibility = View.VISIBLE
    }

    private fun setLoading(loading: Boolean) {
        loadingSpinner.visibility = if (loading) View.VISIBLE else View.GONE
        submitButton.isEnabled = !loading
    }
}
