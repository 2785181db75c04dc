package shared.onboardPaywall.ui.onboard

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
 * Hosts the onboarding fragment that onboardFragmentsProvider gives for the type and passes its
 * events on to OnboardsPaywalls. type is kept in the arguments, so it outlives a recreation (the
 * hosted fragment is then restored by the child fragment manager).
 */
class OnboardTypeFragment<T> : Fragment() {

    var type: String
        get() = arguments?.getString("type") ?: ""
        set(value) {
            (arguments ?: Bundle().also { arguments = it }).putString("type", value)
        }

    var onboardFragmentsProvider: ((String, Int?) -> Fragment?)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context).apply { id = R.id.onboardPaywallContent }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.onboardPaywallContent) != null) return
        val content = onboardFragmentsProvider?.invoke(
            type, OnboardsPaywalls.onboardsDataRepo?.getOnboardId(type)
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

    // no onboarding to show for this type: once on screen, the flow goes on past it
    private fun skipIfNoContent() {
        if (!isHidden && view != null) handleEvent(OnboardEvent.SkipOnboard)
    }

    fun handleEvent(event: OnboardEvent) {
        lifecycleScope.launch { OnboardsPaywalls.handleEvent(event) }
    }
}
