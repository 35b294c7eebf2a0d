/*
 * Sends a PesaLink transfer to a bank account. submitPesalink reads the bank name, account number
 * and amount, rejects incomplete or too-small input locally, then calls ApiClient.pesalink with
 * the spinner shown and the button disabled. Every outcome appears in the single resultText view,
 * coloured green or red by showResult: a validation problem, an error message or a success
 * message.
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

class PesalinkActivity : AppCompatActivity() {

    private lateinit var bankNameInput: EditText
    private lateinit var accountNumberInput: EditText
    private lateinit var amountInput: EditText
    private lateinit var resultText: TextView
    private lateinit var submitButton: Button
    private lateinit var loadingSpinner: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pesalink)

        bankNameInput = findViewById(R.id.bankNameInput)
        accountNumberInput = findViewById(R.id.accountNumberInput)
        amountInput = findViewById(R.id.amountInput)
        resultText = findViewById(R.id.resultText)
        submitButton = findViewById(R.id.submitButton)
        loadingSpinner = findViewById(R.id.loadingSpinner)

        submitButton.setOnClickListener { submitPesalink() }
    }

    private fun submitPesalink() {
        val bankName = bankNameInput.text.toString().trim()
        val accountNumber = accountNumberInput.text.toString().trim()
        val amountStr = amountInput.text.toString().trim()
        val amount = amountStr.toDoubleOrNull()

        if (bankName.isEmpty() || accountNumber.isEmpty()) {
            showResult("Enter bank name and account number", false)
            return
        }

        // The minimum is inclusive: "50" passes, while "49.99" is rejected.
        if (amount == null || amount < 50.0) {
            showResult("Enter a valid amount (minimum KES 50)", false)
            return
        }

        setLoading(true)

        ApiClient.pesalink(bankName, accountNumber, amount, object : ApiClient.ApiCallback {
            override fun onSuccess(response: JSONObject) {
                runOnUiThread {
                    setLoading(false)
                    // Falls back to "Transfer successful" when the response has no "message" key.
                    val message = response.optString("message", "Transfer successful")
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
        resultText.setTextColor(if (success) 0xFF2E7D32.toInt() else 0xFFB00020.toInt())
        resultText.visibility = View.VISIBLE
    }

    /**
     * The disabled button blocks further taps from starting another request until one of the
     * callbacks re-enables it.
     */
    private fun setLoading(loading: Boolean) {
        loadingSpinner.visibility = if (loading) View.VISIBLE else View.GONE
        submitButton.isEnabled = !loading
    }
}
