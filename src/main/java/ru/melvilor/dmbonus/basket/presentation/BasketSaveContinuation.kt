package ru.melvilor.dmbonus.basket.presentation

class BasketSaveContinuation(
    private val presenter: PromoCodesDelegate,
) {
    // Resumes applyPromoCode after a suspension point
    suspend fun invokeSuspend(result: Any?) {
        // The resumed result is ignored; the call always retries with no code and no forced
        // refresh.
        presenter.applyPromoCode(null, false)
    }
}
