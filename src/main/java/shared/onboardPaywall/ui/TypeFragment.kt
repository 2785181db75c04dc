package shared.onboardPaywall.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.R

/**
 * Hosts the fragment that its provider gives for the type (OnboardTypeFragment, PaywallTypeFragment).
 * type is kept in the arguments, so it outlives a recreation (the hosted fragment is then restored by
 * the child fragment manager).
 */
abstract class TypeFragment : Fragment() {

    var type: String
        get() = arguments?.getString("type") ?: ""
        set(value) {
            (arguments ?: Bundle().also { arguments = it }).putString("type", value)
        }

    protected abstract fun provideContent(): Fragment?

    /** No content for this type, and this fragment is on screen. */
    protected abstract fun onNoContent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(inflater.context).apply { id = R.id.onboardPaywallContent }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.onboardPaywallContent) != null) return
        val content = provideContent()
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

    private fun skipIfNoContent() {
        if (!isHidden && view != null) onNoContent()
    }
}
