/*
 * Shows the omni instructions as an expanded sheet. The base class's title, title bar, close and
 * bottom container are hidden in favour of the layout's own close button and big button. View
 * references are looked up in onViewCreated and dropped in onDestroyView. The view model's state
 * is collected only while the view is at least STARTED, and each non-null state binds the button
 * and the close click. Step and subtitle texts depend on the UpdatedOmniPrices feature flag.
 */
package ru.melvilor.dmbonus.omniinstruction.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.utils.fromHtml
import ru.melvilor.dmbonus.zoo.R

class OmniInstructionsDialogFragment : BaseOmniInstructionsFragment() {

    override val viewModel by viewModels<OmniInstructionsDialogViewModel>()

    /**
     * The flag is read lazily, after injection has filled feature, and only once for each fragment
     * instance.
     */
    private val updatedPricesFlag by lazy { feature.isEnabled(FeatureFlag.UpdatedOmniPrices) }

    @Inject
    lateinit var feature: FeatureFlags

    override val layoutId = R.layout.omni_instructions_dialog_fragment

    private var closeButton: View? = null
    private var button: BigButtItemView? = null
    private var stepText: TextView? = null
    private var subtitleText: TextView? = null

    override val isExpanded: Boolean = true

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.OmniInstruction

    /**
     * The references are cleared so the fragment holds no views between onDestroyView and the next
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        closeButton = null
        button = null
        stepText = null
        subtitleText = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        close.visibility = View.GONE
        bottomContainer.visibility = View.GONE

        closeButton = view.findViewById(R.id.omni_instruction_close)
        button = view.findViewById(R.id.omni_instruction_button)
        stepText = view.findViewById(R.id.omni_onboarding_step_2_text)
        subtitleText = view.findViewById(R.id.omni_instruction_subtitle)


        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection restarts each time the view returns to STARTED, and the state flow
            // re-emits its latest value, so bindings are applied again after a stop and start.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    if (state != null) {
                        button?.bindState(state.buttonState)
                        closeButton?.setOnClickListener { state.closeAction() }
                    }
                }
            }
        }
        // Called after collection is launched; each newly created view builds a fresh state.
        viewModel.start()

        titleBar.gone()

        bottomContainer.gone()

        stepText?.run {
            text = if (updatedPricesFlag) {
                // Only the step text goes through fromHtml; the subtitle is set as a plain string.
                getString(R.string.omni_prices_bottom_sheet_second_step_updated_text).fromHtml()
            } else {
                getString(R.string.omni_prices_bottom_sheet_second_step_text).fromHtml()
            }
        }

        subtitleText?.run {
            text = if (updatedPricesFlag) {
                getString(R.string.omni_prices_bottom_sheet_updated_subtitle)
            } else {
                getString(R.string.omni_prices_bottom_sheet_subtitle)
            }
        }
    }
}
