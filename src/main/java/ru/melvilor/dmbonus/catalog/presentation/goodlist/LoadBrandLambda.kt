/*
 * Suspending action that fetches the brand for brandId through the owner's brand interactor and
 * stores it in owner.brand, replacing any earlier value.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope

class LoadBrandLambda(
    private val owner: BaseGoodsListViewModel,
    private val brandId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.brand = owner.interactors.brandInteractor.getBrand(brandId)
    }
}
