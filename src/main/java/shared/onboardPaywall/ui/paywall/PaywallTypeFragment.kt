package shared.onboardPaywall.ui.paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.R
import kotlinx.coroutines.launch
import shared.onboardPaywall.OnboardsPaywalls

/**
 * Hosts the paywall fragment that paywallFragmentsProvider gives for the type and passes its
 * events on to OnboardsPaywalls. type is kept in the arguments, so it outlives a recreation (the
 * hosted fragment is then restored by the child fragment manager).
 */
class PaywallTypeFragment<T> : Fragment() {

    var type: String
        get() = arguments?.getString("type") ?: ""
        set(value) {
            (arguments ?: Bundle().also { arguments = it }).putString("type", value)
        }

    var paywallFragmentsProvider: ((String, Int?) -> Fragment?)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context).apply { id = R.id.onboardPaywallContent }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.onboardPaywallContent) != null) return
        val content = paywallFragmentsProvider?.invoke(
            type, OnboardsPaywalls.paywallsDataRepo?.getPaywallId(type)
        )
        if (content == null) {
            skipIfNoContent()
            return
        }
        childFragmentManager.beginTransaction().apply {
            add(R.id.onboardPaywallContent, content)
            if (isHidden) hide(content)
        }.commitNowAllowingStateLoss()
    }

    /**
     * The hosted fragment follows this one's hidden state, so it knows when it is on screen.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val content = childFragmentManager.findFragmentById(R.id.onboardPaywallContent)
            ?: return skipIfNoContent()
        childFragmentManager.beginTransaction().apply {
            if (hidden) hide(content) else show(content)
        }.commitNowAllowingStateLoss()
    }

    // no paywall to show for this type: once on screen, it closes
    private fun skipIfNoContent() {
        if (!isHidden && view != null) handleEvent(PaywallEvent.Close)
    }

    fun handleEvent(event: PaywallEvent) {
        lifecycleScope.launch { OnboardsPaywalls.handleEvent(event) }
    }
}
