/*
 * Describes one product for an analytics event. In init, each constructor argument is passed to
 * the inherited putIfNotEmpty under a snake_case key. The item's own fields go under "ti_" keys
 * into a nested ordered map, which is then stored as "product_params". Booleans become 1 or 0 and
 * money values are floored at zero before they are handed over. Because all mapping runs in init,
 * the parameters reflect the values at construction, and copy() builds a new instance that runs
 * init again. hashCode and toString are written by hand to mirror a layout that includes fields
 * this class always leaves null.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.product.trackable

import java.util.LinkedHashMap
import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.boosting.BoostingType

/**
 * Every argument defaults to null, so callers name only the fields they have.
 */
data class ProductTrackable(
    val listId: String? = null,
    val itemListName: String? = null,
    val isPersonalPrice: Boolean? = null,
    val isShopAvailability: Boolean? = null,
    val isStorageAvailability: Boolean? = null,
    val isMarketplace: Boolean? = null,
    val from: String? = null,
    val impressionNumber: Int? = null,
    val isCvm: Boolean? = null,
    val boostType: BoostingType? = null,
    val reasonUnavailable: String? = null,
    val triggerType: String? = null,
    val itemId: String? = null,
    val productId: String? = null,
    val sku: String? = null,
    val name: String? = null,
    val productCategory: String? = null,
    val option: String? = null,
    val price: Double? = null,
    val finalPrice: Double? = null,
    val discount: Double? = null,
    val coupon: String? = null,
    val quantity: Int? = null,
    val rating: Float? = null,
    val reviewsCount: Int? = null,
    val position: Int? = null,
    val currency: String? = null,
    val labels: String? = null,
    val vendorId: String? = null
) : EventParams() {
    /**
     * Flat event keys come first, then the nested product map. The third argument picks the
     * target: null for the flat keys, productParams for the item keys.
     */
    init {
        putIfNotEmpty(listId, "list_id", null)
        putIfNotEmpty(itemListName, "item_list_name", null)
        // A null flag stays null, true becomes 1 and false becomes 0. The same mapping is used for
        // the other Boolean flags below.
        putIfNotEmpty(isPersonalPrice?.let { if (it) 1 else 0 }, "is_personal_price", null)
        putIfNotEmpty(isShopAvailability?.let { if (it) 1 else 0 }, "is_shop_availability", null)
        putIfNotEmpty(isStorageAvailability?.let { if (it) 1 else 0 }, "is_storage_availability", null)
        putIfNotEmpty(isMarketplace?.let { if (it) 1 else 0 }, "is_marketplace", null)
        putIfNotEmpty(null, "block_id", null)
        putIfNotEmpty(null, "block_layout", null)
        putIfNotEmpty(null, "block_name", null)
        putIfNotEmpty(null, "block_order", null)
        putIfNotEmpty(null, "block_type", null)
        putIfNotEmpty(from, "from", null)
        putIfNotEmpty(impressionNumber, "impression_number", null)
        putIfNotEmpty(isCvm?.let { if (it) 1 else 0 }, "is_cvm", null)
        // Passes the type property of the boost, not the BoostingType value itself.
        putIfNotEmpty(boostType?.type, "boost_type", null)
        putIfNotEmpty(reasonUnavailable, "reason_unavailable", null)
        putIfNotEmpty(triggerType, "trigger_type", null)
        putIfNotEmpty(null, "filter_cnt", null)
        putIfNotEmpty(null, "filter_group_cnt", null)
        // LinkedHashMap keeps insertion order, so iterating the nested map yields ti_id first and
        // ti_vendorId last.
        val productParams = LinkedHashMap<String, Any>()
        putIfNotEmpty(itemId, "ti_id", productParams)
        putIfNotEmpty(productId, "ti_productId", productParams)
        putIfNotEmpty(sku, "ti_sku", productParams)
        putIfNotEmpty(null, "ti_skuId", productParams)
        putIfNotEmpty(name, "ti_name", productParams)
        putIfNotEmpty(productCategory, "ti_category", productParams)
        putIfNotEmpty(option, "ti_option", productParams)
        // Negative amounts are clamped, so -5.0 becomes 0.0 while 12.5 stays 12.5. A null price
        // stays null.
        putIfNotEmpty(price?.coerceAtLeast(0.0), "ti_price", productParams)
        putIfNotEmpty(finalPrice?.coerceAtLeast(0.0), "ti_final_price", productParams)
        putIfNotEmpty(discount?.coerceAtLeast(0.0), "ti_discount", productParams)
        putIfNotEmpty(coupon, "ti_coupon", productParams)
        putIfNotEmpty(quantity, "ti_quantity", productParams)
        putIfNotEmpty(rating, "ti_rating", productParams)
        putIfNotEmpty(reviewsCount, "ti_reviews", productParams)
        putIfNotEmpty(position, "ti_position", productParams)
        putIfNotEmpty(currency, "ti_currency", productParams)
        putIfNotEmpty(labels, "ti_label", productParams)
        putIfNotEmpty(vendorId, "ti_vendorId", productParams)
        // Put only after every ti_ key has been added, which makes product_params the last flat
        // key.
        putIfNotEmpty(productParams, "product_params", null)
    }

    // Always-null block, filter and skuId fields still take their slots in the hash.
    override fun hashCode(): Int {
        // Each null field counts as 0. The larger multipliers are powers of 31 that skip the
        // always-null slots. 887503681 is 31^6: one step for from plus five for the block keys.
        // 29791 is 31^3, covering the two filter keys, and 961 is 31^2, covering skuId.
        var result = listId?.hashCode() ?: 0
        result = result * 31 + (itemListName?.hashCode() ?: 0)
        result = result * 31 + (isPersonalPrice?.hashCode() ?: 0)
        result = result * 31 + (isShopAvailability?.hashCode() ?: 0)
        result = result * 31 + (isStorageAvailability?.hashCode() ?: 0)
        result = result * 31 + (isMarketplace?.hashCode() ?: 0)
        result = result * 887503681 + (from?.hashCode() ?: 0)
        result = result * 31 + (impressionNumber?.hashCode() ?: 0)
        result = result * 31 + (isCvm?.hashCode() ?: 0)
        result = result * 31 + (boostType?.hashCode() ?: 0)
        result = result * 31 + (reasonUnavailable?.hashCode() ?: 0)
        result = result * 31 + (triggerType?.hashCode() ?: 0)
        result = result * 29791 + (itemId?.hashCode() ?: 0)
        result = result * 31 + (productId?.hashCode() ?: 0)
        result = result * 31 + (sku?.hashCode() ?: 0)
        result = result * 961 + (name?.hashCode() ?: 0)
        result = result * 31 + (productCategory?.hashCode() ?: 0)
        result = result * 31 + (option?.hashCode() ?: 0)
        result = result * 31 + (price?.hashCode() ?: 0)
        result = result * 31 + (finalPrice?.hashCode() ?: 0)
        result = result * 31 + (discount?.hashCode() ?: 0)
        result = result * 31 + (coupon?.hashCode() ?: 0)
        result = result * 31 + (quantity?.hashCode() ?: 0)
        result = result * 31 + (rating?.hashCode() ?: 0)
        result = result * 31 + (reviewsCount?.hashCode() ?: 0)
        result = result * 31 + (position?.hashCode() ?: 0)
        result = result * 31 + (currency?.hashCode() ?: 0)
        result = result * 31 + (labels?.hashCode() ?: 0)
        result = result * 31 + (vendorId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints the always-null block, filter and skuId fields as literal null, and labels itemId as
     * id.
     */
    override fun toString(): String =
        "ProductTrackable(listId=$listId, itemListName=$itemListName, isPersonalPrice=$isPersonalPrice, " +
            "isShopAvailability=$isShopAvailability, isStorageAvailability=$isStorageAvailability, " +
            "isMarketplace=$isMarketplace, blockId=null, blockLayout=null, blockName=null, blockOrder=null, " +
            "blockType=null, from=$from, impressionNumber=$impressionNumber, isCvm=$isCvm, " +
            "boostType=$boostType, reasonUnavailable=$reasonUnavailable, triggerType=$triggerType, " +
            "filterCnt=null, filterGroupCnt=null, id=$itemId, productId=$productId, sku=$sku, skuId=null, " +
            "name=$name, productCategory=$productCategory, option=$option, price=$price, " +
            "finalPrice=$finalPrice, discount=$discount, coupon=$coupon, quantity=$quantity, " +
            "rating=$rating, reviewsCount=$reviewsCount, position=$position, currency=$currency, " +
            "labels=$labels, vendorId=$vendorId)"
}
