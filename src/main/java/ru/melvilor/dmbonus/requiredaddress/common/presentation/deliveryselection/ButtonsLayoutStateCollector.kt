/*
 * Binds button states to the sheet's secondary button and keeps the list's bottom padding equal to
 * the buttons container height, so the end of the list stays visible above the buttons. Collection
 * runs only while the owner is at least in the given state.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.requiredaddress.common.databinding.RequiredAddressSheetBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonsLayoutStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<ButtonItem.State?>,
    private val binding: RequiredAddressSheetBinding,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect { state ->
                if (state != null) {
                    binding.secondaryButton.bindState(state)
                    // The list's bottom padding follows the buttons container height
                    with(binding.container) {
                        // The height is only reliable once the container is laid out with no
                        // layout pending, for example a height of 120 becomes a bottom padding of
                        // 120.
                        if (isLaidOut && !isLayoutRequested) {
                            binding.list.updatePadding(
                                bottom = height
                            )
                        } else {
                            // Otherwise the padding is set on the next layout pass.
                            addOnLayoutChangeListener(ReceivingMethodsPaddingListener(binding))
                        }
                    }
                }
            }
        }
    }
}
