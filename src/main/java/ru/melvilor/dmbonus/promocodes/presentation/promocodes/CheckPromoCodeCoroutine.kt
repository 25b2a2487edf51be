/*
 * Saves a promo code's QR text through the catalog interactor on the interactor's dispatcher, then
 * refills the list on success or reports the error.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.domain.catalogpromocodes.SavePromoCodesAction
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.utils.CallerFinder

internal suspend fun PromoCodesViewModel.checkPromoCodeCoroutine(promoItem: RecyclerItem) {
    // A wrong item type fails the cast inside runCatching, so it is reported rather than thrown.
    runCatching {
        withContext(catalogPromocodesInteractor.dispatcher) {
            SavePromoCodesAction(
                catalogPromocodesInteractor,
                listOf((promoItem as PromoCodeItem.State).promoCodeQrState.text)
            )()
        }
    }.onFailure {
        exceptionHandler.reportError(it, CallerFinder.callerName(), false, true)
    }.onSuccess {
        fillItems()
    }
}
