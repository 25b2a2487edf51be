package ru.melvilor.dmbonus.checkout.domain.mapper

import ru.melvilor.dmbonus.domain.cart.ext.totalPrice
import ru.melvilor.dmbonus.domain.cart.model.CartPricesModel
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel

object CartToPaymentBasketMapper {
    /**
     * Null prices yield a Prices2 with every field null. Debt comes from the totalPrice extension
     * rather than a stored field.
     */
    fun toPaymentBasketItem(prices: CartPricesModel?) = CheckoutModel.Prices2(
        priceBeforeDiscount = prices?.total,
        debt = prices?.totalPrice(),
        priceBeforeDiscountWithDiscount = prices?.cross,
        bonusAccrued = prices?.donation,
        discount = prices?.discountCumulative,
        promoDiscount = prices?.discountVoucher,
        sale = prices?.discountBase,
        instorePlusScore = prices?.serviceFee
    )
}
