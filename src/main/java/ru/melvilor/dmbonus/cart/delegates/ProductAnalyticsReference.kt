/*
 * Handles a tap on a cart product. It looks up the product's cart entry, reports a product view
 * with price, final price and discount, then opens the product card with Cart as the view source.
 * An id missing from the cart does nothing.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.domain.cart.ext.itemId
import ru.melvilor.dmbonus.domain.cart.ext.itemName
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductTrackable

/** Reference bound to [CartProductsDelegate] that reports a product view and opens the product card. */
internal class ProductAnalyticsReference(private val delegate: CartProductsDelegate) : Function1<ProductUniqueId, Unit> {
    override fun invoke(goodId: ProductUniqueId) {
        val self = delegate
        // This early return skips both the analytics and the navigation.
        val entry = self.getCartItem(goodId) ?: return
        val product = entry.product
        val prices = entry.prices
        val model = self.productModelMapper.map(entry)

        // The cross price is treated as the pre-discount price. Missing cross or total prices
        // count as zero.
        var variantPrice = prices?.cross.orZero().toDouble()
        val priceValue = prices?.total.orZero().toDouble()
        // A cross price that is not positive (zero, negative or NaN) falls back to the total,
        // which makes the discount zero. For example, cross 500 and total 400 give price 500 and
        // discount 100. A missing cross price with total 400 gives 400 and 0.
        if (!(variantPrice > 0.0)) {
            variantPrice = priceValue
        }
        val discountValue = variantPrice - priceValue

        self.productAnalytics.trackCommon(
            ProductTrackable(
                listId = Analytics.ProductViewFrom.Cart().value,
                itemListName = AnalyticsPage.CART.value,
                impressionNumber = 1,
                productId = entry.itemId(),
                name = product?.name ?: "",
                productCategory = product?.primaryCategoryName ?: "",
                option = self.productDelegate.buildVariantsInfo(model),
                price = variantPrice,
                finalPrice = priceValue,
                discount = discountValue,
                rating = product?.rating?.toFloat(),
                reviewsCount = product?.reviews.orZeroInt(),
                vendorId = product?.vendorId,
            ),
        )
        // The card opens with the same Cart source that the analytics report used. The product
        // code is empty when the product is null.
        self.productNav.openProduct(
            entry.itemId(),
            null,
            product?.code ?: "",
            entry.itemName(),
            null,
            Analytics.GoodsViewFrom.BASKET(),
            Analytics.ProductViewFrom.Cart(),
            null,
            null,
        )
    }
}
