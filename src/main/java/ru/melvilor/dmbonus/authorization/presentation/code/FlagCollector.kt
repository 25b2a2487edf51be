/*
 * Watches a Boolean flag flow and hides the fragment's keyboard on every false emission, while
 * true emissions do nothing.
 */
package ru.melvilor.dmbonus.authorization.presentation.code

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import ru.melvilor.dmbonus.ext.hideKeyboard

internal class FlagCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flagFlow: Flow<Boolean>,
    private val fragment: AuthConfirmCodeFragment,
) {
    suspend fun collect() {
        // Collecting only at minState or above keeps the keyboard call away from an inactive
        // fragment, and the call suspends until destruction.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flagFlow.collect {
                if (!it) {
                    fragment.hideKeyboard()
                }
            }
        }
    }
}
