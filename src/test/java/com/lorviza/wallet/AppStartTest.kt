/*
 * Checks that the app starts and that its screens and view bindings are wired. The launcher intent
 * is resolved the same way the host start does it. Every listed activity is then opened without
 * logging in, so each runs with no token. Each generated binding is also inflated directly from a
 * LayoutInflater.
 */
package com.lorviza.wallet

import android.app.Activity
import android.view.LayoutInflater

import com.lorviza.wallet.databinding.ActivityDashboardBinding
import com.lorviza.wallet.databinding.ActivityDepositBinding
import com.lorviza.wallet.databinding.ActivityHistoryBinding
import com.lorviza.wallet.databinding.ActivityLoginBinding
import com.lorviza.wallet.databinding.ActivityPesalinkBinding
import com.lorviza.wallet.databinding.ActivitySettingsBinding
import com.lorviza.wallet.databinding.ActivityTransferBinding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class AppStartTest : WalletTestSupport() {

    @Test
    fun launcherEntryOpensTheLoginScreenWithTheAppTheme() {
        // Going through the package manager checks the manifest's launcher entry rather than
        // naming LoginActivity directly.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screen = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        val login = Robolectric.buildActivity(screen, launch).setup().get()

        assertTrue(login is LoginActivity)
        assertEquals(R.style.Theme_CBKWallet, app.applicationInfo.theme)
        assertEquals(R.mipmap.ic_launcher, app.applicationInfo.icon)
        // Reads colorPrimary as resolved by the activity's theme. The default of 0 only passes if
        // the attribute resolves to the same colour as purple_primary.
        val colors = login.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.colorPrimary))
        assertEquals(app.getColor(R.color.purple_primary), colors.getColor(0, 0))
        assertTrue(login.shown(R.id.phoneInput) && login.shown(R.id.pinInput) && login.shown(R.id.loginButton))
        // The error text and spinner start hidden and appear only once a login is attempted.
        assertFalse(login.shown(R.id.errorText) || login.shown(R.id.loadingSpinner))
    }

    @Test
    fun everyScreenOpens() {
        // Each screen maps to one view that must be visible right after setup. TransferActivity
        // uses its radio group because its input fields switch with the selected type.
        val screens = mapOf(
            LoginActivity::class.java to R.id.loginButton,
            DashboardActivity::class.java to R.id.tileSettings,
            DepositActivity::class.java to R.id.submitButton,
            WithdrawActivity::class.java to R.id.submitButton,
            TransferActivity::class.java to R.id.transferTypeGroup,
            PesalinkActivity::class.java to R.id.bankNameInput,
            HistoryActivity::class.java to R.id.historyContainer,
            SettingsActivity::class.java to R.id.resetPinButton,
        )
        for ((screen, view) in screens) {
            // The screen's simple name is the failure message, so a failing entry names itself.
            assertTrue(screen.simpleName, open(screen).shown(view))
        }
    }

    @Test
    fun eachBindingInflatesItsLayoutAndBindsEveryViewByItsId() {
        val inflater = LayoutInflater.from(app)
        val bindings = listOf(
            ActivityLoginBinding.inflate(inflater),
            ActivityDashboardBinding.inflate(inflater),
            ActivityDepositBinding.inflate(inflater),
            ActivityTransferBinding.inflate(inflater),
            ActivityPesalinkBinding.inflate(inflater),
            ActivityHistoryBinding.inflate(inflater),
            ActivitySettingsBinding.inflate(inflater),
        )
        for (binding in bindings) {
            // fields lists only public fields; this check stops the inner loop from passing with
            // nothing to check.
            assertTrue(binding.javaClass.fields.isNotEmpty())
            for (field in binding.javaClass.fields) {
                val view = field.get(binding) as android.view.View
                // getField throws if no R.id entry has the field's name, and the cast throws if a
                // public field is not a View. Each binding field must therefore be a view whose id
                // carries its own name.
                assertEquals(field.name, R.id::class.java.getField(field.name).getInt(null), view.id)
            }
        }
    }
}
