/*
 * Sends money either to a phone number or to a bank account, with the choice made in a radio
 * group. Toggling the group only shows or hides the matching input fields. submitTransfer reads
 * the checked button again at submit time, validates the amount and destination, and calls the
 * matching ApiClient transfer. The spinner and disabled button set by setLoading mark a request in
 * flight. Every path after setLoading(true), whether a validation failure or either callback,
 * clears them again before showResult reports the outcome on the main thread.
 */
package com.lorviza.wallet

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

class TransferActivity : AppCompatActivity() {

    private lateinit var transferTypeGroup: RadioGroup
    private lateinit var phoneInput: EditText
    private lateinit var bankNameInput: EditText
    private lateinit var accountNumberInput: EditText
    private lateinit var amountInput: EditText
    private lateinit var resultText: TextView
    private lateinit var submitButton: Button
    private lateinit var loadingSpinner: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer)

        transferTypeGroup = findViewById(R.id.transferTypeGroup)
        phoneInput = findViewById(R.id.phoneInput)
        bankNameInput = findViewById(R.id.bankNameInput)
        accountNumberInput = findViewById(R.id.accountNumberInput)
        amountInput = findViewById(R.id.amountInput)
        resultText = findViewById(R.id.resultText)
        submitButton = findViewById(R.id.submitButton)
        loadingSpinner = findViewById(R.id.loadingSpinner)

        // Only visibility changes here; text already typed into a hidden field is kept, and the
        // other branch of submitTransfer ignores it.
        transferTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            val isBank = checkedId == R.id.radioBank
            phoneInput.visibility = if (isBank) View.GONE else View.VISIBLE
            bankNameInput.visibility = if (isBank) View.VISIBLE else View.GONE
            accountNumberInput.visibility = if (isBank) View.VISIBLE else View.GONE
        }

        submitButton.setOnClickListener { submitTransfer() }
    }

    /**
     * Reduces input to digits and prefixes 254 when the prefix is missing. "0712 345 678" and
     * "712345678" both become "254712345678", and "+254712345678" loses only the '+'. Any other
     * input is returned as bare digits, for the caller to reject.
     */
    private fun normalizePhone(input: String): String {
        var digits = input.filter { it.isDigit() }
        if (digits.length == 10 && digits.startsWith("0")) {
            digits = "254" + digits.substring(1)
        } else if (digits.length == 9) {
            digits = "254$digits"
        } else if (digits.length == 12 && digits.startsWith("254")) {
            // already correct
        }
        return digits
    }

    private fun submitTransfer() {
        val amountStr = amountInput.text.toString().trim()
        val amount = amountStr.toDoubleOrNull()
        // "abc" parses to null, while "0" or "-5" fail the positive check. Both are rejected
        // before the spinner is shown, so no setLoading(false) is needed on this path.
        if (amount == null || amount <= 0) {
            showResult("Enter a valid amount", false)
            return
        }

        // If no radio button is checked, checkedRadioButtonId is -1, which never equals radioBank,
        // so the phone branch is taken.
        val isBank = transferTypeGroup.checkedRadioButtonId == R.id.radioBank
        // Loading starts before the destination is validated, so each early return below must call
        // setLoading(false) itself or the button stays disabled.
        setLoading(true)

        if (isBank) {
            val bankName = bankNameInput.text.toString().trim()
            val accountNumber = accountNumberInput.text.toString().trim()

            // Only emptiness is checked; apart from trimming, the bank name and account number are
            // passed on exactly as typed.
            if (bankName.isEmpty() || accountNumber.isEmpty()) {
                setLoading(false)
                showResult("Enter bank name and account number", false)
                return
            }

            ApiClient.transferToBank(bankName, accountNumber, amount, object : ApiClient.ApiCallback {
                override fun onSuccess(response: JSONObject) {
                    runOnUiThread {
                        setLoading(false)
                        showResult(response.optString("message", "Transfer successful"), true)
                    }
                }
                override fun onError(message: String) {
                    runOnUiThread {
                        setLoading(false)
                        showResult(message, false)
                    }
                }
            })
        } else {
            val phone = normalizePhone(phoneInput.text.toString().trim())
            // A normalised number is 12 digits long (254 plus 9). Any other length or prefix means
            // normalizePhone could not map the input.
            if (phone.length != 12 || !phone.startsWith("254")) {
                setLoading(false)
                showResult("Enter a valid phone number", false)
                return
            }

            // phone is already in the 12-digit form here, e.g. "254712345678", not the raw text
            // the user typed.
            ApiClient.transferToPhone(phone, amount, object : ApiClient.ApiCallback {
                override fun onSuccess(response: JSONObject) {
                    runOnUiThread {
                        setLoading(false)
                        showResult(response.optString("message", "Transfer successful"), true)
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
    }

    private fun showResult(message: String, success: Boolean) {
        resultText.text = message
        // This uses the same two fixed colours as the settings screen, one for success and one for
        // failure, converted from Long literals with toInt().
        resultText.setTextColor(if (success) 0xFF2E7D32.toInt() else 0xFFB00020.toInt())
        resultText.visibility = View.VISIBLE
    }

    /**
     * Disabling the button while a transfer is pending stops a repeated tap from sending a second
     * transfer.
     */
    private fun setLoading(loading: Boolean) {
        loadingSpinner.visibility = if (loading) View.VISIBLE else View.GONE
        submitButton.isEnabled = !loading
    }
}
