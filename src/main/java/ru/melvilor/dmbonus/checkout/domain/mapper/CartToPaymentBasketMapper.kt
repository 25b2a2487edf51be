package ru.melvilor.dmbonus.checkout.domain.mapper

import ru.melvilor.dmbonus.domain.cart.ext.totalPrice
import ru.melvilor.dmbonus.domain.cart.model.CartPricesModel
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel

object CartToPaymentBasketMapper {
    /**
     * Null prices yield Prices with every field null but discountTotal, which the totalPrice extension
     * (the sum of the discounts) reads as zero.
     */
    fun toPaymentBasketItem(prices: CartPricesModel?) = CheckoutModel.Prices(
        totalPrice = prices?.total,
        discountTotal = prices?.totalPrice,
        oldTotalPrice = prices?.cross,
        donationAmountTotal = prices?.donation,
        cumulativeDiscount = prices?.discountCumulative,
        voucherTotal = prices?.discountVoucher,
        promotionTotal = prices?.discountBase,
        serviceFee = prices?.serviceFee
    )
}
