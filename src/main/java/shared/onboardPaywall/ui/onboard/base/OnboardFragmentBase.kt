package shared.onboardPaywall.ui.onboard.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardTypeFragment

/**
 * Shows the view that content builds (an OnboardViewBase) inside an OnboardTypeFragment: feeds it
 * the view model's data and state, shows it while this fragment is on screen, and passes its events
 * to the view model and then to the type fragment.
 */
abstract class OnboardFragmentBase : Fragment() {
    abstract val viewModel: OnboardViewModelBase
    abstract val content: (Context) -> View

    private var contentView: OnboardViewBase? = null
    private var showedSent = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = content(requireActivity()).also { contentView = it as? OnboardViewBase }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.init((parentFragment as? OnboardTypeFragment<*>)?.type ?: "", arguments)
        contentView?.setEventHandler { event ->
            viewModel.handleEvent(event, requireActivity())
            (parentFragment as? OnboardTypeFragment<*>)?.handleEvent(event)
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
        if (isResumed && !isHidden) contentView?.show() else contentView?.hide()
        sendShowed()
    }

    // reported once, when the view is on screen with its data
    private fun sendShowed() {
        if (showedSent || !isResumed || isHidden) return
        val data = viewModel.data.value ?: return
        showedSent = true
        (parentFragment as? OnboardTypeFragment<*>)?.handleEvent(OnboardEvent.Showed(data))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentView?.release()
        contentView = null
    }
}
