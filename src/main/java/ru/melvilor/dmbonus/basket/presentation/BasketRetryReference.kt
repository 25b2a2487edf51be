/*
 * Shows a confirm dialog holding a promo code submit action built with false; does nothing when
 * there is no view.
 */
package ru.melvilor.dmbonus.basket.presentation

class BasketRetryReference(
    private val receiver: PromoCodesDelegate,
) : Function0<Unit> {
    override fun invoke() {
        receiver.view?.showConfirmDialog(PromoCodeSubmitAction(receiver, false))
    }
}
