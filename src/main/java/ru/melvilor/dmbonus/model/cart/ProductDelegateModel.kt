/*
 * Holds one cart product as an immutable value of ids, quantities, availability flags, BigDecimal
 * prices, variants and labels. Its two methods only read the nested variant data and size table to
 * report whether box or size choices exist.
 */
package ru.melvilor.dmbonus.model.cart

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import java.math.BigDecimal

/**
 * As a data class, equals, hashCode and copy use every constructor property; productIds is a Set,
 * so repeated ids collapse into one.
 */
data class ProductDelegateModel(
    val productId: String,
    val parentId: String? = null,
    val productIds: Set<ProductUniqueId>,
    val quantity: Int,
    val realMaxQuantity: Int,
    val realMinQuantity: Int?,
    val isPromo: Boolean,
    val code: String,
    val skuId: String,
    val vendorId: String,
    val postponed: Boolean,
    val availableAny: Boolean,
    val requestedQuantity: Int,
    val firstRealVariantSapIdBySize: String? = null,
    val sapId: String,
    val categories: List<String>,
    val deepDiscountAvailable: Boolean,
    val isPersonalPriceApplied: Boolean,
    val currency: String,
    val priceWithDiscount: BigDecimal,
    val price: BigDecimal?,
    val oldPrice: BigDecimal?,
    val discountTotal: BigDecimal,
    val deepDiscountPrice: BigDecimal?,
    val isFromMarketplace: Boolean,
    val isGlobalAvailable: Boolean,
    val availableOnline: Boolean,
    val availableOffline: Boolean,
    val variants: ProductModelDelegateAllVariantModel,
    val info: ProductDelegateProductInfoModel,
    val sizetable: List<VariantSizesModel>,
    val labels: List<Pair<String, String>>,
    val sings: List<String>?,
    val coupon: String? = null,
    val isRecommendation: Boolean,
    val impressionContentId: String?,
) {

    /**
     * True only when the box variant list holds at least one entry.
     */
    fun hasBoxes(): Boolean {
        return variants.boxVariants.allBoxVariants.isNotEmpty()
    }

    /**
     * Either source suffices: a non-empty size table gives true even with no size variants, and
     * the reverse also holds.
     */
    fun hasSizeVariants(): Boolean {
        return sizetable.isNotEmpty() || variants.sizeVariants.allSizeVariants.isNotEmpty()
    }
}
