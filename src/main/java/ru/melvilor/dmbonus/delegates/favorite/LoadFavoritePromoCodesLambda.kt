/*
 * Loads promo codes once through the owner's interactor and reports any failure to the owner's
 * error reporter. On success it publishes the list and notifies the parent listener if one is set.
 */
package ru.melvilor.dmbonus.delegates.favorite

import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocodes
import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

class LoadFavoritePromoCodesLambda(private val owner: FavoritePromoCodesDelegate) {

    suspend operator fun invoke() {
        val result: Result<CatalogPromocodes> = try {
            Result.success(owner.catalogPromocodesInteractor.loadPromocodes(null))
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            owner.generalExceptionHandlerDelegate.reportError(throwable, CallerFinder.findCaller(), false, true)
            Result.failure(throwable)
        }
        result.onSuccess {
            owner.promoCodes.value = it.promoCodes
            owner.parentListener?.onSuccess()
        }
    }
}
