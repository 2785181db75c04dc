/*
 * Supplies an onboarding screen for OnboardFragmentBase, whose content is an OnboardThemedView and
 * whose view model is scoped to this fragment.
 */
package app.ui.onboard.themed

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import shared.onboardPaywall.ui.onboard.base.OnboardFragmentBase
import shared.onboardPaywall.ui.onboard.base.OnboardViewModelBase

class OnboardThemedFragment : OnboardFragmentBase(){

    override val viewModel : OnboardViewModelBase by viewModels()

    override val content: (Context) -> View = { context ->
        OnboardThemedView(context)
    }

}
