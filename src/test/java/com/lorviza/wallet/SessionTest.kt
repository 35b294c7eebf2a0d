/*
 * Covers logging in, the dashboard and logging out through the screens against the per-test
 * server. It checks the token kept in both ApiClient.authToken and SecureStore. Navigation is
 * checked by popping intents from the shadow's started-activity queue rather than by opening the
 * next screen.
 */
package com.lorviza.wallet

import android.content.Intent
import android.view.View

import java.util.Calendar
import java.util.TimeZone

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Log in, the dashboard and log out. */
class SessionTest : WalletTestSupport() {

    /**
     * The balance text ends with "loading..." until its reply is posted to the main looper.
     */
    private fun openDashboard() = open(DashboardActivity::class.java).also { dashboard ->
        waitFor { !dashboard.text(R.id.balanceText).endsWith("loading...") }
    }

    @Test
    fun logInNormalisesThePhoneKeepsTheTokenAndOpensTheDashboard() {
        // All three forms of the owner's number must reach the same account.
        for (phone in listOf("0712 345 678", "712345678", "+254712345678")) {
            // Clearing the token first means the non-null check proves that this login set it.
            ApiClient.authToken = null
            val login = logIn(phone, "1234")
            assertTrue(phone, login.isFinishing)
            assertNotNull(ApiClient.authToken)
            assertEquals(ApiClient.authToken, SecureStore.getToken(app))
        }
    }

    @Test
    fun loginShowsTheScreensChecksBeforeTheServersErrors() {
        val login = open(LoginActivity::class.java)
        // All attempts reuse one login screen; press waits until the error text shows and the
        // button is enabled again.
        fun attempt(phone: String, pin: String): String {
            login.type(R.id.phoneInput, phone)
            login.type(R.id.pinInput, pin)
            return login.press(R.id.loginButton, R.id.errorText)
        }
        assertEquals("Phone number and PIN are required", attempt("", "1234"))
        // A PIN of only a space counts as missing.
        assertEquals("Phone number and PIN are required", attempt("0712345678", " "))
        // These two checks belong to the screen; the next two messages come from the server.
        assertEquals("PIN must be exactly 4 digits", attempt("0712345678", "123"))
        assertEquals("Incorrect PIN", attempt("0712345678", "9999"))
        assertEquals("Unknown phone number", attempt("0799999999", "1234"))
        // No failed attempt leaves a token behind.
        assertNull(ApiClient.authToken)
    }

    @Test
    fun dashboardGreetsShowsTheBalanceAndOpensEachTile() {
        logIn()
        val dashboard = openDashboard()
        assertEquals("Balance: KES 12,345.50", dashboard.text(R.id.balanceText))
        val hour = Calendar.getInstance(TimeZone.getTimeZone("Africa/Nairobi")).get(Calendar.HOUR_OF_DAY)
        // Nairobi hours 5–11 give morning and 12–16 give afternoon; any other hour, for example 17
        // or 4, gives evening.
        val greeting = if (hour in 5..11) "Good morning" else if (hour in 12..16) "Good afternoon" else "Good evening"
        assertEquals(greeting, dashboard.text(R.id.welcomeText))

        val tiles = mapOf(
            R.id.tileDeposit to DepositActivity::class.java,
            R.id.tileWithdraw to WithdrawActivity::class.java,
            R.id.tileTransfer to TransferActivity::class.java,
            R.id.tilePesalink to PesalinkActivity::class.java,
            R.id.tileHistory to HistoryActivity::class.java,
            R.id.tileSettings to SettingsActivity::class.java,
        )
        for ((tile, screen) in tiles) {
            dashboard.findViewById<View>(tile).performClick()
            // nextStartedActivity removes the intent it returns, so each tile is matched only
            // against the screen it started.
            assertEquals(screen.name, shadowOf(dashboard).nextStartedActivity.component?.className)
        }
        for ((tile, feature) in mapOf(R.id.tileAirtime to "Airtime", R.id.tilePaybill to "Paybill/Till", R.id.tileLoans to "Loans")) {
            dashboard.findViewById<View>(tile).performClick()
            assertEquals("$feature — coming soon", ShadowToast.getTextOfLatestToast())
            // These tiles only show a toast and start no activity.
            assertNull(shadowOf(dashboard).nextStartedActivity)
        }
    }

    @Test
    fun dashboardReloadsTheSavedTokenAfterARestart() {
        logIn()
        val saved = SecureStore.getToken(app)
        // Clearing only the in-memory token leaves the saved one. The dashboard must then load it
        // from SecureStore and put it back into ApiClient.
        ApiClient.authToken = null

        assertEquals("Balance: KES 12,345.50", openDashboard().text(R.id.balanceText))
        assertEquals(saved, ApiClient.authToken)
    }

    @Test
    fun logOutClearsBothTokensAndOpensLoginInAClearedTask() {
        logIn()
        val dashboard = openDashboard()
        dashboard.findViewById<View>(R.id.logoutButton).performClick()

        assertNull(ApiClient.authToken)
        assertNull(SecureStore.getToken(app))
        assertTrue(dashboard.isFinishing)
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        val cleared = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with the two flags requires both to be set and ignores any others.
        assertEquals(cleared, next.flags and cleared)
        // After logout no token is sent, so the dashboard shows the server's refusal after "Error:
        // ".
        assertEquals("Error: Session expired, please log in again", openDashboard().text(R.id.balanceText))
    }
}
