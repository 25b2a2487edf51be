/*
 * Loads promocodes into the owner's catalogPromocodes. On failure the error is both reported and
 * logged, and the previous value stays unchanged.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal class PromocodesLoader(private val owner: ProductLabelsDelegate) {

    suspend fun load() {
        val promocodes = kotlin.runCatching {
            owner.promocodesInteractor.loadPromocodes()
        }.onFailure {
            owner.exceptionHandler.reportError(it, CallerFinder.findCaller(), false, true)
        }
        if (promocodes.isSuccess) {
            // Reached only on success, so null here can only be a null result from the interactor.
            owner.catalogPromocodes = promocodes.getOrNull()
        }
        promocodes.exceptionOrNull()?.let {
            AppLogger.logException(it)
        }
    }
}
