/*
 * Drives the deposit, withdraw, transfer and Pesalink screens as the owner, who is logged in
 * before each test. It checks both the screen's message and colour and the balance and
 * transactions the server records. Every test starts from the owner's 12,345.50. Each expected
 * balance is the previous one plus or minus the accepted amount, and rejected submits leave it
 * unchanged.
 */
package com.lorviza.wallet

import android.widget.RadioButton

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Deposit, withdraw, transfer and Pesalink, checked on the screen and in the server's records. */
class MoneyTest : WalletTestSupport() {

    private val owner get() = server.account(OWNER)

    @Before
    fun logInOwner() {
        logIn()
    }

    @Test
    fun depositAddsAPositiveAmountToTheBalance() {
        assertEquals("Enter a valid amount", submit(DepositActivity::class.java, R.id.amountInput to "0").text(R.id.resultText))
        // A zero amount is refused without any transaction being recorded.
        assertTrue(owner.transactions.isEmpty())

        val deposit = submit(DepositActivity::class.java, R.id.amountInput to "1500")
        assertEquals("Deposit successful. New balance: KES 13,845.50", deposit.text(R.id.resultText))
        assertEquals(GREEN, resultColor(deposit))
        // 12,345.50 + 1,500 = 13,845.50.
        assertEquals(13845.5, owner.balance, 0.001)
    }

    @Test
    fun withdrawTakesFiftyOrMoreUpToTheBalance() {
        val low = submit(WithdrawActivity::class.java, R.id.amountInput to "49.99")
        assertEquals("Enter a valid amount (minimum KES 50)", low.text(R.id.resultText))

        // 50 is the boundary and is accepted, while 49.99 above was not.
        assertEquals(GREEN, resultColor(submit(WithdrawActivity::class.java, R.id.amountInput to "50")))
        // 12,345.50 − 50 = 12,295.50.
        assertEquals(12295.5, owner.balance, 0.001)

        val over = submit(WithdrawActivity::class.java, R.id.amountInput to "20000")
        assertEquals("Insufficient balance", over.text(R.id.resultText))
        assertEquals(RED, resultColor(over))
        // The refused 20,000 exceeds 12,295.50, so the balance stays where it was.
        assertEquals(12295.5, owner.balance, 0.001)
    }

    @Test
    fun transferSendsTheNormalisedPhoneOrTheBankDetails() {
        val phone = submit(TransferActivity::class.java, R.id.phoneInput to "0722 000 111", R.id.amountInput to "1000")
        assertEquals(GREEN, resultColor(phone))
        // Spaces are dropped and the leading 0 becomes 254 before the number is sent.
        assertEquals("Transfer to 254722000111", owner.transactions.last().description)
        assertEquals(1000.0, owner.transactions.last().amount, 0.0)
        // 12,345.50 − 1,000 = 11,345.50.
        assertEquals(11345.5, owner.balance, 0.001)

        // Neither a number that is too short nor one with another country prefix is accepted.
        for (badPhone in listOf("12345", "447712345678")) {
            val bad = submit(TransferActivity::class.java, R.id.phoneInput to badPhone, R.id.amountInput to "100")
            assertEquals("Enter a valid phone number", bad.text(R.id.resultText))
        }

        val bank = open(TransferActivity::class.java)
        assertTrue(bank.findViewById<RadioButton>(R.id.radioPhone).isChecked)
        // Phone is the default type, and the bank fields stay hidden until the bank radio button
        // is clicked.
        assertFalse(bank.shown(R.id.bankNameInput) || bank.shown(R.id.accountNumberInput))
        bank.findViewById<RadioButton>(R.id.radioBank).performClick()
        assertFalse(bank.shown(R.id.phoneInput))
        assertTrue(bank.shown(R.id.bankNameInput) && bank.shown(R.id.accountNumberInput))

        bank.type(R.id.amountInput, "500")
        // press() uses the submit button and result text by default.
        assertEquals("Enter bank name and account number", bank.press())
        bank.type(R.id.bankNameInput, "Equity")
        bank.type(R.id.accountNumberInput, "0123456789")
        bank.press()
        assertEquals(GREEN, resultColor(bank))
        assertEquals("Transfer to Equity 0123456789", owner.transactions.last().description)
        // 11,345.50 − 500 = 10,845.50.
        assertEquals(10845.5, owner.balance, 0.001)
    }

    @Test
    fun pesalinkChecksBankDetailsBeforeTheAmountThenSends() {
        val missing = submit(PesalinkActivity::class.java, R.id.accountNumberInput to "1100223344", R.id.amountInput to "10")
        // The amount of 10 would also be refused, but the bank message shows that bank details are
        // checked first.
        assertEquals("Enter bank name and account number", missing.text(R.id.resultText))
        val low = submit(
            PesalinkActivity::class.java,
            R.id.bankNameInput to "KCB", R.id.accountNumberInput to "1100223344", R.id.amountInput to "49",
        )
        assertEquals("Enter a valid amount (minimum KES 50)", low.text(R.id.resultText))

        val sent = submit(
            PesalinkActivity::class.java,
            R.id.bankNameInput to "KCB", R.id.accountNumberInput to "1100223344", R.id.amountInput to "2500",
        )
        assertEquals(GREEN, resultColor(sent))
        // single() also proves that neither refused submit recorded a transaction.
        assertEquals("Pesalink to KCB 1100223344", owner.transactions.single().description)
        // 12,345.50 − 2,500 = 9,845.50.
        assertEquals(9845.5, owner.balance, 0.001)
    }
}
