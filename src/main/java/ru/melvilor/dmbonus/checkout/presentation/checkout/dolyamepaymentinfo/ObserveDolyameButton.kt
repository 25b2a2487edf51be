/*
 * Keeps the fragment's Dolyame info button in step with a flow of nullable button states, and only
 * while the owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.dolyamepaymentinfo

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal suspend inline fun LifecycleOwner.observeDolyameButton(
    state: Lifecycle.State,
    flow: Flow<ButtonItem.State?>,
    fragment: DolyamePaymentInfoFragment
) {
    repeatOnLifecycle(state) {
        flow.collect {
            // A null state hides the button without binding; a non-null state shows it, then binds
            // it.
            fragment.binding.dolyamePaymentInfoButton.isVisible = it != null
            if (it != null) {
                fragment.binding.dolyamePaymentInfoButton.bindState(it)
            }
        }
    }
}
