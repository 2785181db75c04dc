/*
 * Inflates every generated binding of the app under Robolectric, with android.app.Application as
 * the application class, so the app's own application class is never created and only layouts,
 * resources and the theme take part. One themed inflater and one FrameLayout parent serve every
 * inflate. The first test calls each inflate listed in viewBindings. The other two check which
 * data-binding implementation class the resource system picks for the default portrait
 * configuration and for the land qualifier, and that a Theme assigned to the first onboarding page
 * reaches its button colours.
 */
package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.R
import app.ui.onboard.themed.Theme
import com.p.inemu.translates_language.databinding.TranslatesSelectLanguageBinding
import com.p.inemu.translates_language.databinding.TranslatesSelectLanguageItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every binding inflates its layout: bind() finds each view it names with the type it casts to, and
 * the data-bound layouts give the binding class of the variant the configuration picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsInflateTest {
    /**
     * Theme attributes used in the layouts resolve against AppTheme through this wrapper, and the
     * inflater on the next line inherits that theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    /**
     * Gives each inflate a parent to build layout params from; when attachToParent is true the
     * root is also added to it, so this one FrameLayout gathers children as a test goes on.
     */
    private val parent = FrameLayout(context)

    /** The view bindings, one inflate each; extend the list when a layout is added. */
    private val viewBindings: List<(LayoutInflater, ViewGroup?, Boolean) -> ViewBinding> = listOf(
        ActivityFileViewerBinding::inflate, ActivityListFilesBinding::inflate, ActivityMainBinding::inflate,
        ActivityOnboardPaywallBinding::inflate, ActivityPurchaseBinding::inflate, ActivityScreenShotBinding::inflate,
        DialogBrushSizeBinding::inflate, DialogChooseLocaleBinding::inflate, DialogChooseSortBinding::inflate,
        DialogGoToPageBinding::inflate, DialogInfoBinding::inflate, DialogRectBinding::inflate,
        DialogSaveBinding::inflate, DialogTermsBinding::inflate, FragmentContainerBinding::inflate,
        ItemCategoryGridBinding::inflate, ItemCategoryListBinding::inflate, ItemExcelPageBinding::inflate,
        ItemExcellCellBinding::inflate, ItemExcellCellKeyBinding::inflate, ItemFileBinding::inflate,
        ItemLocaleBinding::inflate, ItemRecentBinding::inflate, ItemSearchFilterBinding::inflate,
        NativeAdLayoutBinding::inflate, NativeAdLayoutExtBinding::inflate, PaywallProductBinding::inflate,
        PaywallProductWithoutpriceBinding::inflate, Rate11Binding::inflate, Rate5Binding::inflate,
        SplashBinding::inflate, TranslatesSelectLanguageBinding::inflate, TranslatesSelectLanguageItemBinding::inflate,
    )

    @Test
    fun viewBindingsFindEveryViewOfTheirLayouts() {
        // Each entry is a generated inflate reference. It returns only if bind() finds every view
        // it names with the type it casts to; a missing or mistyped view makes the call throw and
        // fails the test.
        viewBindings.forEach { inflate ->
            val binding = inflate(inflater, parent, false)
            // With attachToParent false, the root must come back without a parent even though a
            // parent was passed in.
            assertNull(binding.root.parent)
        }
    }

    @Test
    fun portraitPicksPortPagesAndDefaultPaywallAndAppliesTheTheme() {
        // The outer onboarding layout is expected to resolve to its plain Impl class in portrait.
        assertEquals(OnboardThemedBindingImpl::class.java, OnboardThemedBinding.inflate(inflater, parent, false).javaClass)
        // Here attachToParent is true, unlike the view bindings above, so the next assertion can
        // see the root added to parent.
        val page0 = OnboardThemedPage0Binding.inflate(inflater, parent, true)
        assertEquals(OnboardThemedPage0BindingPortImpl::class.java, page0.javaClass)
        assertSame(parent, page0.root.parent)
        assertEquals(OnboardThemedPage1BindingPortImpl::class.java, OnboardThemedPage1Binding.inflate(inflater, parent, true).javaClass)
        assertEquals(OnboardThemedPage2BindingPortImpl::class.java, OnboardThemedPage2Binding.inflate(inflater, parent, true).javaClass)
        assertEquals(OnboardThemedPage3BindingPortImpl::class.java, OnboardThemedPage3Binding.inflate(inflater, parent, true).javaClass)
        // In portrait the paywall resolves to its unqualified layout. That binding has no
        // titleFor3Products view, so the field is null; the landscape test expects the opposite.
        val paywall = PaywallThemedNewBinding.inflate(inflater, parent, true)
        assertEquals(PaywallThemedNewBindingImpl::class.java, paywall.javaClass)
        assertNull(paywall.titleFor3Products)

        // The two colours differ, so a swap of button colour and text colour fails one of the
        // assertions below.
        val theme = Theme().apply { buttonColor = 0xFF112233.toInt(); buttonTextColor = 0xFF445566.toInt() }
        // Assigning the data-binding variable is expected to carry buttonTextColor onto the text
        // view and buttonColor onto the button's background tint.
        page0.theme = theme
        assertEquals(theme.buttonTextColor, page0.buttonContinueText.currentTextColor)
        assertEquals(theme.buttonColor, page0.buttonContinue.backgroundTintList!!.defaultColor)
    }

    /**
     * The land qualifier reverses both choices. Every page falls back to its default Impl, so the
     * Port Impls apply only to portrait, and the paywall switches to its Land Impl.
     */
    @Test
    @Config(qualifiers = "land")
    fun landscapePicksDefaultPagesAndLandPaywall() {
        val page1 = OnboardThemedPage1Binding.inflate(inflater, parent, true)
        assertEquals(OnboardThemedPage1BindingImpl::class.java, page1.javaClass)
        // Page 1's default layout is expected to contain the anim view.
        assertNotNull(page1.anim)
        assertEquals(OnboardThemedPage0BindingImpl::class.java, OnboardThemedPage0Binding.inflate(inflater, parent, true).javaClass)
        assertEquals(OnboardThemedPage2BindingImpl::class.java, OnboardThemedPage2Binding.inflate(inflater, parent, true).javaClass)
        assertEquals(OnboardThemedPage3BindingImpl::class.java, OnboardThemedPage3Binding.inflate(inflater, parent, true).javaClass)
        val paywall = PaywallThemedNewBinding.inflate(inflater, parent, true)
        assertEquals(PaywallThemedNewBindingLandImpl::class.java, paywall.javaClass)
        // The land paywall binding includes titleFor3Products, where the portrait binding had
        // null.
        assertNotNull(paywall.titleFor3Products)
    }
}
