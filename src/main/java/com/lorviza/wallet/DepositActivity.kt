/*
 * Deposit screen that reads an amount, validates it locally and submits it through
 * ApiClient.deposit. The outcome is shown in a coloured result line. setLoading disables the
 * submit button while a request is pending, and both callbacks re-enable it on the UI thread.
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

class DepositActivity : AppCompatActivity() {

    private lateinit var amountInput: EditText
    private lateinit var resultText: TextView
    private lateinit var submitButton: Button
    private lateinit var loadingSpinner: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit)

        amountInput = findViewById(R.id.amountInput)
        resultText = findViewById(R.id.resultText)
        submitButton = findViewById(R.id.submitButton)
        loadingSpinner = findViewById(R.id.loadingSpinner)

        submitButton.setOnClickListener { submitDeposit() }
    }

    private fun submitDeposit() {
        val amountStr = amountInput.text.toString().trim()
        // Non-numeric or blank input becomes null. Zero and negative values are rejected below, so
        // "abc", "0" and "-5" all fail, while "100" passes.
        val amount = amountStr.toDoubleOrNull()
        if (amount == null || amount <= 0) {
            showResult("Enter a valid amount", false); return
        }
        // The button is disabled before the request is enqueued, which blocks repeated taps from
        // sending duplicate deposits.
        setLoading(true)
        ApiClient.deposit(amount, object : ApiClient.ApiCallback {
            override fun onSuccess(response: JSONObject) {
                runOnUiThread {
                    setLoading(false)
                    // The server's "message" is shown when present; otherwise the default text is
                    // used.
                    showResult(response.optString("message", "Deposit successful"), true)
                }
            }
            override fun onError(message: String) {
                runOnUiThread { setLoading(false); showResult(message, false) }
            }
        })
    }

    private fun showResult(message: String, success: Boolean) {
        resultText.text = message
        // The hex literals are Long because they exceed Int.MAX_VALUE, and toInt keeps their ARGB
        // bits as the Int colour that setTextColor expects.
        resultText.setTextColor(if (success) 0xFF2E7D32.toInt() else 0xFFB00020.toInt())
        resultText.visibility = View.VISIBLE
    }

    private fun setLoading(loading: Boolean) {
        // GONE hides the spinner without reserving layout space.
        loadingSpinner.visibility = if (loading) View.VISIBLE else View.GONE
        submitButton.isEnabled = !loading
    }
}
