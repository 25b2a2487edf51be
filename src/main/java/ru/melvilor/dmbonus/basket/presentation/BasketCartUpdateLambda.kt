package ru.melvilor.dmbonus.basket.presentation

import ru.melvilor.dmbonus.utils.CallerFinder

class BasketCartUpdateLambda(
    private val presenter: PromoCodesDelegate,
    private val query: String,
) {
    suspend operator fun invoke() {
        val errorHandler = presenter.generalExceptionHandler
        val checkoutResult = try {
            val useCase = presenter.deletePromocodeInteractor
            Result.success(
                useCase.checkoutCart(query, presenter.isPartialApply, presenter.preferQuickPayFlag.value)
            )
        } catch (error: Throwable) {
            // The failure is reported and not rethrown, so loading is still cleared below.
            errorHandler.onException(error, CallerFinder.find(), false, true)
            Result.failure(error)
        }
        if (checkoutResult.isSuccess) {
            presenter.loyaltyAnalytics.onPromoCodeRemoved(query)
            // Only after a successful checkout, drop every applied entry whose codes contain this
            // eid.
            presenter.appliedCodes.removeIf { baskets ->
                baskets.codes.any {
                    it.eid == query
                }
            }
        }
        // Runs on both success and failure.
        presenter.loading = false
        presenter.view?.showContent()
    }
}
