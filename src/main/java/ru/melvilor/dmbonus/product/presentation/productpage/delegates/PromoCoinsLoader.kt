/*
 * Loads the promo-coins dialog through the owner's promocoinsDelegate. On success it stores the
 * result in promocoinsState and notifies parentListener. On failure it reports the error through
 * the owner's exception handler delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.utils.CallerFinder

class PromoCoinsLoader(private val owner: PromocoinsBannerDelegate) {
    suspend fun load() {
        val exceptionHandler = owner.exceptionHandlerDelegate
        runCatching { owner.promocoinsDelegate.loadDialog() }
            .onFailure { exceptionHandler.reportError(it, CallerFinder.findCaller(), false, true) }
            .onSuccess {
                owner.promocoinsState = it
                owner.parentListener?.onSuccess()
            }
    }
}
