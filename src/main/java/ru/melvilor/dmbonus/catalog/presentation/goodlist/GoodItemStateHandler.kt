/*
 * Records analytics for a goods item state as it is observed. When product view tracking is
 * enabled, it sends the item's id, bonus, delivery date, price, discount and rating to the listing
 * view analytics. It then stores a boosting trackable for the goods at its list position and adds
 * the goods' impression content id to the list analytics collector.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.analytics2api.reporters.boosting.BoostingType
import ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable.CatalogItemTrackable
import ru.melvilor.dmbonus.ui.gooditem.GoodItem

internal class GoodItemStateHandler(private val receiver: BaseGoodsListViewModel) : Function1<GoodItem.State?, kotlin.Unit> {
    override fun invoke(model: GoodItem.State?) {
        if (receiver.isProductViewTrackingEnabled.value && model != null) {
            val analyticsDelegate = receiver.viewProductInListingAnalyticsDelegate
            val goodsId = model.goods.goodsId
            val discountPrice = model.price as? GoodItem.Price.DiscountPrice
            val isWithPromocode = discountPrice?.isWithPromocodeVisible
            val bonus = model.goods.bonus.toString()
            val date = model.goods.delivery?.nearestDeliveryDate?.date.toString()
            // Price comes from whichever of the discount or no-discount variants applies; any
            // other variant gives null, which toString sends as the text "null".
            val price = (model.price as? GoodItem.Price.DiscountPrice)?.price ?: (model.price as? GoodItem.Price.NoDiscountPrice)?.price
            val priceText = price.toString()
            val discount = (model.price as? GoodItem.Price.DiscountPrice)?.discountItemState?.value
            val rating = model.goods.rating.toString()
            analyticsDelegate.addProduct(
                goodsId,
                isWithPromocode,
                bonus,
                date,
                priceText,
                discount,
                rating
            )
        }
        model?.goods?.let { goods ->
            receiver.boostingAnalyticsDelegate.apply {
                // Goods not found in the current list give -1, turned into null so no trackable is
                // stored.
                val pos = receiver.goodsList?.items?.indexOf(goods)?.takeIf { it >= 0 }
                // A trackable is stored only for goods with a nearest delivery date, and entries
                // are keyed by position, so later goods at the same position replace it.
                goods.delivery?.nearestDeliveryDate?.date?.let { _ ->
                    if (pos != null) {
                        trackables[pos] = CatalogItemTrackable(goods.goodsName, goods.id, pos, BoostingType.fromFlags(goods.isStencil, goods.hasBoostingCoef), goods.vendorId)
                    }
                }
            }.also {
                goods.impressionContentId?.let { contentId ->
                    receiver.goodsListAnalytics?.let { analytics ->
                        analytics.contentIdCollector.add("DEFAULT_KEY", contentId)
                    }
                }
            }
        }
    }
}
