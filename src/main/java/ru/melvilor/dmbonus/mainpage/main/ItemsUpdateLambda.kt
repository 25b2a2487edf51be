/*
 * Watches the cached active orders and, after a fixed pause, hands each non-empty list to the view
 * model for display.
 */
package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ItemsUpdateLambda(private val viewModel: MainPageViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Emissions are handled one at a time, so the three-second delay also holds back the next
        // list.
        viewModel.cacheActiveOrdersDelegate.items.collect {
            // Empty lists are skipped with no delay and no call.
            if (it.isNotEmpty()) {
                delay(3000L)
                viewModel.showProgress(it)
            }
        }
    }
}
