/*
 * Binds every category-top state from the flow to the given view while the owner's lifecycle is at
 * least the given state. The flow carries no nulls, so the view is never hidden here.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView
import kotlinx.coroutines.flow.Flow

internal class CategoryTopStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<CategoryTop.State>,
    private val categoryTopView: CategoryTopView
) {

    suspend fun collect() {
        // Returns only when the lifecycle is destroyed, so the caller's coroutine stays suspended
        // until then.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect(object : FlowCollector<CategoryTop.State> {
                override suspend fun emit(value: CategoryTop.State) {
                    categoryTopView.bindState(value)
                }
            })
        }
    }
}
