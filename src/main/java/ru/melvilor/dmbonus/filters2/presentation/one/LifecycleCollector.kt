/*
 * Pushes each header state from a flow into the fragment's dialog header while the owner is at
 * least in the given lifecycle state. repeatOnLifecycle cancels collection below that state and
 * restarts it on return.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem

class LifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<HeaderForDialogItem.State>,
    private val fragment: FiltersOneFragment
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                with(fragment.binding) {
                    filterSecondOneFragmentHeader.bindStateOptional(it)
                }
            }
        }
    }
}
