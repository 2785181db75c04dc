package shared.onboardPaywall.ui.onboard.base

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import shared.onboardPaywall.OnboardsPaywalls
import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardState
import shared.utils.privacy
import shared.utils.terms

/**
 * Feeds an onboarding view: its data from the onboards data repo, its state (page and params),
 * and acts on the events that stay within the onboarding (Continue and the links).
 */
open class OnboardViewModelBase(app: Application) : AndroidViewModel(app) {
    private val _state = MutableStateFlow(OnboardState())
    val state: StateFlow<OnboardState> = _state
    private val _data = MutableStateFlow<OnboardData?>(null)
    val data: StateFlow<OnboardData?> = _data
    private var inited = false

    /**
     * Runs once per view model, so a recreated fragment keeps the page it was on.
     */
    fun init(type: String, other: Bundle?) {
        if (inited) return
        inited = true
        _state.update { it.copy(other = other) }
        viewModelScope.launch {
            OnboardsPaywalls.onboardsDataRepo?.getOnboardDataFlow(type)?.collect { _data.value = it }
        }
    }

    fun handleEvent(event: OnboardEvent, context: Context) {
        when (event) {
            // the view's pager reports its end (SkipOnboard) when the page passes the last one
            is OnboardEvent.Continue -> _state.update { it.copy(page = it.page + 1) }
            is OnboardEvent.PrivacyClicked -> privacy(context)
            is OnboardEvent.TermsClicked -> terms(context)
        }
    }
}
