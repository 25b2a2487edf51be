/*
 * Watches form validity while the owner's lifecycle is at or above minState and hides the
 * fragment's keyboard whenever the form turns invalid.
 */
package ru.melvilor.dmbonus.bonus.presentation.add

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.ext.hideKeyboard

internal class FormValidityCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val validityFlow: StateFlow<Boolean>,
    private val formView: BonusCardAddFragment
) {
    suspend fun collectFormValidity() {
        owner.repeatOnLifecycle(minState) {
            validityFlow.collect {
                // Only false triggers the call; a true value does nothing, and StateFlow's initial
                // false hides it on each restart.
                if (!it) formView.hideKeyboard()
            }
        }
    }
}
