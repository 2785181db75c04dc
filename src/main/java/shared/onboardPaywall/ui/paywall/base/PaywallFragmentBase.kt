package shared.onboardPaywall.ui.paywall.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import shared.onboardPaywall.ui.paywall.PaywallEvent
import shared.onboardPaywall.ui.paywall.PaywallTypeFragment

/**
 * Shows the view that content builds (a PaywallViewBase) inside a PaywallTypeFragment: feeds it the
 * view model's data and state, shows it while this fragment is on screen, passes its events to the
 * view model and what the view model puts out to the type fragment.
 */
abstract class PaywallFragmentBase : Fragment() {
    abstract val viewModel: PaywallViewModelBase
    abstract val content: (Context) -> View

    private var contentView: PaywallViewBase? = null
    private var showedSent = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content(requireActivity()).also { contentView = it as? PaywallViewBase }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init((parentFragment as? PaywallTypeFragment<*>)?.type ?: "", arguments)
        contentView?.setEventHandler { viewModel.handleEvent(it, requireActivity()) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { (parentFragment as? PaywallTypeFragment<*>)?.handleEvent(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { contentView?.setState(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.data.collect {
                contentView?.setData(it)
                sendShowed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        updateShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        updateShown()
    }

    private fun updateShown() {
        viewModel.shown = isResumed && !isHidden
        if (viewModel.shown) contentView?.show() else contentView?.hide()
        sendShowed()
    }

    // reported once, when the view is on screen with its data
    private fun sendShowed() {
        if (showedSent || !viewModel.shown) return
        val data = viewModel.data.value ?: return
        showedSent = true
        viewModel.handleEvent(PaywallEvent.Showed(data), requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.shown = false
        contentView?.release()
        contentView = null
    }
}
