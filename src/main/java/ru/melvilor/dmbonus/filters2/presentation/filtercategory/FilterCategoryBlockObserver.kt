package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItemView

internal class FilterCategoryBlockObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: z0<FilterCategoryBlockItem.State>,
    private val blockView: FilterCategoryBlockItemView
) {

    /**
     * Suspends until owner is destroyed; collection restarts with a new emitter whenever owner
     * reaches state, and stops when it drops below.
     */
    suspend fun observe() {
        owner.repeatOnLifecycle(state) { flow.b(FilterCategoryBlockEmitter(blockView)) }
    }
}
