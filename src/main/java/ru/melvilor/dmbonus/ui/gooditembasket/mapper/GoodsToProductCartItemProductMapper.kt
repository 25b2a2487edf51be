/*
 * Builds the cart Product model from a Goods object, turning missing prices, counts and
 * percentages into zero. Delivery hint, minimum order text and promo code are delegated to the two
 * injected mappers.
 */
package ru.melvilor.dmbonus.ui.gooditembasket.mapper


import ru.melvilor.dmbonus.domain.legacy.model.basket.PricePerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ui.gooditembasket.ProductCartItem

class GoodsToProductCartItemProductMapper(
    private val productCartItemCommonMapper: ProductCartItemCommonMapper,
    private val productCartItemPromoCodeMapper: ProductCartItemPromoCodeMapper
) {

    /**
     * A null list gives null rather than an empty list, and null entries are dropped, so [a, null]
     * yields one model. Missing fields inside an entry become zero, while promoType passes through
     * unchanged.
     */
    private fun mapPricePerItem(pricePerItem: List<PricePerItem?>?): List<ProductCartItem.PricePerItemModel>? {
        return pricePerItem?.mapNotNull {
            it?.run {
                ProductCartItem.PricePerItemModel(
                    price = price?.price.orZero(),
                    count = count ?: 0,
                    discountPercent = discountPercent ?: 0.0,
                    total = total?.price.orZero(),
                    promoType = promoType
                )
            }
        }
    }

    /**
     * requiredAddressDataModel may be null and is used only for the delivery hint. The image is
     * the first picture's thumbnail, or null when there are none. canOrder is true when
     * isOutOfStock is false or null.
     */
    fun map(goods: Goods, requiredAddressDataModel: RequiredAddressDataModel?): ProductCartItem.Product {
        return goods.run {
            ProductCartItem.Product(
                productId = id,
                title = title,
                image = pictures?.firstOrNull()?.thumbnail,
                hasBoxes = realVariants.hasBoxes,
                boxCount = realVariants.box?.count ?: 0,
                boxPrice = realVariants.box?.price?.price.orZero(),
                price = price?.price.orZero(),
                total = prices?.totalPrice?.price.orZero(),
                oldTotal = prices?.oldTotalPrice?.price.orZero(),
                pricePerUnit = mapPricePerItem(pricePerItem = pricePerItem),
                discountPercent = discountForNewListing ?: 0,
                canOrder = isOutOfStock != true,
                tagLabels = tagLabels,
                deliveryHint = productCartItemCommonMapper.mapDeliveryHint(delivery?.nearestDeliveryDate, requiredAddressDataModel),
                minOrderDescription = productCartItemCommonMapper.mapMinOrderDescription(realMinQuantity),
                promoCode = productCartItemPromoCodeMapper.map(appliedPromoCode),
            )
        }
    }
}
