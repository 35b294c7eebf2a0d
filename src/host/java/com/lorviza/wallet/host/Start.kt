// The start: runs the app in Robolectric, its host on these machines (`mvn -q test -Dtest=Start`).
// It starts the wallet API replacement from stubs/ with its data file, points the app at it,
// installs the Keystore stand-in, opens the activity that the manifest's launcher entry names and
// prints what its screen shows.
package com.lorviza.wallet.host

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.lorviza.wallet.stubs.AndroidKeyStoreStandIn
import com.lorviza.wallet.stubs.WalletApiServer

import java.io.File

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        val server = WalletApiServer(WalletApiServer.load(File("stubs/accounts.json"))).start()
        System.setProperty("wallet.api.baseUrl", server.baseUrl)
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
            val screen = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(screen, launch).setup().get()
            println("${app.packageManager.getApplicationLabel(app.applicationInfo)}: ${screen.simpleName}, API at ${server.baseUrl}")
            show(activity.window.decorView)
        } finally {
            server.stop()
        }
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is EditText -> println("  [${view.hint}: ${view.text}]")
            is Button -> println("  (${view.text})")
            is TextView -> if (view.text.isNotEmpty()) println("  ${view.text}")
            is ViewGroup -> for (i in 0 until view.childCount) show(view.getChildAt(i))
        }
    }
}
