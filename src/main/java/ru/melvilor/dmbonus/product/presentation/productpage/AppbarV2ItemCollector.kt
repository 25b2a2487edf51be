/*
 * Pushes V2 app-bar states into the product page fragment, but only while the owner's lifecycle is
 * at least the given state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item

internal class AppbarV2ItemCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<AppbarV2Item.State?>,
    private val fragment: ProductPageFragment
) {
    suspend fun collect() {
        // This suspends until the owner is destroyed, and each re-entry into the state starts a
        // new flow collection.
        owner.repeatOnLifecycle(state) {
            AppbarV2ItemFlowCollector(flow, fragment).collect()
        }
    }
}
