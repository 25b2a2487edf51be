package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

/**
 * Resumes [CheckoutPromocodesDelegate.buildPromocodesSection]
 */
class PresenterContinuation(
    /**
     * Delegate whose suspended call is resumed
     */
    val presenter: CheckoutPromocodesDelegate
) {
    /**
     * Returns the builder's result as Any?, with null as its only argument.
     */
    suspend fun resume(): Any? = presenter.buildPromocodesSection(null)
}
