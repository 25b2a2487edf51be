/*
 * Keeps the header view in sync with its state flow, collecting only while the owner's lifecycle
 * is at least the given state.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import kotlinx.coroutines.flow.Flow

internal class FilterCategoryHeaderObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<HeaderForDialogItem.State>,
    private val headerView: HeaderForDialogItemView
) {

    /**
     * Suspends until the owner is destroyed, cancelling collection below state and restarting it
     * with a fresh emitter when state is reached again.
     */
    suspend fun observe() {
        owner.repeatOnLifecycle(state) { flow.collect(FilterCategoryHeaderEmitter(headerView)) }
    }
}
