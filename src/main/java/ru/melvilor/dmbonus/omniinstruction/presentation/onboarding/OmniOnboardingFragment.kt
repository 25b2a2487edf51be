/*
 * Shows the omni onboarding screen, keeping it hidden until its view model publishes a page state.
 * Each resume asks the view model whether the screen should stay, and only then does a state
 * arrive. The collector binds that state to the action button and reveals the root. On pause the
 * system bars go back to the default window background colour.
 */
package ru.melvilor.dmbonus.omniinstruction.presentation.onboarding

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.omniinstruction.databinding.OmniOnboardingBinding
import ru.melvilor.dmbonus.ui.changeSystemBarsColorByRes
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.fromHtml
import ru.melvilor.dmbonus.zoo.R

class OmniOnboardingFragment : OmniBaseFragment() {

    override val viewModel: OmniOnboardingViewModel by viewModels()

    private val binding by viewBinding(OmniOnboardingBinding::bind)

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.OmniOnboarding

    override val layoutId: Int
        get() = R.layout.omni_onboarding_fragment

    @ColorRes
    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    override fun onPause() {
        super.onPause()
        // Leaving the screen puts the system bars back to baselight5.
        activity?.window?.changeSystemBarsColorByRes(defaultWindowBackground)
    }

    override fun onResume() {
        super.onResume()
        viewModel.showIfNeed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call skips this if the layout has no such id; fromHtml renders the markup held
        // in the string.
        view.findViewById<DmTextView>(R.id.omni_onboarding_step_3_text)?.text =
            getString(R.string.omni_prices_bottom_sheet_second_step_text).fromHtml()
        val stateFlow = viewModel.stateFlow
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // there, getting the latest state again.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { state ->
                    state ?: return@collect
                    binding.omniOnboardingButton.bindState(state.actionButtonState)
                    binding.root.isVisible = true
                }
            }
        }

        // The view starts invisible, so nothing shows before the first non-null state, or at all
        // if the view model leaves first.
        view.isInvisible = true
    }
}
