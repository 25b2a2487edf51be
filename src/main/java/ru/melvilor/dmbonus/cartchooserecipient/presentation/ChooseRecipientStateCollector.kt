/*
 * Renders ChooseRecipientViewModel view states onto a ChooseRecipientFragment while the owner's
 * lifecycle is at least the given state. The renderer writes through members it shares with the
 * fragment: editState keeps the last rendered state, collectJob holds the delayed effect started
 * in select mode, and animator is stopped in unauthorized mode. SELECT and EDIT are drawn by the
 * fragment's applyState, while UNAUTHORIZED changes views directly. The two switch visibilities
 * are set after any mode except NA.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientViewModel.ViewState
import ru.melvilor.dmbonus.cartchooserecipient.presentation.ChooseRecipientViewModel.ViewState.RecipientMode
import ru.melvilor.dmbonus.ext.setBottomMargin
import ru.melvilor.dmbonus.ext.setSize
import ru.melvilor.dmbonus.uikit.load

class ChooseRecipientStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ViewState>,
    private val fragment: ChooseRecipientFragment
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect(ChooseRecipientStateRenderer(fragment))
        }
    }

    private class ChooseRecipientStateRenderer(
        private val fragment: ChooseRecipientFragment
    ) : FlowCollector<ViewState> {

        override suspend fun emit(value: ViewState) {
            with(fragment) {
                // An NA state changes nothing: editState, the job and both switches keep their
                // previous values.
                if (value.mode == RecipientMode.NA) return

                // This is read before editState is overwritten, so isNew is true only for the
                // first non-NA state. A first EDIT state therefore opens without the keyboard,
                // while a later EDIT state shows it.
                val isNew = editState == null
                this.editState = value

                when (value.mode) {
                    RecipientMode.SELECT -> {
                        applyState(mode = RecipientMode.SELECT, showKeyboard = true)
                        // Cancelling the previous job means repeated SELECT states do not pile up
                        // delayed effects. The new job runs in lifecycleScope, so it outlives a
                        // stop of this collection until the next SELECT or UNAUTHORIZED state
                        // cancels it.
                        collectJob?.cancel()
                        collectJob = lifecycleScope.launch(
                            block = ChooseRecipientDelayedEffect(fragment)
                        ).apply {
                            start()
                        }
                    }

                    RecipientMode.EDIT -> {
                        // Hides the unauthorized-only controls that the UNAUTHORIZED branch makes
                        // visible.
                        binding.chooseRecipientUnauthorizedLoginButton.visibility = View.GONE
                        binding.chooseRecipientUnauthorizedAnotherMethodTitle.visibility = View.GONE
                        applyState(mode = RecipientMode.EDIT, showKeyboard = !isNew)
                    }

                    RecipientMode.UNAUTHORIZED -> {
                        animator?.cancel()
                        binding.chooseRecipientRecycle.visibility = View.GONE
                        binding.chooseRecipientAnother.visibility = View.GONE
                        collectJob?.cancel()

                        val info = value.unauthorizedInfo
                        if (value.showKeyboard) {
                            binding.firstTextField.showKeyboardPost()
                        }
                        // With no info, the footer, label and image keep whatever they showed
                        // before, yet the visibility changes below still apply.
                        if (info != null) {
                            binding.footer.text = info.footerText
                            binding.chooseRecipientUnauthorizedAnotherMethodTitle.text = info.labelText
                            binding.basketRoundingDonationsImage.load(info.imageUrl)
                            // Width and height both come from imageSize.value, so the image is
                            // always drawn square.
                            binding.basketRoundingDonationsImage.setSize(info.imageSize.value, info.imageSize.value)
                        }
                        binding.chooseRecipientUnauthorizedLoginButton.visibility = View.VISIBLE
                        binding.chooseRecipientUnauthorizedAnotherMethodTitle.visibility = View.VISIBLE
                        binding.chooseRecipientEditButtonContainer.visibility = View.VISIBLE
                        setBottomMargin(ChooseRecipientFragment.EDIT_SCROLL_OFFSET, binding.chooseRecipientScrollView)
                        binding.chooseRecipientEditInputs.visibility = View.VISIBLE
                    }

                    else -> Unit
                }
                // This runs for SELECT, EDIT, UNAUTHORIZED and any other non-NA mode.
                binding.chooseRecipientEditSwitchMailing.visibility =
                    if (value.isMailingVisible) View.VISIBLE else View.GONE
                binding.chooseRecipientEditSwitchElectronicReceipts.visibility =
                    if (value.isElectronicReceiptsVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
