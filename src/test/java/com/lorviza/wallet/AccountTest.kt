/*
 * Checks the history, settings and PIN-reset screens against the wallet API replacement that
 * WalletTestSupport starts fresh for each test. Each test logs in through the login screen and
 * makes movements with submit, so the server's records hold known transactions. It then opens a
 * screen and waits for its replies on the main looper. Finally it compares the texts shown with
 * figures read back from server.account(OWNER).
 */
package com.lorviza.wallet

import android.widget.LinearLayout
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** History, account and limits, and PIN reset. */
class AccountTest : WalletTestSupport() {

    /** Opens the history screen and returns the texts of its rows once they arrive. */
    private fun historyRows(): List<String> {
        // Each row is either a lone TextView (the empty or error state) or a LinearLayout whose
        // first two TextViews are joined with " | ".
        val history = open(HistoryActivity::class.java)
        val rows = history.findViewById<LinearLayout>(R.id.historyContainer)
        // The container starts empty and gets at least one row however the reply ends, so this
        // wait also ends for the empty and error cases.
        waitFor { rows.childCount > 0 }
        assertFalse(history.shown(R.id.loadingSpinner))
        return (0 until rows.childCount).map { i ->
            when (val row = rows.getChildAt(i)) {
                is TextView -> row.text.toString()
                else -> (0..1).joinToString(" | ") { ((row as LinearLayout).getChildAt(it) as TextView).text }
            }
        }
    }

    @Test
    fun historyShowsOneRowPerTransactionNewestFirst() {
        logIn()
        submit(DepositActivity::class.java, R.id.amountInput to "1234.5")
        submit(WithdrawActivity::class.java, R.id.amountInput to "200")
        // Destructuring follows the server's insertion order: the deposit first, then the
        // withdrawal. The screen lists newest first, so the expected rows are reversed, and the
        // timestamps come from the server so they match exactly.
        val (deposit, withdrawal) = server.account(OWNER).transactions

        assertEquals(
            listOf(
                "Withdrawal — KES 200.00 | completed • ${withdrawal.createdAt}",
                "Deposit — KES 1,234.50 | completed • ${deposit.createdAt}",
            ),
            historyRows(),
        )
    }

    @Test
    fun historyShowsTheEmptyStateAndErrors() {
        // This account has no transactions in the loaded data, so the history shows only the
        // empty-state row.
        logIn("0722000111", "5678")
        assertEquals(listOf("No transactions yet"), historyRows())

        // With no token the request is refused, and the screen shows the server's message after
        // "Error: ".
        ApiClient.authToken = null
        assertEquals(listOf("Error: Session expired, please log in again"), historyRows())
    }

    @Test
    fun settingsShowTheAccountAndTodaysUsage() {
        logIn()
        submit(DepositActivity::class.java, R.id.amountInput to "1500")
        submit(WithdrawActivity::class.java, R.id.amountInput to "100")
        submit(TransferActivity::class.java, R.id.phoneInput to "0722000111", R.id.amountInput to "300")
        submit(PesalinkActivity::class.java, R.id.bankNameInput to "KCB", R.id.accountNumberInput to "1100", R.id.amountInput to "250")

        val settings = open(SettingsActivity::class.java)
        // Account info and limits arrive as separate replies, so the wait needs both texts past
        // their "Loading" state.
        waitFor { !settings.text(R.id.accountInfoText).startsWith("Loading") && !settings.text(R.id.limitsText).startsWith("Loading") }
        assertEquals(
            "Name: Amina Wanjiru\nPhone: 254712345678\nAccount: 0100234567890\nKYC Status: Verified",
            settings.text(R.id.accountInfoText),
        )
        // Transfers adds the phone transfer and the Pesalink together: 300 + 250 = 550. Deposits
        // and withdrawals each get their own line.
        assertEquals(
            "Daily Limit: KES 150,000.00\n\nToday's Usage:\nDeposits: KES 1,500.00\nWithdrawals: KES 100.00\nTransfers: KES 550.00",
            settings.text(R.id.limitsText),
        )
    }

    @Test
    fun resetPinTakesFourDigitsAndChangesTheLoginPin() {
        logIn()
        val settings = open(SettingsActivity::class.java)
        for (pin in listOf("12a4", "123")) {
            settings.type(R.id.newPinInput, pin)
            assertEquals("PIN must be exactly 4 digits", settings.press(R.id.resetPinButton, R.id.pinResultText))
        }
        // Neither rejected PIN reached the account, which still holds the login PIN.
        assertEquals("1234", server.account(OWNER).pin)

        settings.type(R.id.newPinInput, "4321")
        assertEquals("PIN updated successfully", settings.press(R.id.resetPinButton, R.id.pinResultText))
        assertEquals(GREEN, resultColor(settings, R.id.pinResultText))
        assertEquals("", settings.text(R.id.newPinInput))

        // logIn returns the login screen either way; it is finishing only after a successful
        // login.
        assertEquals("Incorrect PIN", logIn(pin = "1234").text(R.id.errorText))
        assertTrue(logIn(pin = "4321").isFinishing)
    }
}
