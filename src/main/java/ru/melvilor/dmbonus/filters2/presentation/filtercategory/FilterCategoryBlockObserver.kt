/*
 * Connects the block state flow to a lifecycle, so that emitted states reach the block view
 * through a new block emitter.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItemView
import kotlinx.coroutines.flow.Flow

internal class FilterCategoryBlockObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<FilterCategoryBlockItem.State>,
    private val blockView: FilterCategoryBlockItemView
) {

    /**
     * Suspends until the owner is destroyed, stopping collection whenever the lifecycle falls
     * below state and restarting it when state is reached again.
     */
    suspend fun observe() {
        owner.repeatOnLifecycle(state) { flow.collect(FilterCategoryBlockEmitter(blockView)) }
    }
}
