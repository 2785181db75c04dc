/*
 * Shows the launch screen and leaves the screen's logic to ActivitySplashViewModel, which survives
 * configuration changes. On Android 12 and later, the system splash stays up while the view
 * model's showSystemSplash is true. Older versions fade in the layout's logo instead. The activity
 * registers with App.session while it exists and reports foreground state, intents and
 * cancellation to the view model.
 */
package app.ui.activity

import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.App
import app.databinding.SplashBinding
import com.p.inemu.ui.gone
import com.p.inemu.ui.setNavBarLightFGAuto
import com.p.inemu.ui.setStatusBarLightFGAuto
import com.p.inemu.ui.visible
import com.p.inemu.ui_edgetoedge.ActivityEdgeToEdge

class ActivitySplash: ActivityEdgeToEdge() {
    lateinit var binding: SplashBinding
    val viewModel: ActivitySplashViewModel by viewModels()
    var isForeground: Boolean = true

    private var oldSplashStarted = false

    fun startOldSplashAnim() {
        // Runs at most once per instance, so later calls cannot restart the fade.
        if (oldSplashStarted) return
        oldSplashStarted = true
        binding.logo.visible()
        val d = binding.logo.drawable
        if (d is AnimatedVectorDrawable) {
            d.start()
        }
        // Set after start so the logo fades from invisible to full over 2000 ms.
        binding.logo.alpha = 0f
        binding.logo.clearAnimation()
        binding.logo.animate()
            .alpha(1f)
            .setStartDelay(0)
            .setDuration(2000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.session.addHolder(this, true)
        setNavBarLightFGAuto()
        setStatusBarLightFGAuto()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen()
                .setKeepOnScreenCondition { viewModel.showSystemSplash  }
        }

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            startOldSplashAnim()
        }

        // The hidden state lives in the view model, so a recreated activity keeps the logo hidden.
        if (viewModel.isLogoHided) {
            hideLogo()
        }

        viewModel.onCreate(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        viewModel.newIntent = intent
    }

    fun hideLogo() {
        binding.logo.gone()
    }

    override fun onStart() {
        super.onStart()
        isForeground = true
        viewModel.setActivityReference(this)
        // Cleared on each start, and onStop calls viewModel.cancel() when leaving the foreground.
        viewModel.cancelled = false
    }

    override fun onStop() {
        super.onStop()
        isForeground = false
        viewModel.cancel()
    }


    fun cancelled() {
        hideLogo()
        // Closes this task's activities unless an ad was shown.
        if (!viewModel.adShowed) {
            finishAffinity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        App.session.removeHolder(this)
        viewModel.cancel()
    }
}
