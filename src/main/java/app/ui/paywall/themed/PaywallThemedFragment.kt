package app.ui.paywall.themed

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import shared.onboardPaywall.ui.paywall.base.PaywallFragmentBase
import shared.onboardPaywall.ui.paywall.base.PaywallViewModelBase

class PaywallThemedFragment : PaywallFragmentBase() {

    override val viewModel: PaywallViewModelBase by viewModels()

    override val content: (Context) -> View = { context ->
        PaywallThemedView(context)
    }

}
