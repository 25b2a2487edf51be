package ru.melvilor.dmbonus.basket.presentation

class BasketSaveLambda(
    private val presenter: PromoCodesDelegate,
    private val query: String?,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke() {
        // A null query is applied as an empty code, together with the forceRefresh flag.
        presenter.applyPromoCode(query.orEmpty(), forceRefresh)
    }
}
