/*
 * Models a catalogue, basket or order product that Gson fills from JSON and that passes between
 * Android components as a Parcelable. The unannotated `var` parameters at the start of the
 * constructor hold derived state. `fillAfter` computes that state from the raw fields: discount
 * flags, variant grouping through `RealVariants.from`, perishability, tag labels, rounded rating,
 * the id set and regional availability. Until `fillAfter` has run, getters that read the derived
 * state return only the constructor defaults. `fillAfter` recurses into `variants`, and
 * `fillDeepDiscountInfo` can later overwrite the deep-discount fields from another `Goods`.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.EnumSet
import java.util.LinkedHashSet

import kotlin.math.ceil
import kotlin.math.floor

import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.domain.legacy.model.basket.PricePerItem
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.commons.Attribute
import ru.melvilor.dmbonus.model.commons.Available
import ru.melvilor.dmbonus.model.commons.Color
import ru.melvilor.dmbonus.model.commons.Document
import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.commons.PriceWithBestVoucher
import ru.melvilor.dmbonus.domain.legacy.model.commons.Prices
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.domain.legacy.model.cumulativediscount.CumulativeDiscountUserLevelStatus
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.GoodsError
import ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup.CharacteristicsGroup
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.domain.legacy.model.goods.size.SizeType
import ru.melvilor.dmbonus.domain.legacy.model.promocode.PromocodeResponse

/**
 * As a data class, equality, `hashCode` and `copy` cover only the constructor parameters, and
 * Parcelize writes only those too. Body properties such as `fillAfterCalled` are therefore not
 * compared and not carried through a parcel.
 */
@Parcelize
data class Goods(
        var availableQuantity: Int = 0,
        var realVariants: RealVariants = RealVariants.EMPTY,
        var perishable: Boolean = false,
        var hasDiscount: Boolean = false,
        var discountForNewListing: Int? = null,
        var tagLabels: List<Label> = emptyList(),
        var roundRating: Float? = null,
        var goodIds: Set<ProductUniqueId> = emptySet(),
        var availableAny: Boolean = true,
        var deletedFromSite: Boolean = false,
        var availableOnline: Boolean = true,
        var availableOffline: Boolean = true,
        var perishableOnlyOffline: Boolean = false,
        var deliveryFlags: EnumSet<DeliveryFlags> = EnumSet.noneOf(DeliveryFlags::class.java),
        var sizeType: SizeType? = null,
        var customItemListName: String? = null,
        var deepDiscountPrice: Price? = null,
        var deepDiscountOldPrice: Price? = null,
        var cumulativeDiscountUserLevelStatus: CumulativeDiscountUserLevelStatus? = null,
        var isRecommendation: Boolean = false,
        @SerializedName("id") val id: String,
        @SerializedName("code") val code: String? = null, // sapId
        @SerializedName("skuId") val skuId: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("article") val article: String? = null,
        @SerializedName("attributes") val attributes: List<Attribute>? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("price") @Deprecated("Можно использовать prices.sale для каталога или prices.totalPrice в корзинеили prices.base для заказа (?)") val price: Price? = null,
        @SerializedName("old_price") @Deprecated("Можно использовать prices.old для каталога или prices.oldTotalPrice в корзине") val oldPrice: Price? = null,
        @SerializedName("final_price") @Deprecated("Можно использовать prices.final но пока страшно") val finalPrice: Price? = null,
        @SerializedName("prices") val prices: Prices? = null,
        @SerializedName("price_per_item") val pricePerItem: List<PricePerItem?>? = emptyList(),
        @SerializedName("bank_calculations") val bankCalculations: BankCalculationsResponse? = null,
        @SerializedName("priceWithBestVoucher") val priceWithBestVoucher: PriceWithBestVoucher? = null,
        @SerializedName("delivery") val delivery: GoodsDelivery? = null,
        @SerializedName("bonus") val bonus: Double = 0.0,
        @SerializedName("rating") val rating: Float = 0.0f,
        @SerializedName("review_count") val reviewCount: Int = 0,
        @SerializedName("questions_count") val questionsCount: Int? = null,
        @SerializedName("pictures") val pictures: List<PictureResponse>? = null,
        @SerializedName("labels") val labels: List<Label>? = null,
        @SerializedName("segments") val segments: List<String>? = null,
        @SerializedName("categories") val categories: List<Category>? = null,
        @SerializedName("categories_ids") val categoriesIds: List<String>? = null,
        @SerializedName("country") val country: String? = null,
        @SerializedName("material") val material: String? = null,
        @SerializedName("variants") val variants: List<Goods>? = null,
        @SerializedName("variations") val variations: List<Variation>? = emptyList(),
        @SerializedName("videos") val videos: List<Video>? = null,
        @SerializedName("documents") val documents: List<Document>? = null,
        @SerializedName("available") val available: Available? = null,
        @SerializedName("promo") val promo: Boolean = false,
        @SerializedName("promoted") val promoted: Boolean = false,
        @SerializedName("signs") val signs: List<String>? = null,
        @SerializedName("brands") val brands: List<Brand>? = null,
        @SerializedName("brandId") val brandId: String? = null,
        @SerializedName("collections") val collections: List<Brand>? = null,
        @SerializedName("link") val link: Link? = null,
        @SerializedName("box") val box: Box? = null,
        @SerializedName("parent_id") val parentId: String? = null,
        @SerializedName("is_personal_price_applied") val isPersonalPriceApplied: Boolean? = null,
        @SerializedName("applied_promo_code") val appliedPromoCode: String? = null,
        @SerializedName("quantity") var quantity: Int = 0,
        @SerializedName("requestedQuantity") val requestedQuantity: Int = 0,
        @SerializedName("max_order_quantity") val maxOrderQuantity: Int? = null,
        @SerializedName("min_order_quantity") val minOrderQuantity: Int? = null,
        @SerializedName("maxQuantity") val maxQuantity: Int? = null,
        @SerializedName("minQuantity") val minQuantity: Int? = null,
        @SerializedName("disabledQuantity") val disabledQuantity: Int = 0,
        @SerializedName("vendor_id") val vendorId: String? = null,
        @SerializedName("vendor") val vendor: Vendor? = null,
        @SerializedName("sizetable") val sizetable: List<VariantSizes>? = null,
        @SerializedName("size_title") val sizeTitle: String? = null,
        @SerializedName("lowest_price_guarantee") val lowestPriceGuarantee: Boolean = false,
        @SerializedName("error") val error: GoodsError? = null,
        @SerializedName("site") val site: String? = "",
        @SerializedName("color") val color: String? = null,
        @SerializedName("manufacturer_size") val manufacturerSize: String? = null,
        @SerializedName("postponed") val postponed: Boolean? = null,
        @SerializedName("unit_price") val unitPrice: Price? = null,
        @SerializedName("basic_unit") val basicUnit: String? = null,
        @SerializedName("is_own_trademark") val isOwnTradeMark: Boolean? = null,
        @SerializedName("global_available") val isGlobalAvailable: Boolean = false,
        @SerializedName("group") val group: CharacteristicsGroup? = null,
        @SerializedName("deep_discount") val isInvolveDeepDiscount: Boolean? = false,
        @SerializedName("isArchived") val isArchived: Boolean? = false,
        @SerializedName("discount_percentage") var discountPercentage: Int? = null,
        @SerializedName("remaining_count") var remainingCount: Int? = null,
        @SerializedName("total_count") var totalCount: Int? = null,
        @SerializedName("amount_user_can_buy") var amountUserCanBuyDeepDiscount: Int? = null,
        @SerializedName("max_amount_per_customer") var maxAmountPerCustomerDeepDiscount: Int? = null,
        @SerializedName("price_with_voucher") val promocodes: List<PromocodeResponse>? = null,
        @SerializedName("is_from_marketplace") val isFromMarketplace: Boolean? = null,
        @SerializedName("isOutOfStock") val isOutOfStock: Boolean? = null,
        @SerializedName("hasBoostingCoef") val hasBoostingCoef: Boolean? = null,
        @SerializedName("isStencil") val isStencil: Boolean? = null,
        @SerializedName("retail_rocket_impression_id") val impressionContentId: String? = null,
        @SerializedName("sapUid") val sapUid: String? = null,
        @SerializedName("isSizable") val isSizable: Boolean = false,
        @SerializedName("usedToObtainCoins") val isUsedForPromocoins: Boolean = false,
        @SerializedName("coins") val promocoinsInfo: PromocoinsInfo? = null,
        @SerializedName("primaryAttributes") val primaryAttributes: PrimaryAttributes? = null,
) : Parcelable {

    // Set to true only by `fillAfter`. Because it lives in the class body, an unparcelled or
    // copied instance starts again with false.
    var fillAfterCalled = false

    // A null `isInvolveDeepDiscount` counts as not involved, and a null `remainingCount` counts as
    // 0. Both the flag and a positive stock are needed.
    fun deepDiscountAvailable() = isInvolveDeepDiscount == true && (remainingCount ?: 0) > 0

    fun getGoodsId() = this.id

    // A plain getter would compile to `getGoodsId()` and clash with the function above on the JVM.
    // The `JvmName` gives Java callers `goodsId()` instead.
    val goodsId: String
        @JvmName("goodsId") get() = id

    fun getSapId() = this.code.orEmpty()

    fun getGoodsName() = this.title.orEmpty()

    fun getGoodsPrice() = this.price?.price

    // Average unit price, found by dividing the basket total by `quantity` and rounding half-up to
    // 2 decimals. For example, a total of 100.00 with quantity 3 gives 33.33. If quantity is 0 or
    // the total is zero, it falls back to `price.price`, or zero when that is missing. A null
    // total also reaches the fallback, through the elvis.
    fun getGoodsPriceWithDiscount(): BigDecimal {
        val defaultReturnValue: BigDecimal = getGoodsPrice() ?: BigDecimal.ZERO
        return if (this.quantity != 0 && getTotalGoodsPrice()?.signum() != 0) {
            val amountValue = getTotalGoodsPrice()
            amountValue?.divide(BigDecimal(this.quantity), 2, RoundingMode.HALF_UP) ?: defaultReturnValue
        } else {
            defaultReturnValue
        }
    }

    // Falls back to "RUB" when `price` or its currency is missing.
    fun getGoodsCurrency() = this.price?.currency ?: "RUB"

    fun getGoodsDiscount() = this.discountPercentage ?: 0

    fun getGoodsBrand() = this.brands?.firstOrNull()

    fun getGoodsBrandName() = this.getGoodsBrand()?.title ?: ""

    fun getGoodsCollection() = this.collections?.firstOrNull()

    // `roundRating` stays null until `fillAfter`, so this reports 0 before then rather than the
    // raw `rating`.
    fun getGoodsRating() = roundRating ?: 0f

    fun getGoodsReviewCount() = reviewCount

    private fun getTotalGoodsPrice() = prices?.totalPrice?.price

    // Parses the first variant id as a number. Ids that are not numeric give null instead of
    // throwing.
    val analyticsId get() = runCatching { BigDecimal(getFirstVariantId()) }.getOrNull()

    // Each label is reduced to its name and title before going to the mapper. A null `labels` list
    // is passed on as null.
    fun getGoodLabels(): String = GoodsLabelsMapper.getLabels(
            this.labels?.map { GoodsLabelsMapper.Label(it.name, it.title) }
    )

    // Uses the same name and title projection as `getGoodLabels`, but asks the mapper for promo
    // actions instead.
    fun getGoodPromoActions(): String = GoodsLabelsMapper.getPromoActions(
            this.labels?.map { GoodsLabelsMapper.Label(it.name, it.title) }
    )

    // Takes `maxQuantity` first, then `maxOrderQuantity`, and falls back to a ceiling of 30 only
    // when both are null.
    fun getRealMaxQuantity(): Int = maxQuantity ?: maxOrderQuantity ?: 30

    val realMaxQuantity: Int
        // `JvmName` avoids a JVM clash with `getRealMaxQuantity()`, which a plain getter would
        // also compile to.
        @JvmName("realMaxQuantity") get() = getRealMaxQuantity()

    // Uses the same precedence as the maximum but has no default, so the result is null when both
    // fields are absent.
    fun getRealMinQuantity(): Int? = minQuantity ?: minOrderQuantity

    /**
     * first SizeVariant first available Variant id or variant id
     * */
    fun getFirstVariantId(): String {
        val size = realVariants.get(RealVariants.Type.SIZE)
        val variation = realVariants.get(RealVariants.Type.VARIATION)
        // Falls back in this order: available size ids, available variation ids, any size id, any
        // variation id, and finally this product's own id. Before `fillAfter`, `realVariants` is
        // `EMPTY`.
        return size.availableVariantsIdsSet.firstOrNull() ?: variation.availableVariantsIdsSet.firstOrNull() ?: size.variantsIdsSet.firstOrNull() ?: variation.variantsIdsSet.firstOrNull() ?: getGoodsId()
    }

    // Returns null when the variant type has no variants or when none of them is available.
    fun getFirstRealVariantSapIdBy(type: RealVariants.Type): String? {
        val variantType = realVariants.get(type)
        return if (variantType.hasVariants) {
            variantType.availableVariants.firstOrNull()?.getSapId()
        } else null
    }

    // Chooses the ids to load for the product card. With no available sizes or variations, every
    // size id comes first, followed by every variation id. When the selection is the parent, only
    // the available ids are returned. When an unavailable child is selected, it is put first,
    // ahead of the available ids. When an available child is selected, only that child is
    // returned.
    fun getVariantIdsForProductCard(selectedId: String, parentId: String): List<String> {
        val size = realVariants.get(RealVariants.Type.SIZE)
        val variation = realVariants.get(RealVariants.Type.VARIATION)
        val availableSizes = size.availableVariantsIdsSet
        val availableVariations = variation.availableVariantsIdsSet
        val sizesIds = size.variantsIdsSet
        val variationsIds = variation.variantsIdsSet
        return when {
            availableSizes.isEmpty() && availableVariations.isEmpty() -> sizesIds.toList() + variationsIds.toList()
            parentId == selectedId -> availableSizes.toList() + availableVariations.toList()
            parentId != selectedId -> {
                if (!availableSizes.contains(selectedId) && !availableVariations.contains(selectedId)) {
                    listOf(selectedId) + availableSizes.toList() + availableVariations.toList()
                } else {
                    return listOf(selectedId)
                }
            }
            else -> listOf(getFirstVariantId())
        }
    }

    // Filtering used by the older card. A "tag" label is kept when it has a title. "new" and
    // "exclusive" are always dropped. Any other label is kept only if it has a title and is not
    // "promo". Kept labels have their colours filled in place, so the same objects in `labels`
    // change too.
    private fun generateTagLabels(): List<Label> {
        val filtered = mutableListOf<Label>()
        labels?.forEach {
            when {
                it.name == "tag" && it.title.isNullOrEmpty().not() -> {
                    fillEmptyLabelColor(it)
                    filtered.add(it)
                }
                it.name == "new" || it.name == "exclusive" -> {
                    // do nothing
                }
                it.title.isNullOrEmpty().not() && it.name != "promo" -> {
                    fillEmptyLabelColor(it)
                    filtered.add(it)
                }
            }
        }
        return filtered
    }

    // Keeps every label without filtering, and fills missing colours in place, just as the older
    // variant does.
    fun generateTagLabelsNew(): List<Label> {
        val filtered = mutableListOf<Label>()
        labels?.forEach {
            when {
                else -> {
                    fillEmptyLabelColor(it)
                    filtered.add(it)
                }
            }
        }
        return filtered
    }

    // A positive `prices.discountTotal` is enough on its own. Otherwise a positive legacy `price`
    // must be below `oldPrice`: price 80 with old price 100 gives true, while equal values give
    // false.
    fun generateHasDiscount(): Boolean {
        return when {
            this.prices?.discountTotal != null &&
                (this.prices?.discountTotal?.price ?: BigDecimal.ZERO) > BigDecimal.ZERO -> {
                true
            }
            this.price != null && this.oldPrice != null &&
                (this.price?.price ?: BigDecimal.ZERO) > BigDecimal.ZERO -> {
                (this.price?.price ?: BigDecimal.ZERO) < (this.oldPrice?.price ?: BigDecimal.ZERO)
            }
            else -> {
                false
            }
        }
    }

    // Truncated percentage of the old total. For example, a discount of 25 on an old total of 120
    // gives 2500 / 120 = 20.83, which becomes 20. A missing or zero old total makes the division
    // throw `ArithmeticException`, and the method returns 0. It relies on `hasDiscount` being
    // computed first.
    private fun generateDiscountForNewListing(): Int {
        return try {
            if (hasDiscount) {
                (this.prices?.discountTotal?.price ?: BigDecimal.ZERO).multiply(BigDecimal(100)).divide(this.prices?.oldTotalPrice?.price ?: BigDecimal.ZERO, 0, RoundingMode.DOWN).toInt()
            } else {
                0
            }
        } catch (e: ArithmeticException) {
            0
        }
    }

    // The insertion-ordered set keeps this product's own id first and drops duplicate size
    // variants. A missing `skuId` becomes an empty string. It reads `realVariants`, so it must run
    // after `RealVariants.from`.
    private fun generateGoodIds(): Set<ProductUniqueId> {
        val result: MutableSet<ProductUniqueId> = LinkedHashSet<ProductUniqueId>()
        result.add(ProductUniqueId(this.id, this.skuId ?: ""))
        for (item: Goods in realVariants.get(RealVariants.Type.SIZE).variants) {
            result.add(ProductUniqueId(item.id, item.skuId ?: ""))
        }
        return result
    }

    private fun generatePerishable(): Boolean {
        // Perishable only when `signs` contains the exact value "perishable". A null list gives
        // false.
        return signs?.contains("perishable") == true
    }

    private fun fillAvailableAny(region: String?): Boolean {
        // A missing or zero price makes the product unavailable whatever its stock is.
        return if (this.price?.price != null && this.price?.price?.signum() != 0) {
            // Without a region, even stocked goods count as unavailable.
            if (region == null) return false

            val hasAvailableWarehouse = !available?.online?.warehouseCodes.isNullOrEmpty()

            val hasAvailableOfflineRegion = available?.offline?.regionIsoCodes?.contains(region) == true

            val hasAvailableStore = !available?.offline?.stores.isNullOrEmpty()

            // Also counts any size variant that has offline stores or online warehouse codes of
            // its own.
            val hasVariant = !realVariants.get(RealVariants.Type.SIZE).variants.isNullOrEmpty() &&
                realVariants.get(RealVariants.Type.SIZE).variants.any { variant ->
                    !variant.available?.offline?.stores.isNullOrEmpty() ||
                        !variant.available?.online?.warehouseCodes.isNullOrEmpty()
                }

            val hasAvailableVariant = hasAvailableOfflineRegion || hasAvailableStore
            hasAvailableWarehouse ||
                hasAvailableVariant ||
                hasVariant
        } else {
            false
        }
    }

    // The region only gates the null case. Otherwise any online warehouse code is enough, wherever
    // it is.
    private fun fillAvailableOnline(region: String?): Boolean {
        return when {
            region == null -> false
            this.available?.online?.warehouseCodes.isNullOrEmpty().not() -> true
            else -> false
        }
    }

    // True only when the region appears in the offline region ISO codes. Having stores but no such
    // code gives false.
    private fun fillAvailableOffline(region: String?): Boolean {
        return when {
            region == null -> false
            this.available?.offline?.regionIsoCodes.isNullOrEmpty().not() -> available?.offline?.regionIsoCodes?.contains(region) ?: false
            else -> false
        }
    }

    // Goods that `fillAfter` marked as deleted, because they had no title, are never reported as
    // unavailable.
    fun isGoodsNotAvailable(): Boolean = !availableAny && !deletedFromSite

    /** isGoodsNotAvailable() in the property form the goods card reads. */
    val isGoodsNotAvailable: Boolean
        // Gives Java the name `goodsNotAvailable()`, since the default getter name would clash
        // with the function above.
        @JvmName("goodsNotAvailable") get() = isGoodsNotAvailable()

    // Perishable goods count only online availability, while other goods count either channel.
    fun isProductAvailable(): Boolean = if (perishable) availableOnline else availableOnline || availableOffline

    // Reads `perishable` and both availability flags, so `fillAfter` computes it last.
    private fun generatePerishableOnlyOffline(): Boolean = perishable && availableOffline && !availableOnline

    // A non-empty size table is enough. Otherwise at least two size variants are needed, because a
    // single size is not a choice.
    fun hasSizes(): Boolean {
        return if (sizetable.isNullOrEmpty().not()) {
            true
        } else {
            realVariants.get(RealVariants.Type.SIZE).variants.size > 1
        }
    }

    // Rounds to half steps: a fraction above 0.5 goes up, a fraction in (0, 0.5] becomes .5, and
    // whole values stay unchanged. For example, 3.7 gives 4, 3.2 gives 3.5, 3.5 stays 3.5 and 4.0
    // stays 4.
    private fun roundRating(rating: Float): Float {
        val floor = floor(rating)
        val mod = rating - floor
        return when {
            mod > 0.5f -> ceil(rating)
            mod > 0f && mod <= 0.5f -> floor + 0.5f
            else -> floor
        }
    }

    // Заполнение пустых цветов для лейблов
    private fun fillEmptyLabelColor(label: Label) {
        // A missing colour object gets all three defaults. The checks that follow then fill each
        // remaining null part of an existing colour on its own. The label is changed in place.
        if (label.color == null) {
            label.color = Color(
                "#F72A16",
                "#FFFFFF",
                "#00FFFFFF"
            )
        }
        if (label.color?.text == null) {
            label.color?.text = "#FFFFFF"
        }
        if (label.color?.background == null) {
            label.color?.background = "#F72A16"
        }
        if (label.color?.border == null) {
            label.color?.border = "#00FFFFFF"
        }
    }

    // True for ids that carry the "unpublished_" prefix.
    fun isUnpublished() = this.id.startsWith(UNPUBLISHED_PREFIX)

    // Recomputes all derived state. The call order matters: `hasDiscount` is needed for the
    // percentage, and `realVariants` is needed for the ids and availability. The two availability
    // flags are needed for `perishableOnlyOffline`.
    fun fillAfter(region: String? = null, isProductCardNew: Boolean = false) {
        fillAfterCalled = true
        // Starts the flag set empty on every call.
        deliveryFlags = EnumSet.noneOf(DeliveryFlags::class.java)
        hasDiscount = generateHasDiscount()
        // Variants get the same region but always the default label mode.
        variants?.forEach {
            it.fillAfter(region)
        }
        // A missing title is what marks the product as deleted from the site.
        deletedFromSite = title == null
        realVariants = RealVariants.from(this)
        // Captures `quantity` at this moment. A later change to the mutable `quantity` does not
        // update it.
        availableQuantity = quantity
        perishable = generatePerishable()
        // Without a discount the previous value is kept, which is null on a fresh instance.
        if (hasDiscount) discountForNewListing = generateDiscountForNewListing()
        if (isProductCardNew) {
            tagLabels = generateTagLabelsNew()
        } else {
            tagLabels = generateTagLabels()
        }
        roundRating = roundRating(this.rating)
        goodIds = generateGoodIds()
        availableAny = fillAvailableAny(region)
        availableOnline = fillAvailableOnline(region)
        availableOffline = fillAvailableOffline(region)
        perishableOnlyOffline = generatePerishableOnlyOffline()
    }

    fun hasUnavailableGoods(): Boolean {
        // Counts units that were requested but neither delivered nor disabled. For example,
        // requested 5, quantity 3 and disabled 1 leaves 1, so the result is true.
        return (requestedQuantity - quantity - disabledQuantity) > 0
    }

    // Requires the goods not to be sizable and every variant to have type "default", with a
    // missing type counted as empty. A null variant list gives false. An empty list passes `all`,
    // so it gives true.
    fun isDimensionlessSingleVariant() = isSizable.not() && variants?.all { it.type.orEmpty() == DIMENSIONLESS_TYPE } == true

    // Copies the deep-discount counters and percentage from the other goods. That goods' `price`
    // and `oldPrice` go into the deep-discount price fields, so this product's own `price` and
    // `oldPrice` stay unchanged.
    fun fillDeepDiscountInfo(deepDiscountGoods: Goods) {
        maxAmountPerCustomerDeepDiscount = deepDiscountGoods.maxAmountPerCustomerDeepDiscount
        amountUserCanBuyDeepDiscount = deepDiscountGoods.amountUserCanBuyDeepDiscount
        discountPercentage = deepDiscountGoods.discountPercentage
        remainingCount = deepDiscountGoods.remainingCount
        totalCount = deepDiscountGoods.totalCount
        deepDiscountPrice = deepDiscountGoods.price
        deepDiscountOldPrice = deepDiscountGoods.oldPrice
    }

    // Members are grouped by channel, and each group has an unavailable member. `fillAfter` resets
    // the set to empty.
    enum class DeliveryFlags {
        COURIER_EXPRESS_COURIER,
        COURIER_COURIER,
        COURIER_UNAVAILABLE,

        STORE_INSTORE,
        STORE_PICKUP,
        STORE_UNAVAILABLE,

        POS_AVAILABLE,
        POS_UNAVAILABLE,

        REAL_EXPRESS_INSTORE,
        REAL_EXPRESS_COURIER,
        REAL_EXPRESS_UNAVAILABLE
    }

    companion object {
        /**
         * Variant type that `isDimensionlessSingleVariant` requires of every variant.
         */
        private const val DIMENSIONLESS_TYPE = "default"
        /**
         * Id prefix checked by `isUnpublished`.
         */
        private const val UNPUBLISHED_PREFIX = "unpublished_"
    }
}
