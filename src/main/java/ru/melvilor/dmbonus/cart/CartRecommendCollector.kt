/*
 * Runs the recommendation collection only while the owner's lifecycle is at least the given state,
 * restarting it each time that state is reached again.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class CartRecommendCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<RecyclerItem>,
    private val fragment: CartFragment
) {
    suspend operator fun invoke() {
        // repeatOnLifecycle keeps the caller suspended until the owner is destroyed, so invoke
        // needs its own long-lived coroutine.
        owner.repeatOnLifecycle(
            state
        ) {
            CartRecommendCollectBlock(
                flow = flow,
                fragment = fragment
            ).invoke()
        }
    }
}
