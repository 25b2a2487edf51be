/*
 * Builds the analytics parameters for one cart product from its constructor values, all passed to
 * the inherited putIfNotEmpty while the object is constructed. Context values such as block, list,
 * trigger, availability and boost data are written at the top level under snake_case keys. Product
 * facts and vendorId are first gathered into a local map, and that map is then added as a single
 * value under product_params. Boolean inputs are turned into 1 or 0, and prices are clamped at
 * zero before they are passed on. equals, hashCode and toString cover the constructor properties
 * only, so instances compare by those values without regard to EventParams state.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.common.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.analytics2api.reporters.boosting.BoostingType

/**
 * Only productId and productName are non-null. Every other value may be null, and all of them
 * default to null except productCode and skuId, which must be passed explicitly, even if as null.
 */
class CartProductTrackable(
    val productId: String,
    val productCode: String?,
    val skuId: String?,
    val productName: String,
    val productCategory: String? = null,
    val options: String? = null,
    val price: Double? = null,
    val finalPrice: Double? = null,
    val discount: String? = null,
    val quantity: Int? = null,
    val rating: Float? = null,
    val reviewsCount: Int? = null,
    val position: Int? = null,
    val coupon: String? = null,
    val currency: String? = null,
    val labels: String? = null,

    val isPersonalPrice: Boolean? = null,
    val shopAvailability: Boolean? = null,
    val storageAvailability: Boolean? = null,
    val isMarketplace: Boolean? = null,
    val blockId: String? = null,
    val blockLayout: String? = null,
    val blockName: String? = null,
    val blockOrder: Int? = null,
    val blockType: String? = null,
    val from: String? = null,
    val impressionNumber: Int? = null,
    val isCvm: Boolean? = null,
    val listId: String? = null,
    val itemListName: String? = null,
    val triggerId: String? = null,
    val triggerName: String? = null,
    val triggerType: String? = null,

    val vendorId: String? = null,

    val boostType: BoostingType? = null
): EventParams() {
    /**
     * Compares field by field in declaration order and returns at the first mismatch. Nullable
     * fields match when both are null, and inherited EventParams content is not consulted.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartProductTrackable) return false

        if (productId != other.productId) return false
        if (productCode != other.productCode) return false
        if (skuId != other.skuId) return false
        if (productName != other.productName) return false
        if (productCategory != other.productCategory) return false
        if (options != other.options) return false
        if (price != other.price) return false
        if (finalPrice != other.finalPrice) return false
        if (discount != other.discount) return false
        if (quantity != other.quantity) return false
        if (rating != other.rating) return false
        if (reviewsCount != other.reviewsCount) return false
        if (position != other.position) return false
        if (coupon != other.coupon) return false
        if (currency != other.currency) return false
        if (labels != other.labels) return false
        if (isPersonalPrice != other.isPersonalPrice) return false
        if (shopAvailability != other.shopAvailability) return false
        if (storageAvailability != other.storageAvailability) return false
        if (isMarketplace != other.isMarketplace) return false
        if (blockId != other.blockId) return false
        if (blockLayout != other.blockLayout) return false
        if (blockName != other.blockName) return false
        if (blockOrder != other.blockOrder) return false
        if (blockType != other.blockType) return false
        if (from != other.from) return false
        if (impressionNumber != other.impressionNumber) return false
        if (isCvm != other.isCvm) return false
        if (listId != other.listId) return false
        if (itemListName != other.itemListName) return false
        if (triggerId != other.triggerId) return false
        if (triggerName != other.triggerName) return false
        if (triggerType != other.triggerType) return false
        if (vendorId != other.vendorId) return false
        if (boostType !== other.boostType) return false

        return true
    }

    /**
     * Folds each field into a running value with the multiplier 31, using 0 for a null field, so
     * it stays consistent with equals over the same fields. Int overflow simply wraps around. With
     * productId "a" (hash 97) and productCode null, the second step gives 31 * 97 + 0 = 3007.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + (productCode?.hashCode() ?: 0)
        result = 31 * result + (skuId?.hashCode() ?: 0)
        result = 31 * result + productName.hashCode()
        result = 31 * result + (productCategory?.hashCode() ?: 0)
        result = 31 * result + (options?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (finalPrice?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (reviewsCount?.hashCode() ?: 0)
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (coupon?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (isPersonalPrice?.hashCode() ?: 0)
        result = 31 * result + (shopAvailability?.hashCode() ?: 0)
        result = 31 * result + (storageAvailability?.hashCode() ?: 0)
        result = 31 * result + (isMarketplace?.hashCode() ?: 0)
        result = 31 * result + (blockId?.hashCode() ?: 0)
        result = 31 * result + (blockLayout?.hashCode() ?: 0)
        result = 31 * result + (blockName?.hashCode() ?: 0)
        result = 31 * result + (blockOrder?.hashCode() ?: 0)
        result = 31 * result + (blockType?.hashCode() ?: 0)
        result = 31 * result + (from?.hashCode() ?: 0)
        result = 31 * result + (impressionNumber?.hashCode() ?: 0)
        result = 31 * result + (isCvm?.hashCode() ?: 0)
        result = 31 * result + (listId?.hashCode() ?: 0)
        result = 31 * result + (itemListName?.hashCode() ?: 0)
        result = 31 * result + (triggerId?.hashCode() ?: 0)
        result = 31 * result + (triggerName?.hashCode() ?: 0)
        result = 31 * result + (triggerType?.hashCode() ?: 0)
        result = 31 * result + (vendorId?.hashCode() ?: 0)
        result = 31 * result + (boostType?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every constructor property as name=value, and a null value appears as the text null.
     */
    override fun toString(): String {
        return "CartProductTrackable(productId=$productId, productCode=$productCode, skuId=$skuId, productName=$productName, productCategory=$productCategory, options=$options, price=$price, finalPrice=$finalPrice, discount=$discount, quantity=$quantity, rating=$rating, reviewsCount=$reviewsCount, position=$position, coupon=$coupon, currency=$currency, labels=$labels, isPersonalPrice=$isPersonalPrice, shopAvailability=$shopAvailability, storageAvailability=$storageAvailability, isMarketplace=$isMarketplace, blockId=$blockId, blockLayout=$blockLayout, blockName=$blockName, blockOrder=$blockOrder, blockType=$blockType, from=$from, impressionNumber=$impressionNumber, isCvm=$isCvm, listId=$listId, itemListName=$itemListName, triggerId=$triggerId, triggerName=$triggerName, triggerType=$triggerType, vendorId=$vendorId, boostType=$boostType)"
    }

    /**
     * Runs after the superclass constructor and after the constructor properties are assigned, so
     * every value read here is already set.
     */
    init {
        // Boolean flags are reported as 1 / 0
        putIfNotEmpty(isPersonalPrice?.let { if (it) 1 else 0 }, "is_personal_price")
        putIfNotEmpty(shopAvailability?.let { if (it) 1 else 0 }, "is_shop_availability")
        putIfNotEmpty(storageAvailability?.let { if (it) 1 else 0 }, "is_storage_availability")
        putIfNotEmpty(isMarketplace?.let { if (it) 1 else 0 }, "is_marketplace")
        putIfNotEmpty(blockId, "block_id")
        putIfNotEmpty(blockLayout, "block_layout")
        putIfNotEmpty(blockName, "block_name")
        putIfNotEmpty(blockOrder, "block_order")
        putIfNotEmpty(blockType, "block_type")
        putIfNotEmpty(from, "from")
        putIfNotEmpty(impressionNumber, "impression_number")
        putIfNotEmpty(isCvm?.let { if (it) 1 else 0 }, "is_cvm")
        putIfNotEmpty(listId, "list_id")
        putIfNotEmpty(itemListName, "item_list_name")
        putIfNotEmpty(triggerId, "trigger_id")
        putIfNotEmpty(triggerName, "trigger_name")
        putIfNotEmpty(triggerType, "trigger_type")
        // Only the type value of the boost is reported, not the BoostingType object itself, and a
        // null boostType yields a null argument.
        putIfNotEmpty(boostType?.type, "boost_type")

        // Product-level keys share the ti_ prefix. They go into this separate map rather than the
        // top level, through the three-argument putIfNotEmpty form that takes the target map.
        val productParams = mutableMapOf<String, Any>()
        putIfNotEmpty(productId, "ti_id", productParams)
        putIfNotEmpty(productCode, "ti_sku", productParams)
        putIfNotEmpty(skuId, "ti_skuId", productParams)
        putIfNotEmpty(productName, "ti_name", productParams)
        putIfNotEmpty(productCategory, "ti_category", productParams)
        putIfNotEmpty(options, "ti_options", productParams)
        // Negative prices are clamped to zero before reporting, so -12.5 becomes 0.0 while 99.9
        // passes unchanged, and null stays null. The same applies to finalPrice on the next line.
        putIfNotEmpty(price?.coerceAtLeast(0.0), "ti_price", productParams)
        putIfNotEmpty(finalPrice?.coerceAtLeast(0.0), "ti_final_price", productParams)
        putIfNotEmpty(discount, "ti_discount", productParams)
        putIfNotEmpty(quantity, "ti_quantity", productParams)
        putIfNotEmpty(rating, "ti_rating", productParams)
        putIfNotEmpty(reviewsCount, "ti_reviews", productParams)
        putIfNotEmpty(position, "ti_position", productParams)
        putIfNotEmpty(coupon, "ti_coupon", productParams)
        putIfNotEmpty(currency, "ti_currency", productParams)
        putIfNotEmpty(labels, "ti_label", productParams)

        // vendorId goes into the product map under ti_vendorId, unlike the block and trigger
        // context values written to the top level earlier.
        putIfNotEmpty(vendorId, "ti_vendorId", productParams)
        // The filled product map is handed over last, after all ti_ entries are in it, as one
        // nested value under product_params. Whether an empty map is kept depends on
        // putIfNotEmpty.
        putIfNotEmpty(productParams, "product_params")
    }
}
