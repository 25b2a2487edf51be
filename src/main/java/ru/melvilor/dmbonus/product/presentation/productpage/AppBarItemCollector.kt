/*
 * Pushes app-bar item states into the product page fragment, but only while the owner's lifecycle
 * is at least the given state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem

internal class AppBarItemCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<AppBarItem.State?>,
    private val fragment: ProductPageFragment
) {
    suspend fun collect() {
        // This suspends until the owner is destroyed, and each time the lifecycle re-enters the
        // state it starts a new collection.
        owner.repeatOnLifecycle(state) {
            AppBarItemFlowCollector(flow, fragment).collect()
        }
    }
}
