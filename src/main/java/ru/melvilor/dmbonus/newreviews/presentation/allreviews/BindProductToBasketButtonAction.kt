/*
 * Adapts the view model's bindProductToBasketButton into a no-argument function, with one call
 * forwarded per invoke.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

private class BindProductToBasketButtonAction(
    private val receiver: AllReviewsViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.bindProductToBasketButton()
    }
}
