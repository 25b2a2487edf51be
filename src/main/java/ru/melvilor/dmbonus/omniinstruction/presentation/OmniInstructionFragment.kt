/*
 * Shows the omni instruction dialog and renders what OmniInstructionViewModel publishes. It hides
 * the base fragment's title, close button and bottom area, and finds its own close view and action
 * button. Collection of the view model's state is launched before viewModel.start(), and the
 * StateFlow replays its latest value, so the first real state reaches the views. The close view
 * and the button both lead back through the view model, which pops navigation.
 */
package ru.melvilor.dmbonus.omniinstruction.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

class OmniInstructionFragment : HiltInstructionFragment() {

    override val isDeepDiscountScreen: Boolean get() = true

    private val viewModel: OmniInstructionViewModel by viewModels()

    @Inject
    lateinit var featureFlags: FeatureFlagManager

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.OmniInstruction

    private var closeButton3: View? = null
    private var button: ButtonItemView? = null

    override val extraLayoutRes get(): Int = R.layout.omni_instructions_dialog_fragment

    /**
     * The view references are cleared after the view is destroyed, and the collector below reaches
     * them only through safe calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        closeButton3 = null
        button = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView?.visibility = View.GONE
        titleBar?.visibility = View.GONE
        closeButton?.visibility = View.GONE
        bottomContainer?.visibility = View.GONE
        closeButton3 = view.findViewById(R.id.omni_instruction_close)
        button = view.findViewById(R.id.omni_instruction_button)

        // Collection runs only while the view is at least STARTED and restarts when it returns to
        // that state. The initial null value is skipped by the let.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.stateFlow.collect { state ->
                    state?.let {
                        button?.bindState(it.buttonState)
                        // The listener is replaced on every emission, so a click always runs the
                        // latest state's closeAction.
                        closeButton3?.setOnClickListener { state.closeAction() }
                    }
                }
            }
        }
        viewModel.start()
        titleBar?.makeGone()
        bottomContainer?.makeGone()
    }
}
