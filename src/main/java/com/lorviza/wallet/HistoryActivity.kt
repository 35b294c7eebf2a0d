/*
 * Shows the user's transactions as a list: onCreate binds the container and spinner, then
 * loadHistory requests the list once through ApiClient.getTransactions. Each callback hides the
 * spinner on the UI thread and appends views to historyContainer: one row per transaction, a
 * single empty-state message, or an error line. Rows are built in code rather than inflated, so
 * their look is set in addTransactionRow.
 */
package com.lorviza.wallet

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONObject

class HistoryActivity : AppCompatActivity() {

    private lateinit var historyContainer: LinearLayout
    private lateinit var loadingSpinner: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)

        historyContainer = findViewById(R.id.historyContainer)
        loadingSpinner = findViewById(R.id.loadingSpinner)

        loadHistory()
    }

    private fun loadHistory() {
        ApiClient.getTransactions(object : ApiClient.ApiCallback {
            override fun onSuccess(response: JSONObject) {
                // runOnUiThread is needed because views may only be changed on the main thread.
                runOnUiThread {
                    loadingSpinner.visibility = View.GONE

                    val transactions = response.optJSONArray("transactions")
                    // A missing "transactions" key and an empty array are treated alike. Nothing
                    // is cleared first, so every result is appended below whatever the container
                    // already holds.
                    if (transactions == null || transactions.length() == 0) {
                        addEmptyState()
                        return@runOnUiThread
                    }

                    for (i in 0 until transactions.length()) {
                        val txn = transactions.getJSONObject(i)
                        addTransactionRow(txn)
                    }
                }
            }

            override fun onError(message: String) {
                runOnUiThread {
                    loadingSpinner.visibility = View.GONE
                    val errorView = TextView(this@HistoryActivity)
                    errorView.text = "Error: $message"
                    errorView.setPadding(0, 24, 0, 24)
                    historyContainer.addView(errorView)
                }
            }
        })
    }

    private fun addEmptyState() {
        val emptyView = TextView(this)
        emptyView.text = "No transactions yet"
        emptyView.gravity = android.view.Gravity.CENTER
        emptyView.setPadding(0, 48, 0, 48)
        historyContainer.addView(emptyView)
    }

    /**
     * Each row stacks a title, a meta line and a divider. In an English locale, type "deposit"
     * with amount 12500.5 gives "Deposit — KES 12,500.50". Absent fields fall back to "Unknown",
     * 0.0 and empty strings, so a row with no status or date shows " • ".
     */
    private fun addTransactionRow(txn: JSONObject) {
        val row = LinearLayout(this)
        row.orientation = LinearLayout.VERTICAL
        row.setPadding(0, 16, 0, 16)

        val type = txn.optString("type", "unknown").replaceFirstChar { it.uppercase() }
        val amount = txn.optDouble("amount", 0.0)
        val status = txn.optString("status", "")
        val description = txn.optString("description", "")
        val createdAt = txn.optString("created_at", "")

        val titleView = TextView(this)
        titleView.text = "$type — KES %,.2f".format(amount)
        titleView.textSize = 16f
        titleView.setTextColor(0xFF1A1A1A.toInt())
        row.addView(titleView)

        val metaView = TextView(this)
        metaView.text = "$status • $createdAt"
        metaView.textSize = 12f
        metaView.setTextColor(0xFF999999.toInt())
        row.addView(metaView)

        val divider = View(this)
        divider.setBackgroundColor(0xFFEEEEEE.toInt())
        // The divider spans the full width and is 2 pixels tall, with a 12-pixel gap above it.
        val dividerParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 2
        )
        dividerParams.topMargin = 12
        divider.layoutParams = dividerParams
        row.addView(divider)

        historyContainer.addView(row)
    }
}
