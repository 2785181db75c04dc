/*
 * Checks that AdNativeLayout stays gone until Ads.allowAds, becomes visible once loading starts,
 * and is gone again when the load ends unfilled; detach then removes it from its parent.
 */
package shared.ads.admob.units

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import shared.ads.Ads

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdNativeLayoutTest {

    /**
     * Ads is global, so release resets it between tests.
     */
    @After
    fun tearDown() = Ads.release()

    @Test
    fun theBannerLoadsOnceAdsAreAllowedAndIsGoneWithoutAnAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Ads.init(activity)
        val banner = AdNativeLayout(activity)
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        // Attaching it to the content view gives it a parent that detach can be checked against.
        root.addView(banner)
        assertEquals("not loading before ads are allowed", View.GONE, banner.visibility)

        Ads.allowAds()
        // The view is visible right after allowAds, before the looper delivers the load result.
        assertEquals(View.VISIBLE, banner.visibility)
        ShadowLooper.idleMainLooper()
        assertEquals("no fill", View.GONE, banner.visibility)

        banner.detach()
        banner.destroy()
        assertNull(banner.parent)
    }
}
