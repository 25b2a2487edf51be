/*
 * Suspending action that first pops nav2 and then clears the state of navCatalog on the given
 * GoodsListViewModel.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope

class ClearStateLambda(
    private val viewModel: GoodsListViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.nav2.pop()
        viewModel.navCatalog.clearState()
    }
}
