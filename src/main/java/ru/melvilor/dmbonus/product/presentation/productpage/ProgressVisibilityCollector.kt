/*
 * Sends progress flags into the product page fragment, but only while the owner's lifecycle is at
 * least the given state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class ProgressVisibilityCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: ProductPageFragment
) {
    suspend fun collect() {
        // This suspends until the owner is destroyed, and each re-entry starts a new collection.
        owner.repeatOnLifecycle(state) {
            ProgressVisibilityFlowCollector(flow, fragment).collect()
        }
    }
}
