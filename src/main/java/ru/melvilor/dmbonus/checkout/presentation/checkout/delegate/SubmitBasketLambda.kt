/*
 * Saves the selected offline payment variants, passing whether in-store plus navigation is
 * present, then refreshes the presenter. A failure is reported without stopping the run, so
 * onResumeRefresh is called on success and on error alike.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.utils.CallerFinder

class SubmitBasketLambda(
    val presenter: CheckoutChoosePaymentPresenter,
    val internalIds: List<InternalId>
) {

    suspend operator fun invoke() {
        try {
            presenter.run {
                setSelectedOfflinePaymentVariantUseCase.selectOfflineVariants(
                    internalIds,
                    checkoutPresenter?.instorePlusDelegate?.hasInstorePlusNavigation() == true
                )
            }
        } catch (throwable: Throwable) {
            presenter.generalExceptionHandlerDelegate.reportError(throwable, CallerFinder.findCaller(), true, true)
        }

        presenter.onResumeRefresh()
    }
}
