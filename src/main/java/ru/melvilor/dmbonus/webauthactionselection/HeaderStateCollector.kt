/*
 * Binds every header state a flow emits, null included, to the fragment's dialog header while the
 * owner's lifecycle is at or above the given state.
 */
package ru.melvilor.dmbonus.webauthactionselection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem

internal class HeaderStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<HeaderForDialogItem.State?>,
    private val fragment: WebAuthActionSelectionFragment,
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                // Unlike the buttons and description collectors, nulls are not filtered here;
                // bindStateOptional receives each value as emitted.
                fragment.viewBinding.value.webAuthActionSelectionHeader.bindStateOptional(it)
            }
        }
    }
}
