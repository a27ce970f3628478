/*
 * Builds SplashActivity from a launcher intent (ACTION_MAIN with CATEGORY_LAUNCHER) with nobody
 * signed in. It then checks through AppLaunch.nextStarted that the activity the splash starts next
 * is AuthActivity.
 */
package com.lorvitia.formandroid.view.splash

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.lorvitia.formandroid.view.authorization.AuthActivity
import launch.AppLaunch
import launch.LaunchApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's start as the launcher opens it: with nobody signed in, the splash screen moves on to sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchApplication::class)
class SplashStartTest {

    @Test
    fun signedOutStartOpensSignIn() {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(ApplicationProvider.getApplicationContext(), SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        // If nothing was started, nextStarted's null makes the class name null, so the comparison
        // fails instead of throwing.
        assertEquals(AuthActivity::class.java.name, AppLaunch.nextStarted(splash)?.component?.className)
    }
}
