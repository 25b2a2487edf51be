/*
 * Turns an order's costs into the list items of a totals block. mapOrderTotals counts the entries
 * and gathers the order's costs into a CostsParams, dropping the service fee unless the feature
 * flag allows it, then hands off to buildBasketTotal. That method picks a payment type from the
 * client platform and a delivery title from the delivery type. It packs everything into a
 * BasketSummary and lets BasketTotalMapper build the items, keeping only RecyclerItem results.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basket.api.AmountWithType
import ru.melvilor.dmbonus.basket.api.AmountWithType.PaymentType
import ru.melvilor.dmbonus.basket.api.BasketSummary
import ru.melvilor.dmbonus.basket.api.VoucherDiscount2
import ru.melvilor.dmbonus.basket.mappers.BasketTotalMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.basket.Weight
import ru.melvilor.dmbonus.model.order.Cost
import ru.melvilor.dmbonus.model.order.DiscountCosts
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderClientPlatform
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrderTotalsMapper(
    val resManager: ResourceProvider,
    val buildConfigProvider: BuildConfigProvider,
    val newBasketTotalMapper: BasketTotalMapper
) {

    /**
     * Feature switches for the totals; isServiceFeeEnabled alone decides whether the service fee
     * reaches the summary.
     */
    data class TotalFeatureParams(
        val isServiceFeeEnabled: Boolean
    )

    fun mapOrderTotals(
        padding: DpRect,
        order: Order,
        totalFeatureParams: TotalFeatureParams,
    ): ArrayList<RecyclerItem> {
        /**
         * Sums item counts rather than lines: entries with counts 2 and 3 give 5, and a null
         * entries list gives 0.
         */
        val entriesQuantity = order.entries?.sumOf { it.count } ?: 0
        return buildBasketTotal(
            dmPadding = padding,
            order = order,
            entriesQuantity = entriesQuantity,
            costsParams = CostsParams(
                total = order.costs?.total,
                subtotalWithoutDiscount = order.costs?.subtotalWithoutDiscount,
                delivery = order.costs?.delivery,
                donation = order.costs?.donation,
                discount = order.costs?.discount,
                serviceFee = if (totalFeatureParams.isServiceFeeEnabled) order.costs?.serviceFee else null
            )
        )
    }

    /**
     * Nullable cost fields for buildBasketTotal; most absent values become null summary fields,
     * while missing promocode and promotions discounts become zero.
     */
    data class CostsParams(
        val total: Cost?,
        val subtotalWithoutDiscount: Cost?,
        val delivery: Cost?,
        val donation: Cost?,
        val discount: DiscountCosts?,
        val serviceFee: Cost?
    )

    /**
     * Can be called directly with any CostsParams; only clientPlatform, deliveryGlobalType, bonus
     * and weight are read from the order itself.
     */
    fun buildBasketTotal(
        dmPadding: DpRect,
        order: Order,
        entriesQuantity: Int,
        costsParams: CostsParams
    ): ArrayList<RecyclerItem> {
        val donation = costsParams.donation
        val delivery = costsParams.delivery
        val discount = costsParams.discount
        /**
         * The when has no else branch, so the six listed platforms cover every OrderClientPlatform
         * value; a null platform falls back to the default payment type.
         */
        val paymentType = when(order.clientPlatform) {
            null -> PaymentType.DefaultPaymentType
            OrderClientPlatform.ANDROID_ZOOZAVR, OrderClientPlatform.IOS_ZOOZAVR, OrderClientPlatform.WEB_ZOOZAVR -> PaymentType.ZooPaymentType
            OrderClientPlatform.ANDROID, OrderClientPlatform.IOS, OrderClientPlatform.WEB -> PaymentType.MelvilorPaymentType
        }
        /**
         * The donation amount goes out as donationData, tagged with the platform's payment type.
         */
        val donationPaymentType = AmountWithType(donation?.value, paymentType)
        /**
         * Weight is scaled by 1000 and truncated, so 1.2345 becomes 1234. One voucher with an
         * empty promocode is always sent, and its discount is 0 when absent. The delivery row is
         * titled by the delivery type and shown only when the order has a delivery cost.
         * BasketSummary's fields are filled as the checkout's totals fill them: the bonus accrual
         * in deliveryCost, the promotions in discountPrice, the service fee in paidByBonus.
         */
        val deliveryTitle = delivery?.value?.let {
            // When the delivery cost is null, let is skipped and the title is null; a delivery
            // type outside these groups, including a null type, yields an empty string through
            // orEmpty.
            when (order.deliveryGlobalType) {
                DeliveryGlobalType.PICKUP, DeliveryGlobalType.INSTORE -> {
                    resManager.getString(R.string.order_confirmation_shop_delivery)
                }

                DeliveryGlobalType.COURIER, DeliveryGlobalType.NEXTDAY -> {
                    resManager.getString(R.string.order_confirmation_courier_delivery)
                }

                DeliveryGlobalType.POS -> {
                    resManager.getString(R.string.order_confirmation_pos_delivery)
                }

                DeliveryGlobalType.EXPRESS, DeliveryGlobalType.EXPRESS_COURIER, DeliveryGlobalType.SUPER_EXPRESS, DeliveryGlobalType.LAST_MILE -> {
                    resManager.getString(R.string.order_confirmation_express_delivery)
                }

                else -> {
                    null
                }
            }.orEmpty()
        }
        /**
         * isFreeDelivery and isGiftWrapped are fixed at false, and totalDiscount and payableAmount
         * at null, whatever the order holds.
         */
        val items = newBasketTotalMapper.buildTotalItems(
            BasketSummary(
                horizontalPadding = dmPadding,
                totalPrice = costsParams.total?.value,
                deliveryCost = order.bonus,
                weight = order.weight?.let { Weight((it.toFloat() * 1000).toInt(), null) },
                isFreeDelivery = false,
                itemCount = entriesQuantity,
                priceWithoutDiscount = costsParams.subtotalWithoutDiscount?.value,
                isGiftWrapped = false,
                voucherDiscounts = listOf(
                    VoucherDiscount2(voucher = "", discountPrice = discount?.promocode.orZero())
                ),
                bonusDiscount = discount?.bonus,
                totalDiscount = null,
                donationData = donationPaymentType,
                discountPrice = discount?.promotions.orZero(),
                comment = deliveryTitle,
                finalPrice = delivery?.value,
                payableAmount = null,
                paidByBonus = costsParams.serviceFee?.value
            )
        )
        /**
         * Keeps only RecyclerItem instances from the result, dropping any other objects, and
         * copies them into a new ArrayList to fit the return type.
         */
        return ArrayList(items.filterIsInstance<RecyclerItem>())
    }

}
