package com.jalvito.sprt

import android.content.Intent
import com.jalvito.sprt.ui.splash.SplashActivity
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start command (README): starts the backend stand-in, lets Robolectric create App and launch the launcher
 * activity, follows the app's own routing and prints the screen it lands on.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {
    @Test
    fun start() {
        val backend = AppDriver.startBackend()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        AppDriver.launch(SplashActivity::class.java, launcher)
        val screen = AppDriver.followStartedActivity()
        assertNotNull("the launcher routed nowhere", screen)
        AppDriver.runUntil(1000)
        println("App: ${RuntimeEnvironment.getApplication().javaClass.name}, server stand-in: ${backend.url()}")
        println("Screen: ${screen!!.javaClass.name}")
        AppDriver.visibleTexts(screen.window.decorView).forEach { println("  | $it") }
        backend.stop()
    }
}
