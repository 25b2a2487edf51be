/*
 * Adapts the promo codes delegate's two-string onPromoCodeAction to a Function2, passing both
 * arguments in order.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

internal class PromoCodeTwoArgReference(private val viewModel: PromoCodesViewModel) : Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        viewModel.promoCodesDelegate.onPromoCodeAction(p1, p2)
    }
}
