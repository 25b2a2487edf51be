/*
 * Builds GoodsPreview display models from legacy Goods, checkout products, order entries,
 * remaining products and delivery group items. Methods with an available flag split one item into
 * its fulfilled part and its missing part: when true they use the item's own quantity and totals,
 * when false they use requestedQuantity minus quantity and multiply unit prices by that
 * difference. fromOrderEntry makes the same split through getQuantity, which compares count with
 * collectedCount. getGoodsPreviews joins checkout products to delivery items by skuId, and no
 * method keeps state between calls.
 */
package ru.melvilor.dmbonus.ui.goodspreviewitem

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryModel
import ru.melvilor.dmbonus.domain.successpage.model.RemainingProducts
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.basket.GroupDeliveryItem
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.model.order.OrderEntry
import ru.melvilor.dmbonus.uikit.R

class GoodsPreviewMapper {

    /**
     * Both quantity and realQuantity take the passed count, and the prices are the goods' totals,
     * with missing values read as zero.
     */
    fun forOrders(
        count: Int,
        goods: Goods,
        lastItem: Boolean = false
    ): GoodsPreview {
        return with(goods) {
            val finalPrice = prices?.totalPrice?.price.orZero()
            // The != below uses BigDecimal.equals, which also compares scale, so 100 and 100.00
            // count as different, and a missing old total (zero) against a non-zero total also
            // sets hasDiscount.
            val discountedPrice = prices?.oldTotalPrice?.price.orZero()

            GoodsPreview(
                id = id,
                code = code.orEmpty(),
                skuId = skuId.orEmpty(),
                parentId = parentId,
                name = getGoodsName(),
                quantity = count,
                realQuantity = count,
                imageUrl = pictures?.firstOrNull()?.thumbnail,
                total = finalPrice,
                totalOld = discountedPrice,
                hasDiscount = finalPrice != discountedPrice,
                isLastItem = lastItem
            )
        }
    }

    /**
     * quantity on the result always stays goods.quantity, while realQuantity and the totals follow
     * the available branch.
     */
    fun fromBasketGoods(goods: Goods, available: Boolean): GoodsPreview {
        val quantity: Int
        val finalPrice: BigDecimal
        val discountedPrice: BigDecimal
        with(goods) {
            if (available) {
                quantity = goods.quantity
                finalPrice = prices?.totalPrice?.price.orZero()
                discountedPrice = prices?.oldTotalPrice?.price.orZero()
            } else {
                // Example: requestedQuantity 5 and quantity 3 give 2 missing, and a unit price of
                // 100 gives total 200.0; if quantity exceeds requestedQuantity, the count and the
                // totals go negative.
                quantity = requestedQuantity - goods.quantity
                // BigDecimal.valueOf(Double) of an Int yields a value with scale 1 (2 becomes
                // 2.0), which adds one to the scale of the product.
                finalPrice = price?.price.orZero() * BigDecimal.valueOf(quantity.toDouble())
                discountedPrice = oldPrice?.price.orZero() * BigDecimal.valueOf(quantity.toDouble())
            }
            return GoodsPreview(
                id = id,
                code = code.orEmpty(),
                skuId = skuId.orEmpty(),
                parentId = parentId,
                name = getGoodsName(),
                quantity = goods.quantity,
                realQuantity = quantity,
                imageUrl = pictures?.firstOrNull()?.thumbnail,
                total = finalPrice,
                totalOld = discountedPrice,
                hasDiscount = hasDiscount
            )
        }
    }

    /**
     * Uses unit prices rather than totals, fixes realQuantity at 0, and takes hasDiscount from the
     * goods instead of comparing prices.
     */
    fun fromCheckoutGoods(goods: Goods): GoodsPreview = with(goods) {
        GoodsPreview(
            id = id,
            code = code.orEmpty(),
            skuId = skuId.orEmpty(),
            parentId = parentId,
            name = getGoodsName(),
            quantity = quantity,
            realQuantity = 0,
            imageUrl = pictures?.firstOrNull()?.thumbnail,
            total = price?.price.orZero(),
            totalOld = oldPrice?.price.orZero(),
            hasDiscount = hasDiscount
        )
    }

    /**
     * Same fulfilled-or-missing split as fromBasketGoods, but the product's prices and totals are
     * used directly, with no zero fallback.
     */
    fun fromCheckoutProduct(goods: CheckoutModel.Product, available: Boolean): GoodsPreview {
        val quantity: Int
        val finalPrice: BigDecimal
        val discountedPrice: BigDecimal
        with(goods) {
            if (available) {
                quantity = goods.quantity
                finalPrice = totalPrice
                discountedPrice = oldTotalPrice
            } else {
                quantity = requestedQuantity - goods.quantity
                finalPrice = price * BigDecimal.valueOf(quantity.toDouble())
                discountedPrice = oldPrice * BigDecimal.valueOf(quantity.toDouble())
            }
            return GoodsPreview(
                id = id,
                code = productCode.orEmpty(),
                skuId = skuId.orEmpty(),
                parentId = parentId,
                name = title,
                quantity = goods.quantity,
                realQuantity = quantity,
                imageUrl = imageUrl,
                total = finalPrice,
                totalOld = discountedPrice,
                hasDiscount = hasDiscount
            )
        }
    }

    /**
     * Returns null when the entry has no product, and isCache only adds a placeholder drawable for
     * the image.
     */
    fun fromOrderEntry(orderEntry: OrderEntry, available: Boolean, isCache: Boolean = false): GoodsPreview? {
        return with(orderEntry) {
            product?.let { product ->
                val quantity: Int = getQuantity(this, available)
                // Totals are unit prices times the quantity from getQuantity. Example: quantity 2,
                // finalPrice 80 and price 100 give total 160, totalOld 200 and hasDiscount true.
                val finalPrice = quantity.toBigDecimal() * product.finalPrice?.price.orZero()
                val discountedPrice = quantity.toBigDecimal() * product.price?.price.orZero()
                GoodsPreview(
                    id = product.id,
                    code = product.code.orEmpty(),
                    skuId = product.skuId.orEmpty(),
                    parentId = product.parentId,
                    name = product.getGoodsName(),
                    quantity = quantity,
                    realQuantity = quantity,
                    imageUrl = product.pictures?.firstOrNull()?.thumbnail,
                    total = finalPrice,
                    totalOld = discountedPrice,
                    hasDiscount = finalPrice != discountedPrice,
                    placeholderResId = if (isCache) R.drawable.ic_art_error_no_image_primary else null
                )
            }
        }
    }

    /**
     * Mirrors fromCheckoutProduct for RemainingProducts: quantity keeps the product's own value,
     * and realQuantity carries the branch result.
     */
    fun fromRemainingProducts(product: RemainingProducts, available: Boolean): GoodsPreview {
        val quantity: Int
        val finalPrice: BigDecimal
        val discountedPrice: BigDecimal
        with(product) {
            if (available) {
                quantity = product.quantity
                finalPrice = totalPrice
                discountedPrice = oldTotalPrice
            } else {
                quantity = requestedQuantity - product.quantity
                finalPrice = price * BigDecimal.valueOf(quantity.toDouble())
                discountedPrice = oldPrice * BigDecimal.valueOf(quantity.toDouble())
            }
            return GoodsPreview(
                id = id,
                code = code.orEmpty(),
                skuId = skuId.orEmpty(),
                parentId = parentId,
                name = title,
                quantity = product.quantity,
                realQuantity = quantity,
                imageUrl = imageUrl,
                total = finalPrice,
                totalOld = discountedPrice,
                hasDiscount = hasDiscount
            )
        }
    }

    /**
     * associateBy keeps the last product for a repeated skuId. Only GroupDeliveryItem entries are
     * read, delivery items whose skuId matches no product are dropped, and the output follows the
     * order of the delivery items.
     */
    fun getGoodsPreviews(goodsItems: List<CheckoutModel.Product>, groupDelivery: GroupDeliveryModel): List<GoodsPreview> =
        with(goodsItems.associateBy { goods -> goods.skuId }) {
            val source = groupDelivery.items?.filterIsInstance<GroupDeliveryItem>()
            var goodsPreviews: List<GoodsPreview>? = source?.mapNotNull {
                val goods = get(it.skuId) ?: return@mapNotNull null
                val skuId = goods.skuId
                // Looks the item up again by skuId, so when two delivery items share a skuId, both
                // previews take the first item's quantity and totals.
                val item = source?.firstOrNull{ it.skuId == skuId }
                val quantity = item?.quantity.orZeroInt()
                val price = item?.total?.price.orZero()
                // Quantity, prices and the last-item flag come from the delivery item, not from
                // the product, and a missing value becomes zero.
                val oldPrice = item?.oldTotalPrice.orZero()
                GoodsPreview(
                    id = goods.id,
                    code = goods.productCode.orEmpty(),
                    skuId = skuId.orEmpty(),
                    parentId = goods.parentId,
                    name = goods.title,
                    quantity = quantity,
                    realQuantity = quantity,
                    imageUrl = goods.imageUrl,
                    total = price,
                    totalOld = oldPrice,
                    hasDiscount = price != oldPrice,
                    isLastItem = item?.last == true
                )
            }
            // A group with no items list yields an empty list instead of null.
            if (goodsPreviews == null) {
                goodsPreviews = emptyList()
            }
            goodsPreviews
        }

    /**
     * Example: count 5 and collectedCount 3 give 3 when available and 2 when not. When the two
     * counts are equal, count is returned whatever the flag, so the missing side also gets the
     * full count.
     */
    fun getQuantity(orderEntry: OrderEntry, available: Boolean): Int {
        val itemsHaveDiscrepancies = orderEntry.count != orderEntry.collectedCount
        return when {
            itemsHaveDiscrepancies && available -> orderEntry.collectedCount
            itemsHaveDiscrepancies && !available -> orderEntry.count - orderEntry.collectedCount
            else -> orderEntry.count
        }
    }
}
