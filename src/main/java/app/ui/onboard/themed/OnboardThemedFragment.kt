package app.ui.onboard.themed

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import shared.onboardPaywall.ui.onboard.base.OnboardFragmentBase
import shared.onboardPaywall.ui.onboard.base.OnboardViewModelBase

class OnboardThemedFragment : OnboardFragmentBase(){

    /**
     * viewModels() gives a view model scoped to this fragment.
     */
    override val viewModel : OnboardViewModelBase by viewModels()

    /**
     * Builds a new view for whichever context it is given.
     */
    override val content: (Context) -> View = { context ->
        OnboardThemedView(context)
    }

}
