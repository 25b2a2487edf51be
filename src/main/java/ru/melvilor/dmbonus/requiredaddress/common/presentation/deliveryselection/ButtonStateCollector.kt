/*
 * Pushes button states from a flow onto the sheet's primary button, but only while the lifecycle
 * owner is at least in the given state; collect() suspends until the owner is destroyed.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.requiredaddress.common.databinding.RequiredAddressSheetBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class ButtonStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<ButtonItem.State?>,
    private val binding: RequiredAddressSheetBinding,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect { state ->
                if (state != null) {
                    binding.primaryButton.bindState(state)
                }
            }
        }
    }
}
