/*
 * Sends the app-bar flow into a new AppBarItemEmitter and suspends until the flow completes or the
 * coroutine is cancelled.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem

internal class AppBarItemFlowCollector(
    private val flow: Flow<AppBarItem.State?>,
    private val fragment: ProductPageFragment
) {
    suspend fun collect() {
        flow.collect(AppBarItemEmitter(fragment))
    }
}
