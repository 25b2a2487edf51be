/*
 * Pushes each non-null recycler container state from the flow into the fragment's products
 * carousel while the owner's lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.lifecycle.repeatOnLifecycle

class ContainerStateBinder(
    private val owner: androidx.lifecycle.LifecycleOwner,
    private val minState: androidx.lifecycle.Lifecycle.State,
    private val flow: kotlinx.coroutines.flow.Flow<ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem.State?>,
    private val fragment: BarcodeScannerFragment
) {
    suspend fun bind() {
        // repeatOnLifecycle suspends until the owner is destroyed. It cancels collection below
        // minState and restarts it on return, so bind must run in a coroutine.
        owner.repeatOnLifecycle(minState) {
            flow.collect { state ->
                state?.let { fragment.productsCarousel?.bindState(it) }
            }
        }
    }
}
