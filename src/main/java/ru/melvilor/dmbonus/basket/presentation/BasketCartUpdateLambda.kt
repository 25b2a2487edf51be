/*
 * Runs a checkout of the cart for one promo code query through the delegate's interactor, passing
 * its partial-apply and quick-pay flags. The coupon goes to analytics only on success. Loading is
 * then cleared and content shown either way.
 */
package ru.melvilor.dmbonus.basket.presentation

import ru.melvilor.dmbonus.utils.CallerFinder
import kotlin.coroutines.cancellation.CancellationException

class BasketCartUpdateLambda(
    private val presenter: PromoCodesDelegate,
    private val query: String,
) {
    suspend operator fun invoke() {
        val errorHandler = presenter.generalExceptionHandlerDelegate
        val checkoutResult = try {
            val useCase = presenter.deletePromocodeInteractor
            Result.success(
                useCase.checkoutCart(query, presenter.isPartialApply, presenter.preferQuickPayFlag)
            )
        } catch (error: Throwable) {
            // Cancellation is rethrown, so on cancel the steps below are skipped: loading stays
            // set and content is not shown.
            if (error is CancellationException) throw error
            // Other failures are reported and not rethrown, so loading is still cleared below.
            errorHandler.reportError(error, CallerFinder.findCaller(), false, true)
            Result.failure(error)
        }
        if (checkoutResult.isSuccess) {
            presenter.loyaltyAnalytics.reportCoupon(query)
        }
        presenter.isLoading = false
        presenter.view?.showContent()
    }
}
