/*
 * Tests Splash's timed reveal and where Get Started leads. getStarted waits out the splash, taps
 * the button and returns the class of the screen Splash opened. Each routing test first sets up
 * the prefs, permissions or purchase state it needs. The expected routing is: a first launch goes
 * to LanguageActivity, and a later launch without permissions goes to Permission. With
 * permissions, a purchased user goes to MenuScreen and an unpaid user goes to SubscrptionActivity,
 * which also sets Constants.fromsplash.
 */
package com.norvino.magnifyingglass.magnifier

import android.Manifest
import android.content.Context
import android.os.Looper
import android.view.View
import com.norvino.magnifyingglass.magnifier.activities.LanguageActivity
import com.norvino.magnifyingglass.magnifier.activities.MenuScreen
import com.norvino.magnifyingglass.magnifier.activities.Permission
import com.norvino.magnifyingglass.magnifier.activities.Splash
import com.norvino.magnifyingglass.magnifier.activities.SubscrptionActivity
import com.norvino.magnifyingglass.magnifier.billing.Preferences
import com.norvino.magnifyingglass.magnifier.constant.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // fromsplash is static and the subscription route sets it, so it must start false in each
        // test.
        Constants.fromsplash = false
    }

    /**
     * Writes the same file and key that LanguageActivity clears. commit writes synchronously, so
     * Splash sees the value when it is created.
     */
    private fun notFirstLaunch() =
        app.getSharedPreferences("MyAppPrefs1", Context.MODE_PRIVATE).edit().putBoolean("first_time_launch_1", false).commit()

    /** Launches Splash, waits out the 7 s, taps Get Started and returns the screen it opens. */
    private fun getStarted(): String {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS)
        splash.findViewById<View>(R.id.getStartedBtn).performClick()
        // Splash is expected to finish itself once Get Started is tapped.
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun launchShowsProgressThenGetStartedAndBillingLeavesTheUserUnpaid() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        val progress = splash.findViewById<View>(R.id.progressBar)
        val button = splash.findViewById<View>(R.id.getStartedBtn)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.GONE, button.visibility)
        // Seven seconds of looper time is what the test allows for the progress bar to give way to
        // the button.
        shadowOf(Looper.getMainLooper()).idleFor(7, TimeUnit.SECONDS)
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, button.visibility)
        // Remote settings loaded: splash_native_ad is 0 by default, so its frame is hidden.
        assertEquals(View.GONE, splash.findViewById<View>(R.id.nativeAdsFrame).visibility)
        // With no real billing service in the test, the purchase flag stays false.
        assertFalse(Preferences.prefsInstance.purchased)
    }

    @Test
    fun firstLaunchGoesToLanguage() {
        assertEquals(LanguageActivity::class.java.name, getStarted())
    }

    @Test
    fun laterLaunchWithoutPermissionGoesToPermission() {
        notFirstLaunch()
        assertEquals(Permission::class.java.name, getStarted())
    }

    @Test
    fun purchasedUserWithPermissionGoesToMenu() {
        notFirstLaunch()
        // With all three permissions granted, the purchase flag alone decides between MenuScreen
        // and the subscription screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
        Preferences.prefsInstance.purchased = true
        assertEquals(MenuScreen::class.java.name, getStarted())
        assertFalse(Constants.fromsplash)
    }

    @Test
    fun unpaidUserWithPermissionGoesToSubscription() {
        notFirstLaunch()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(SubscrptionActivity::class.java.name, getStarted())
        // The fromsplash value set here is what makes the subscription screen's close button route
        // onward, as SubscriptionTest checks.
        assertTrue(Constants.fromsplash)
    }
}
