/*
 * Shows the refill instruction dialog using its own layout's close view and button, and hides the
 * inherited title, title bar, close and bottom container. Once the view exists, it collects the
 * view model's state while the view is at least STARTED, and it wires the close click and the
 * button from each non-null value. viewModel.start() then fills that state. View references live
 * only between onViewCreated and onDestroyView.
 */
package ru.melvilor.dmbonus.refillableinstorplus.refillinstructionbottomsheet

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.illegalClickProtector
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Диалог Инструкция пополнения в инсторе+
 */
class RefillInstorPlusInstructionDialogFragment : BaseInstructionFragment() {
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.OmniInstruction

    override val layoutId: Int
        get() = R.layout.refill_instor_plus_instructions_dialog_fragment

    override val viewModel: RefillInstorPlusInstructionDialogViewModel by viewModels()

    override val isExpanded: Boolean
        get() = true

    private var closeView: View? = null

    var button: BigButtItemView? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // The views are dropped here so the fragment does not keep views of a destroyed hierarchy;
        // the collector reaches them only through safe calls.
        closeView = null
        button = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title.isVisible = false
        titleBar.isVisible = false
        close.isVisible = false
        bottomContainer.isVisible = false

        closeView = view.findViewById(R.id.refill_instor_instruction_close)
        button = view.findViewById(R.id.refill_instor_instruction_button)

        val state = viewModel.state
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The initial null is skipped, so nothing is bound until start() runs. Collection
                // restarts each time the view returns to STARTED, which rebinds the latest state.
                state.collect {
                    it?.let { commonState ->
                        closeView?.setOnClickListener { commonState.closeAction() }
                        button?.setItem(commonState.buttonState)
                    }
                }
            }
        }

        viewModel.start()

        illegalClickProtector(titleBar)
        illegalClickProtector(bottomContainer)
    }
}
