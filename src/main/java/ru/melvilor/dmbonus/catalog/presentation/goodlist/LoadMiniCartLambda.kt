/*
 * Suspending action that returns whatever the view model's getMiniCartInteractor loads, typed as
 * Any?.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope

class LoadMiniCartLambda(
    private val viewModel: GoodsListViewModel,
) : suspend (CoroutineScope) -> Any? {

    override suspend operator fun invoke(scope: CoroutineScope): Any? {
        return viewModel.getMiniCartInteractor.loadMiniCart()
    }
}
