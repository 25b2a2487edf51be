/*
 * Restarts the list at page 0: marks it page-loading, pushes that into request state, calls the
 * interactor's loadOnBackground, then loads page 0.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

import ru.melvilor.dmbonus.basepresentation.applyInfinityState

internal suspend fun PromoCodesViewModel.refreshPromocodesCoroutine() {
    promoCodesListLiveData.let { liveData ->
        liveData.toPageLoading(0)
        requestState.applyInfinityState(liveData.value)
    }
    catalogPromocodesInteractor.loadOnBackground()
    loadPromoCodes(0)
}
