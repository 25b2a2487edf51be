/*
 * Pushes each code-field state from the flow into the fragment's code field, so the field shows
 * the latest emitted state whenever the lifecycle is active enough.
 */
package ru.melvilor.dmbonus.authorization.presentation.code

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import ru.melvilor.dmbonus.uikit.textfieldcode.TextFieldCodeItem
import kotlinx.coroutines.flow.Flow

internal class CodeTextStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<TextFieldCodeItem.State>,
    private val fragment: AuthConfirmCodeFragment,
) {
    suspend fun collect() {
        // Collection is cancelled below minState and restarted on return, and collect() suspends
        // until the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(minState) {
            stateFlow.collect { state ->
                fragment.binding.codeField.bindState(state)
            }
        }
    }
}
