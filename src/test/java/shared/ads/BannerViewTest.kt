/*
 * Checks that a BannerView follows the global ads state: it is gone while premium disables ads,
 * visible again when ads return, and no longer updated after its activity is destroyed. Premium is
 * a global flag, so tearDown clears it and pushes the state again.
 */
package shared.ads

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BannerViewTest {

    @After
    fun tearDown() {
        Ads.isDisabledByPremium = false
        Ads.updateAdsState()
    }

    /**
     * Sets the flag and then calls updateAdsState, which is what the banner reacts to.
     */
    private fun premium(on: Boolean) {
        Ads.isDisabledByPremium = on
        Ads.updateAdsState()
    }

    @Test
    fun bannerHidesWhileAdsAreDisabledUntilItsActivityIsDestroyed() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val banner = BannerView(controller.get())

        premium(true)
        assertEquals(View.GONE, banner.visibility)
        premium(false)
        assertEquals(View.VISIBLE, banner.visibility)

        controller.pause().stop().destroy()
        premium(true)
        // The view stays as it was, because it stopped listening when the activity was destroyed.
        assertEquals("released with its activity", View.VISIBLE, banner.visibility)
    }
}
