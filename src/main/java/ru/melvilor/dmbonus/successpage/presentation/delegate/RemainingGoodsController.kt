/*
 * Loads the products left after checkout on the interactor's IO dispatcher and keeps them in a
 * list that other code reads. Cancellation is rethrown and leaves the previous list untouched. Any
 * other error is reported and clears the list.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter
import ru.melvilor.dmbonus.cartdelivery.api.DeliverySelectionCallback
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.successpage.SuccessPageInteractor
import ru.melvilor.dmbonus.domain.successpage.model.RemainingProducts
import ru.melvilor.dmbonus.successpage.mappers.GoodsPreviewHolder
import ru.melvilor.dmbonus.utils.findCaller

class RemainingGoodsController(
    val remainingGoodsCardItemMapper: GoodsPreviewHolder,
    val cartAnalytics: CartReporter,
    val navDelivery: DeliverySelectionCallback,
    val basketListInteractor: BasketListFacade,
    val getRemainingProductsInteractor: SuccessPageInteractor,
    val exceptionHandlerDelegate: ErrorReporter,
) : SuccessPageBaseDelegate() {

    /**
     * Starts empty and is replaced as a whole on each completed load, never appended to.
     */
    var remainingGoods: List<RemainingProducts> = listOf()

    suspend fun loadRemainingGoods() {
        val result: Result<List<RemainingProducts>?> = try {
            Result.success(
                withContext(getRemainingProductsInteractor.ioDispatcher) {
                    getRemainingProductsInteractor.loadRemainingProducts()
                }
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (unknownError: Throwable) {
            exceptionHandlerDelegate.reportError(unknownError, findCaller(), false, true)
            Result.failure(unknownError)
        }
        // A failed load leaves the list empty
        remainingGoods = result.getOrNull() ?: listOf()
    }
}
