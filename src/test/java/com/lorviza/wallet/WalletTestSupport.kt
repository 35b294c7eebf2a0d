package com.lorviza.wallet

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.lorviza.wallet.stubs.AndroidKeyStoreStandIn
import com.lorviza.wallet.stubs.WalletApiServer

import java.io.File

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each test gets a fresh wallet API replacement loaded from stubs/accounts.json and no token. */
@RunWith(RobolectricTestRunner::class)
abstract class WalletTestSupport {

    protected lateinit var server: WalletApiServer
    protected val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        AndroidKeyStoreStandIn.install()
        server = WalletApiServer(WalletApiServer.load(File("stubs/accounts.json"))).start()
        System.setProperty("wallet.api.baseUrl", server.baseUrl)
        ApiClient.authToken = null
    }

    @After
    fun stopServer() = server.stop()

    /** Replies arrive on OkHttp's threads and are posted to the main looper, so idle it until [done]. */
    protected fun waitFor(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for the screen")
    }

    protected fun <T : Activity> open(screen: Class<T>): T = Robolectric.buildActivity(screen).setup().get()

    protected fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    protected fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    protected fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /** Clicks [button] and waits until the screen shows [result] with the button enabled again. */
    protected fun Activity.press(button: Int = R.id.submitButton, result: Int = R.id.resultText): String {
        findViewById<View>(button).performClick()
        waitFor { shown(result) && findViewById<View>(button).isEnabled }
        return text(result)
    }

    /** Types [fields] into a fresh [screen] and presses its submit button. */
    protected fun <T : Activity> submit(screen: Class<T>, vararg fields: Pair<Int, String>): T {
        val activity = open(screen)
        fields.forEach { (id, text) -> activity.type(id, text) }
        activity.press()
        return activity
    }

    /** Logs in through the login screen and leaves the dashboard's start intent consumed. */
    protected fun logIn(phone: String = "0712345678", pin: String = "1234"): LoginActivity {
        val login = open(LoginActivity::class.java)
        login.type(R.id.phoneInput, phone)
        login.type(R.id.pinInput, pin)
        login.findViewById<View>(R.id.loginButton).performClick()
        waitFor { login.isFinishing || login.shown(R.id.errorText) && login.findViewById<View>(R.id.loginButton).isEnabled }
        if (login.isFinishing) {
            assertEquals(DashboardActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        }
        return login
    }

    protected fun resultColor(activity: Activity, id: Int = R.id.resultText) =
        activity.findViewById<TextView>(id).currentTextColor

    companion object {
        const val GREEN = 0xFF2E7D32.toInt()
        const val RED = 0xFFB00020.toInt()
        const val OWNER = "254712345678"
    }
}
