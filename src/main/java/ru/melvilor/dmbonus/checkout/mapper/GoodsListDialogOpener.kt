/*
 * Packs one delivery group's title, goods previews and price breakdown into a
 * BasketGoodsListDialogState and passes it to a state handler when invoked. As a () -> Unit it can
 * be stored as a click action. All inputs are fixed at construction, and each call rebuilds the
 * state from them.
 */
package ru.melvilor.dmbonus.checkout.mapper

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.GoodsListStateHandler
import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.zoo.R
import java.math.BigDecimal

internal class GoodsListDialogOpener(
    private val callback: GoodsListStateHandler,
    private val mapperHolder: DeliveryIntervalMapper,
    private val title: String,
    private val subtitle: String?,
    private val goodsPreviews: List<Any>,
    private val totalDiscount: BigDecimal,
    private val delivery: BasketDelivery,
    private val showPrice: Boolean,
    private val groupDelivery: GroupDeliveryModel
): () -> Unit {

    override fun invoke() {
        val prices = groupDelivery.prices
        val previewResources = mapperHolder.basketGoodsListMapper
        // The applied bonus is passed only when showPrice is true; otherwise the dialog gets null
        // for it.
        val appliedBonusAmount = (if (showPrice) groupDelivery.appliedBonusAmount else null)
        // Missing prices give an empty voucher list rather than null. Each voucher with a null
        // name gets an empty name, and its price goes through orZero.
        val voucherDiscounts = prices?.voucherDiscounts ?: emptyList()

        // A null subtitle becomes an empty string, and the title colour is fixed. Products and
        // discounts are always flagged as shown. Every price field taken from prices is null when
        // prices itself is null.
        val state = BasketGoodsListDialogState(
            title = title,
            subtitle = subtitle ?: "",
            titleColorRes = R.color.base_dark,
            previews = goodsPreviews,
            totalDiscount = totalDiscount,
            showProducts = true,
            shouldDisplayDiscounts = true,
            deliveryType = delivery.type,
            deliveryPrice = prices?.totalPrice?.price,
            appliedBonusAmount = appliedBonusAmount,
            promotionTotal = groupDelivery.promotionTotal,
            cumulativeDiscount = prices?.cumulativeDiscountData?.price,
            voucherPrice = voucherDiscounts.map { BasketGoodsListDialogState.Discount(it.voucher ?: "", it.price.orZero()) },
            serviceFee = prices?.serviceFee?.price
        )
        // The state leaves only through the callback; invoke returns nothing.
        callback.invoke(state)
    }
}
