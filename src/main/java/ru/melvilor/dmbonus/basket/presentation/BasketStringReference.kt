/*
 * Shows a confirm dialog holding a ReloadBasketAction for the given promo code; does nothing
 * without a view.
 */
package ru.melvilor.dmbonus.basket.presentation

class BasketStringReference(
    private val receiver: PromoCodesDelegate,
) : Function1<String, Unit> {
    override fun invoke(promoCode: String) {
        receiver.view?.showConfirmDialog(ReloadBasketAction(receiver, promoCode))
    }
}
