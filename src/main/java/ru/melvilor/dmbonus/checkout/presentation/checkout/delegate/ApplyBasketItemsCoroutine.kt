/*
 * Selects an online payment variant for the given basket items, then refreshes the presenter; the
 * refresh runs whether or not the selection threw.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.utils.CallerFinder

class ApplyBasketItemsCoroutine(
    private val presenter: CheckoutChoosePaymentPresenter,
    private val basketItems: List<InternalId>
) {

    suspend fun run() {
        try {
            val instorePlusNavigation = presenter.checkoutPresenter?.instorePlusDelegate?.hasInstorePlusNavigation()
            // A missing checkout presenter or in-store-plus delegate leaves the navigation flag
            // null, which is passed on as false.
            presenter.setSelectedOnlinePaymentVariantUseCase.selectPaymentVariant(
                basketItems,
                instorePlusNavigation ?: false
            )
        } catch (ex: Throwable) {
            presenter.generalExceptionHandlerDelegate.reportError(ex, CallerFinder.findCaller(), true, true)
        }
        presenter.onResumeRefresh()
    }
}
