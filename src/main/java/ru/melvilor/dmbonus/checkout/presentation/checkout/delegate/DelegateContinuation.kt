/*
 * Wraps the checkout view model so that its basket load can be awaited through resume.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

/**
 * Resumes [CheckoutViewModel.loadBasket]
 */
class DelegateContinuation(
    /**
     * Checkout presenter
     */
    val presenter: CheckoutViewModel
) {
    suspend fun resume(): Any? = presenter.loadBasket()
}
