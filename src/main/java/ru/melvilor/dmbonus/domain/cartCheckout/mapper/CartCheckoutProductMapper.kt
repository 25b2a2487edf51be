/*
 * Builds one checkout product, with its analytics block, from a cart delivery entry, the currency
 * and the cart's labels; whether the entry is available and enabled is decided by the caller and
 * passed in as flags. Only the companion function holds logic, and it keeps no state.
 */
package ru.melvilor.dmbonus.domain.cartCheckout.mapper

import java.math.BigDecimal
import java.math.RoundingMode
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartDeliveryLabelsModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.ext.orZero

/**
 * Maps a cart delivery entry to the checkout's product. The entry's prices are line totals; unit
 * prices are the totals over the quantity. An unavailable entry keeps its count as requested only.
 */
class CartCheckoutProductMapper {

    companion object {
        /**
         * The two flags act separately: available decides quantity and hasUnavailableItems, while
         * enabled decides disabledQuantity; requestedQuantity is always the entry's count.
         */
        fun mapProduct(
            currency: String,
            entry: CartDeliveryEntriesModel,
            labels: List<CartDeliveryLabelsModel>,
            available: Boolean,
            enabled: Boolean
        ): CheckoutModel.Product {
            val product = entry.product
            val count = entry.quantity
            // When the entry has no prices, total and cross fall back through orZero, so the
            // product then shows zero prices and no discount.
            val total = entry.prices?.total.orZero()
            val cross = entry.prices?.cross.orZero()
            // A count of zero or below is divided as 1, so the division cannot fail: count 0 with
            // total 150 gives price 150.
            val divisor = BigDecimal.valueOf(count.coerceAtLeast(1).toLong())
            // The quotient keeps the scale of total: 100.00 over 3 gives 33.33, while 100 over 3
            // gives 33.
            val price = total.divide(divisor, RoundingMode.HALF_EVEN)
            val oldPrice = cross.divide(divisor, RoundingMode.HALF_EVEN)
            // A label belongs to the entry when its skuId matches the product's; with no product,
            // only labels whose skuId is null match.
            val productLabels = labels.filter { it.skuId == product?.skuId }
                .map { GoodsLabelsMapper.Label(it.name, it.title) }
            // hasDiscount needs cross strictly above total, so cross 200 and total 150 give true,
            // while a missing cross price, taken as zero, gives false.
            return CheckoutModel.Product(
                id = product?.id.orEmpty(),
                productCode = product?.code,
                skuId = product?.skuId,
                parentId = product?.parentId,
                title = product?.name.orEmpty(),
                quantity = if (available) count else 0,
                requestedQuantity = count,
                disabledQuantity = if (enabled) 0 else count,
                postponed = null,
                imageUrl = product?.image?.thumbnail,
                hasUnavailableItems = !available,
                price = price,
                oldPrice = oldPrice,
                totalPrice = total,
                oldTotalPrice = cross,
                hasDiscount = cross > total,
                analytics = CheckoutModel.Product.Analytics(
                    rating = product?.rating?.toFloat() ?: 0f,
                    reviewCount = product?.reviews ?: 0,
                    goodsCurrency = currency,
                    goodsPriceWithDiscount = price,
                    discountTotal = entry.prices?.discount.orZero(),
                    goodLabels = GoodsLabelsMapper.getLabels(productLabels),
                    goodPromoActions = GoodsLabelsMapper.getPromoActions(productLabels),
                    isPersonalPriceApplied = entry.prices?.isPersonalPriceApplied == true,
                    goodsBrandId = product?.brand?.id.orEmpty(),
                    categoriesIds = product?.categoryIds.orEmpty()
                )
            )
        }
    }
}
