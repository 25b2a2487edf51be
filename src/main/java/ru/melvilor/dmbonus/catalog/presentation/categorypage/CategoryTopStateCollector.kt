package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView

internal class CategoryTopStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: z0<CategoryTop.State>,
    private val categoryTopView: CategoryTopView
) {

    suspend fun collect() {
        // Suspends until the owner is destroyed. Collection is cancelled when the lifecycle drops
        // below lifecycleState and starts again each time it reaches that state.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.b(object : FlowCollector<CategoryTop.State> {
                override suspend fun emit(value: CategoryTop.State) {
                    categoryTopView.bindState(value)
                }
            })
        }
    }
}
