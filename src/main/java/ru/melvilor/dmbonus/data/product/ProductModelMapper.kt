/*
 * Builds a ProductModel from a domain Goods mostly by copying each field under the same name, with
 * three exceptions. skuId comes from the goodsUniqueId extension rather than a field of Goods.
 * variants are converted by calling this same function on each entry. box goes through
 * ProductBoxMapper.
 */
package ru.melvilor.dmbonus.data.product

import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.product.ProductModel

object ProductModelMapper {
    /**
     * Recursion follows the variants tree to any depth and stops at goods whose variants are null
     * or empty. For example, a product with two variants that each have one variant yields three
     * nested ProductModel levels.
     */
    fun toProductModel(product: Goods) : ProductModel {
        // A null variants list or null box stays null in the result rather than becoming empty.
        // Adding a field to ProductModel needs a matching line here, or it keeps the constructor
        // default.
        return ProductModel(
           id = product.id
           ,code = product.code
           ,skuId = product.goodsUniqueId.skuId
           ,vendorId = product.vendorId
           ,type = product.type
           ,article = product.article
           ,attributes = product.attributes
           ,title = product.title
           ,description = product.description
           ,price = product.price
           ,oldPrice = product.oldPrice
           ,prices = product.prices
           ,priceWithBestVoucher = product.priceWithBestVoucher
           ,isPersonalPriceApplied = product.isPersonalPriceApplied
           ,reviewCount = product.reviewCount
           ,pictures = product.pictures
           ,rating = product.rating
           ,bonus = product.bonus
           ,promo = product.promo
           ,categories = product.categories
           ,categoriesIds = product.categoriesIds
           ,brands = product.brands
           ,brandId = product.brandId
           ,link = product.link
           ,labels = product.labels
           ,sizetable = product.sizetable
           ,sizeTitle = product.sizeTitle
           ,variants = product.variants?.map { toProductModel(it) }
           ,box = product.box?.let { ProductBoxMapper.toProductModelBox(it) }
           ,available = product.available
           ,signs = product.signs
           ,postponed = product.postponed
           ,quantity = product.quantity
           ,requestedQuantity = product.requestedQuantity
           ,disabledQuantity = product.disabledQuantity
           ,maxOrderQuantity = product.maxOrderQuantity
           ,minOrderQuantity = product.minOrderQuantity
           ,maxQuantity = product.maxQuantity
           ,minQuantity = product.minQuantity
           ,maxAmountPerCustomerDeepDiscount = product.maxAmountPerCustomerDeepDiscount
           ,amountUserCanBuyDeepDiscount = product.amountUserCanBuyDeepDiscount
           ,impressionContentId = product.impressionContentId
           ,isUsedForPromocoins = product.isUsedForPromocoins
           ,promocoinsInfo = product.promocoinsInfo
           ,sapUid = product.sapUid
           ,isSizable = product.isSizable
        )
    }
}
