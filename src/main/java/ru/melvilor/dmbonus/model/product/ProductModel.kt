/*
 * Holds one catalog or cart product together with values derived from it, and carries it between
 * Android components as a Parcelable. The constructor takes the raw product fields, and the
 * mutable fields after them are computed in place by fillAfter from prices, labels, signs,
 * availability data and the region. fillAfter runs the same process on every nested variant first.
 * It then builds realVariants, which later steps read to collect ids and to judge availability.
 * writeToParcel and Creator.createFromParcel must keep the exact same field order and encoding,
 * because the parcel is read back by position only.
 */
package ru.melvilor.dmbonus.model.product

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.EnumSet
import kotlin.math.ceil
import kotlin.math.floor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.commons.Attribute
import ru.melvilor.dmbonus.model.commons.Available
import ru.melvilor.dmbonus.model.commons.Color
import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.commons.PriceWithBestVoucher
import ru.melvilor.dmbonus.domain.legacy.model.commons.Prices
import ru.melvilor.dmbonus.domain.legacy.model.cumulativediscount.CumulativeDiscountUserLevelStatus
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.Link
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.PromocoinsInfo
import ru.melvilor.dmbonus.domain.legacy.model.goods.VariantSizes
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.product.size.SizeType

/**
 * Derived fields such as hasDiscount, availableAny and tagLabels keep their default values until
 * fillAfter runs. quantity and the deep-discount fields are mutable, so the same instance may be
 * changed after it is built.
 */
data class ProductModel(
    val id: String,
    val code: String? = null,
    val skuId: String? = null,
    val vendorId: String? = null,
    val type: String? = null,
    val article: String? = null,
    val attributes: List<Attribute>? = null,
    val title: String? = null,
    val description: String? = null,
    @Deprecated("Можно использовать prices.sale для каталога или prices.totalPrice в корзине") val price: Price? = null,
    @Deprecated("Можно использовать prices.old для каталога или prices.oldTotalPrice в корзине") val oldPrice: Price? = null,
    val prices: Prices? = null,
    val priceWithBestVoucher: PriceWithBestVoucher? = null,
    val isPersonalPriceApplied: Boolean? = null,
    val reviewCount: Int = 0,
    val pictures: List<PictureResponse>? = null,
    val rating: Float = 0f,
    val bonus: Double = 0.0,
    val promo: Boolean = false,
    val categories: List<Category>? = null,
    val categoriesIds: List<String>? = null,
    val collections: List<Brand>? = null,
    val brands: List<Brand>? = null,
    val brandId: String? = null,
    val link: Link? = null,
    val labels: List<Label>? = null,
    val sizetable: List<VariantSizes>? = null,
    val sizeTitle: String? = null,
    val available: Available? = null,
    val variants: List<ProductModel>? = null,
    val box: ProductModelBox? = null,
    val signs: List<String>? = null,
    val postponed: Boolean? = null,
    var quantity: Int = 0,
    val requestedQuantity: Int = 0,
    val disabledQuantity: Int = 0,
    val maxOrderQuantity: Int? = null,
    val minOrderQuantity: Int? = null,
    val maxQuantity: Int? = null,
    val minQuantity: Int? = null,
    var maxAmountPerCustomerDeepDiscount: Int? = null,
    var amountUserCanBuyDeepDiscount: Int? = null,
    val impressionContentId: String? = null,
    val isInvolveDeepDiscount: Boolean? = false,
    var discountPercentage: Int? = null,
    var remainingCount: Int? = null,
    var totalCount: Int? = null,
    val isGlobalAvailable : Boolean = false,
    val isFromMarketplace : Boolean? = null,
    val isUsedForPromocoins: Boolean = false,
    val promocoinsInfo: PromocoinsInfo? = null,

    // we have to parcelize it to really parcelize whole model
    var availableQuantity: Int = 0,
    var realVariants: ProductModelRealVariants = ProductModelRealVariants.EMPTY,
    var perishable: Boolean = false,
    var hasDiscount: Boolean = false,
    var discount: Int? = null,
    var discountForNewListing: Int? = null,
    var tagLabels: List<Label> = listOf(),
    var roundRating: Float? = null,
    var goodIds: Set<ProductUniqueId> = setOf(),
    var availableAny: Boolean = true,
    var deletedFromSite: Boolean = false,
    var availableOnline: Boolean = true,
    var availableOffline: Boolean = true,
    var perishableOnlyOffline: Boolean = false,
    var deliveryFlags: EnumSet<Goods.DeliveryFlags> = EnumSet.noneOf(Goods.DeliveryFlags::class.java),
    var sizeType: SizeType? = null,
    var customItemListName: String? = null,
    var deepDiscountPrice: Price? = null,
    var deepDiscountOldPrice: Price? = null,
    var cumulativeDiscountUserLevelStatus: CumulativeDiscountUserLevelStatus? = null,
    var isRecommendation: Boolean = false,
    val sapUid: String? = null,
    val isSizable: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductModel> = Creator()

        /**
         * isUnpublished matches this prefix against the start of id.
         */
        private const val UNPUBLISHED_PREFIX = "unpublished_"
        /**
         * isDimensionlessSingleVariant compares each variant's type to this value, ignoring case.
         */
        private const val DIMENSIONLESS_TYPE = "default"
    }

    // Declared in the class body, so it is left out of the data-class equals, hashCode and copy.
    // writeToParcel does not write it either, so a model read back from a parcel starts with false
    // even if fillAfter ran on the sender.
    var fillAfterCalled = false

    // minQuantity takes precedence, and minOrderQuantity is used only when minQuantity is null. If
    // both are null, the result is null.
    fun getRealMinQuantity(): Int? = this.minQuantity ?: this.minOrderQuantity

    // Falls back in order: maxQuantity, then maxOrderQuantity, then 30. For example, with both
    // null the cap is 30, and with maxQuantity null and maxOrderQuantity = 5 it is 5.
    fun getRealMaxQuantity(): Int = this.maxQuantity ?: this.maxOrderQuantity ?: 30

    // The SAP id is the product code; empty when it has none.
    fun getSapId() = this.code.orEmpty()

    // Returns null when the variant group for type has no variants. It also returns null when the
    // group has variants but none of them are available.
    fun getFirstRealVariantSapIdBy(type: ProductModelRealVariants.Type): String? {
        return this.realVariants[type].let { variants ->
            if (variants.hasVariants) {
                variants.availableVariants.firstOrNull()?.getSapId()
            }
            else null
        }
    }

    // Works like getFirstRealVariantSapIdBy, but returns the variant's sapUid field instead of its
    // code.
    fun getFirstRealVariantSapUidBy(type: ProductModelRealVariants.Type): String? {
        return this.realVariants[type].let { variants ->
            if (variants.hasVariants) {
                variants.availableVariants.firstOrNull()?.sapUid
            }
            else null
        }
    }

    fun hasUnavailableGoods(): Boolean {
        // Counts what was requested but neither granted nor disabled. For example, requested 5,
        // quantity 3 and disabled 1 leaves 1, so the result is true. Requested 4, quantity 3 and
        // disabled 1 leaves 0, so the result is false.
        return requestedQuantity - quantity - disabledQuantity > 0
    }

    // Overwrites all seven deep-discount fields with the values from deepDiscountGoods, including
    // nulls. Any earlier deep-discount data is therefore fully replaced, not merged.
    fun fillDeepDiscountInfo(deepDiscountGoods: Goods) {
        maxAmountPerCustomerDeepDiscount = deepDiscountGoods.maxAmountPerCustomerDeepDiscount
        amountUserCanBuyDeepDiscount = deepDiscountGoods.amountUserCanBuyDeepDiscount
        discountPercentage = deepDiscountGoods.discountPercentage
        remainingCount = deepDiscountGoods.remainingCount
        totalCount = deepDiscountGoods.totalCount
        deepDiscountPrice = deepDiscountGoods.price
        deepDiscountOldPrice = deepDiscountGoods.oldPrice
    }

    // A null isInvolveDeepDiscount counts as false, and a null remainingCount counts as zero, so
    // either one makes the result false.
    fun deepDiscountAvailable() = isInvolveDeepDiscount == true && remainingCount.orZero() > 0

    // There are two ways to qualify. The first is a positive prices.discountTotal. The second is
    // the legacy pair where 0 < price < oldPrice. For example, price 750 with oldPrice 1000
    // qualifies, but price 1000 with oldPrice 1000 does not.
    fun generateHasDiscount(): Boolean = prices?.discountTotal != null && prices?.discountTotal?.price.orZero() > BigDecimal.ZERO ||
        price != null && oldPrice != null && price?.price.orZero() > BigDecimal.ZERO && price?.price.orZero() < oldPrice?.price.orZero()

    // Computes percent off from the legacy prices as 100 minus price/oldPrice·100, truncated by
    // toInt. For example, price 750 and oldPrice 1000 give 100 − 75 = 25. The result is 0 unless
    // hasDiscount is already set and oldPrice is positive.
    private fun generateDiscount(): Int = try {
        if (hasDiscount && oldPrice?.price.orZero() > BigDecimal.ZERO) {
            (100 - price?.price?.toDouble().orZero() / oldPrice?.price?.toDouble().orZero() * 100).toInt()
        } else 0
    } catch (e: ArithmeticException) {
        0
    }

    // Computes discountTotal as a percentage of oldTotalPrice, truncated. For example,
    // discountTotal 150 against oldTotalPrice 1000 gives 15. The result is 0 without hasDiscount
    // or without a positive oldTotalPrice.
    private fun generateDiscountForNewListing(): Int = try {
        if (hasDiscount && prices?.oldTotalPrice?.price.orZero() > BigDecimal.ZERO) {
            (prices?.discountTotal?.price?.toDouble().orZero() / prices?.oldTotalPrice?.price?.toDouble().orZero() * 100).toInt()
        } else 0
    } catch (e: ArithmeticException) {
        0
    }

    // Reads realVariants, so it must run after realVariants is built. The set holds this product's
    // (id, skuId) plus one entry per SIZE variant. A null skuId becomes an empty string. Entries
    // that compare equal are stored only once, as the set requires.
    private fun generateGoodIds(): Set<ProductUniqueId> {
        return setOf<ProductUniqueId>().toMutableSet().also { set ->
            set.add(ProductUniqueId(this@ProductModel.id, this@ProductModel.skuId.orEmpty()))

            realVariants[ProductModelRealVariants.Type.SIZE].variants.forEach { model ->
                set.add(ProductUniqueId(model.id, model.skuId.orEmpty()))
            }
        }
    }

    // A null signs list gives false.
    private fun generatePerishable(): Boolean = signs?.contains("perishable") == true

    // Both branches require a non-empty title. In effect, this keeps every titled label except
    // those named new, exclusive or promo, and a label named tag passes through the first branch.
    // The kept labels keep their original order.
    private fun generateTagLabels(): List<Label> {
        val list = mutableListOf<Label>()

        labels?.forEach {
            if (it.name == "tag" && !it.title.isNullOrEmpty()) {
                // Mutates the Label object itself, so the matching entry in labels gets the
                // default colors too.
                fillEmptyLabelColor(it)
                list.add(it)
            } else if (it.name != "new" && it.name != "exclusive" && !it.title.isNullOrEmpty() && it.name != "promo") {
                fillEmptyLabelColor(it)
                list.add(it)
            }
        }

        return list
    }

    // Unlike generateTagLabels, this keeps every label whatever its name or title. It still fills
    // in missing colors on the shared Label objects.
    fun generateTagLabelsNew(): List<Label> {
        val list = mutableListOf<Label>()
        labels?.forEach {
            fillEmptyLabelColor(it)
            list.add(it)
        }

        return list
    }

    // A missing color is replaced by a full default Color. Each of text, background and border is
    // then defaulted on its own, so a partly filled color keeps the parts it already has.
    private fun fillEmptyLabelColor(label: Label) {
        if (label.color == null) {
            label.color = Color("#F72A16", "#FFFFFF", "#00FFFFFF")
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

    // Rounds up to the next half step. 4.3 gives 4.5, 4.5 stays 4.5, 4.7 gives 5.0, and a whole
    // number such as 4.0 is unchanged.
    private fun roundRating(rating: Float): Float {
        val rest = rating - floor(rating.toDouble()).toFloat()
        return when {
            rest > 0.5f -> ceil(rating.toDouble()).toFloat()
            rest > 0 && rest <= 0.5f -> floor(rating.toDouble()).toFloat() + 0.5f
            else -> floor(rating.toDouble()).toFloat()
        }
    }

    private fun fillAvailableAny(region: String?): Boolean {
        // Any product whose legacy price is null or zero is treated as unavailable, before the
        // region is even checked.
        return if (price?.price != null && price?.price?.signum() != 0) {
            if (region == null) return false
            // The product counts as available for the region if it has any online warehouse code,
            // or if the region is in the offline region codes, or if it has any offline store.
            // Only the region-code check uses the region value.
            val availableForRegion = !available?.online?.warehouseCodes.isNullOrEmpty()
                || available?.offline?.regionIsoCodes?.contains(region) == true
                || !available?.offline?.stores.isNullOrEmpty()
            val sizeVariants = realVariants[ProductModelRealVariants.Type.SIZE].variants
            // Once SIZE variants exist, any single variant with stores or warehouse codes makes
            // the product available, even if the product itself has neither.
            if (!sizeVariants.isNullOrEmpty()) {
                availableForRegion || sizeVariants.any {
                    !it.available?.offline?.stores.isNullOrEmpty()
                        || !it.available?.online?.warehouseCodes.isNullOrEmpty()
                }
            } else availableForRegion
        } else false
    }

    private fun fillAvailableOnline(region: String?): Boolean {
        // Requires a non-null region and a non-empty list of online warehouse codes. The region
        // value is not compared with anything here.
        return region != null && available != null && available?.online != null && available?.online?.warehouseCodes != null && available?.online?.warehouseCodes!!.isNotEmpty()
    }

    private fun fillAvailableOffline(region: String?): Boolean {
        // True only when the region appears in available.offline.regionIsoCodes. A null available,
        // offline part or code list gives false.
        return region != null && available != null
                && available?.offline != null
                && (available?.offline?.regionIsoCodes != null
                && available?.offline?.regionIsoCodes?.contains(region)!!)
    }

    // Reads perishable, availableOffline and availableOnline, so fillAfter must compute all three
    // first.
    private fun generatePerishableOnlyOffline(): Boolean {
        return perishable && availableOffline && !availableOnline
    }

    // A non-empty sizetable is enough on its own. Otherwise the product needs at least two SIZE
    // variants, because a single one does not count.
    fun hasSizes() = sizetable?.isNotEmpty() == true || realVariants[ProductModelRealVariants.Type.SIZE].variants.size > 1

    // A null variants list gives false. An empty list passes the all() check, so it returns true
    // when isSizable is false. A variant with a null type does not match DIMENSIONLESS_TYPE.
    fun isDimensionlessSingleVariant(): Boolean =
        variants?.all { it.type.equals(DIMENSIONLESS_TYPE, true) }?.let { it && !isSizable } == true

    // A product with a null title is marked deletedFromSite by fillAfter, so it is never reported
    // as not available.
    fun isGoodsNotAvailable(): Boolean = !availableAny && !deletedFromSite

    fun isUnpublished(): Boolean = id.startsWith(UNPUBLISHED_PREFIX)

    // Recomputes every derived field in place. Call it again after changing the source fields or
    // when the region changes. The steps run in a fixed order, because later steps read fields set
    // by earlier ones.
    fun fillAfter(
        region: String? = null,
        isProductCardNew: Boolean = false,
    ) {
        fillAfterCalled = true
        // Resets the delivery flags to an empty set on every call, so flags from an earlier fill
        // do not carry over.
        deliveryFlags = EnumSet.noneOf(Goods.DeliveryFlags::class.java)

        hasDiscount = generateHasDiscount()
        // Each nested variant is filled before realVariants is derived. Variants get the same
        // region, but always use the default card mode.
        this.variants?.forEach {
            it.fillAfter(region)
        }
        deletedFromSite = this.title == null
        // generateGoodIds, fillAvailableAny and hasSizes all read SIZE variants from realVariants,
        // so this line must come before them.
        realVariants = ProductModelRealVariants.from(this)
        availableQuantity = quantity
        perishable = generatePerishable()
        // When there is no discount, discount and discountForNewListing are not reset, so they
        // keep whatever values they had before.
        if (hasDiscount) {
            discount = generateDiscount()
            discountForNewListing = generateDiscountForNewListing()
        }
        tagLabels = if (isProductCardNew) generateTagLabelsNew() else generateTagLabels()
        roundRating = roundRating(rating)
        goodIds = generateGoodIds()
        availableAny = fillAvailableAny(region)
        // availableOnline and availableOffline must be set before the next line, which combines
        // them with perishable.
        availableOnline = fillAvailableOnline(region)
        availableOffline = fillAvailableOffline(region)
        perishableOnlyOffline = generatePerishableOnlyOffline()
    }

    fun isProductAvailable() : Boolean{
        // Perishable goods count only online availability. Other goods are available if they can
        // be bought either online or offline.
        return if(perishable)
            availableOnline
        else
            availableOnline || availableOffline
    }
    override fun describeContents(): Int {
        return 0
    }

    // Every value is written in the exact order that Creator passes constructor arguments.
    // Reordering, adding or removing a write without the matching change in createFromParcel will
    // misread every field that follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(code)
        dest.writeString(skuId)
        dest.writeString(vendorId)
        dest.writeString(type)
        dest.writeString(article)
        // A nullable list is written as a flag, 0 for null or 1 otherwise, followed by its size
        // and each element. An empty list is written as 1 and 0, so it still reads back as empty,
        // not null.
        if (attributes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attributes.size)
            val attributes2 = attributes.iterator()
            while (attributes2.hasNext()) {
                dest.writeParcelable(attributes2.next(), flags)
            }
        }
        dest.writeString(title)
        dest.writeString(description)
        dest.writeParcelable(price, flags)
        dest.writeParcelable(oldPrice, flags)
        dest.writeParcelable(prices, flags)
        dest.writeParcelable(priceWithBestVoucher, flags)
        // A nullable Boolean takes one int when it is null and two ints when it has a value. null
        // is written as 0, true as 1 and 1, and false as 1 and 0.
        if (isPersonalPriceApplied == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isPersonalPriceApplied) 1 else 0)
        }
        dest.writeInt(reviewCount)
        if (pictures == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pictures.size)
            val pictures2 = pictures.iterator()
            while (pictures2.hasNext()) {
                dest.writeParcelable(pictures2.next(), flags)
            }
        }
        dest.writeFloat(rating)
        dest.writeDouble(bonus)
        dest.writeInt(if (promo) 1 else 0)
        if (categories == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            val categories2 = categories.iterator()
            while (categories2.hasNext()) {
                dest.writeParcelable(categories2.next(), flags)
            }
        }
        // writeStringList writes null lists itself, so no flag is written here.
        // createStringArrayList reads it back on the other side.
        dest.writeStringList(categoriesIds)
        if (collections == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(collections.size)
            val collections2 = collections.iterator()
            while (collections2.hasNext()) {
                dest.writeParcelable(collections2.next(), flags)
            }
        }
        if (brands == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(brands.size)
            val brands2 = brands.iterator()
            while (brands2.hasNext()) {
                dest.writeParcelable(brands2.next(), flags)
            }
        }
        dest.writeString(brandId)
        dest.writeParcelable(link, flags)
        if (labels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(labels.size)
            val labels2 = labels.iterator()
            while (labels2.hasNext()) {
                dest.writeParcelable(labels2.next(), flags)
            }
        }
        if (sizetable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sizetable.size)
            val sizetable2 = sizetable.iterator()
            while (sizetable2.hasNext()) {
                dest.writeParcelable(sizetable2.next(), flags)
            }
        }
        dest.writeString(sizeTitle)
        dest.writeParcelable(available, flags)
        if (variants == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(variants.size)
            val variants2 = variants.iterator()
            while (variants2.hasNext()) {
                // Variants are written inline by calling writeToParcel recursively, without a
                // class name. Creator reads them back by calling CREATOR directly.
                variants2.next().writeToParcel(dest, flags)
            }
        }
        dest.writeParcelable(box, flags)
        dest.writeStringList(signs)
        if (postponed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (postponed) 1 else 0)
        }
        dest.writeInt(quantity)
        dest.writeInt(requestedQuantity)
        dest.writeInt(disabledQuantity)
        if (maxOrderQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxOrderQuantity)
        }
        if (minOrderQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minOrderQuantity)
        }
        if (maxQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxQuantity)
        }
        if (minQuantity == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minQuantity)
        }
        if (maxAmountPerCustomerDeepDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because this is a mutable var property, which Kotlin cannot
            // smart-cast after the null check.
            dest.writeInt(maxAmountPerCustomerDeepDiscount!!)
        }
        if (amountUserCanBuyDeepDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(amountUserCanBuyDeepDiscount!!)
        }
        dest.writeString(impressionContentId)
        if (isInvolveDeepDiscount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isInvolveDeepDiscount) 1 else 0)
        }
        if (discountPercentage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discountPercentage!!)
        }
        if (remainingCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(remainingCount!!)
        }
        if (totalCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalCount!!)
        }
        dest.writeInt(if (isGlobalAvailable) 1 else 0)
        if (isFromMarketplace == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFromMarketplace) 1 else 0)
        }
        dest.writeInt(if (isUsedForPromocoins) 1 else 0)
        dest.writeParcelable(promocoinsInfo, flags)

        // The fields that fillAfter computes are written as well. A model read from a parcel
        // therefore keeps its derived values without calling fillAfter again.
        dest.writeInt(availableQuantity)
        realVariants.writeToParcel(dest, flags)
        dest.writeInt(if (perishable) 1 else 0)
        dest.writeInt(if (hasDiscount) 1 else 0)
        if (discount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discount!!)
        }
        if (discountForNewListing == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discountForNewListing!!)
        }

        // tagLabels is non-nullable, so it is written as its size and elements, with no null flag.
        dest.writeInt(tagLabels.size)
        val tagLabels2 = tagLabels.iterator()
        while (tagLabels2.hasNext()) {
            dest.writeParcelable(tagLabels2.next(), flags)
        }

        if (roundRating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(roundRating!!)
        }
        // goodIds follows the same size-then-elements layout as tagLabels.
        dest.writeInt(goodIds.size)
        goodIds.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(if (availableAny) 1 else 0)
        dest.writeInt(if (deletedFromSite) 1 else 0)
        dest.writeInt(if (availableOnline) 1 else 0)
        dest.writeInt(if (availableOffline) 1 else 0)
        dest.writeInt(if (perishableOnlyOffline) 1 else 0)
        // The EnumSet uses Java serialization and is read back with readSerializable and a cast.
        dest.writeSerializable(deliveryFlags)
        dest.writeParcelable(sizeType, flags)
        dest.writeString(customItemListName)
        dest.writeParcelable(deepDiscountPrice, flags)
        dest.writeParcelable(deepDiscountOldPrice, flags)
        dest.writeParcelable(cumulativeDiscountUserLevelStatus, flags)
        dest.writeInt(if (isRecommendation) 1 else 0)
        dest.writeString(sapUid)
        dest.writeInt(if (isSizable) 1 else 0)
    }

    // Reads fields strictly by position, passing them to the constructor in parameter order. This
    // must mirror writeToParcel exactly.
    class Creator : Parcelable.Creator<ProductModel> {
        /**
         * id is never null when written, so the first string read is expected to be non-null.
         */
        override fun createFromParcel(source: Parcel): ProductModel = ProductModel(
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) {
                null
            } else {
                // count comes from the size that writeToParcel wrote just after the presence flag.
                val count = source.readInt()
                val _attributes = ArrayList<Attribute>(count)
                for (i in 0 until count) {
                    // Elements that read back as null are skipped, so the list can end up shorter
                    // than count.
                    source.readParcelable<Attribute>(ProductModel::class.java.classLoader)?.let { _attributes.add(it) }
                }
                _attributes
            },
            source.readString(),
            source.readString(),
            source.readParcelable(ProductModel::class.java.classLoader),
            source.readParcelable(ProductModel::class.java.classLoader),
            source.readParcelable(ProductModel::class.java.classLoader),
            source.readParcelable(ProductModel::class.java.classLoader),
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readInt(),
            if (source.readInt() == 0) {
                null
            } else {
                val count = source.readInt()
                val _pictures = ArrayList<PictureResponse>(count)
                for (i in 0 until count) {
                    source.readParcelable<PictureResponse>(ProductModel::class.java.classLoader)?.let { _pictures.add(it) }
                }
                _pictures
            },
            source.readFloat(),
            source.readDouble(),
            source.readInt() != 0,
            if (source.readInt() == 0) {
                null
            } else {
                val count = source.readInt()
                val _categories = ArrayList<Category>(count)
                for (i in 0 until count) {
                    source.readParcelable<Category>(ProductModel::class.java.classLoader)?.let { _categories.add(it) }
                }
                _categories
            },
            source.createStringArrayList(),
            if (source.readInt() == 0) {
                null
            } else {
                val count = source.readInt()
                val _collections = ArrayList<Brand>(count)
                for (i in 0 until count) {
                    source.readParcelable<Brand>(ProductModel::class.java.classLoader)?.let { _collections.add(it) }
                }
                _collections
            },
            if (source.readInt() == 0) {
                null
            } else {
                val count = source.readInt()
                val _brands = ArrayList<Brand>(count)
                for (i in 0 until count) {
                    source.readParcelable<Brand>(ProductModel::class.java.classLoader)?.let { _brands.add(it) }
                }
                _brands
            },
            source.readString(),
            source.readParcelable(ProductModel::class.java.classLoader),
            if (source.readInt() != 0) {
                val count = source.readInt()
                val _labels = ArrayList<Label>(count)
                for (i in 0 until count) {
                    source.readParcelable<Label>(ProductModel::class.java.classLoader)?.let { _labels.add(it) }
                }
                _labels
            } else null,
            if (source.readInt() == 0) {
                null
            } else {
                val count = source.readInt()
                val _sizetable = ArrayList<VariantSizes>(count)
                for (i in 0 until count) {
                    source.readParcelable<VariantSizes>(ProductModel::class.java.classLoader)?.let { _sizetable.add(it) }
                }
                _sizetable
            },
            source.readString(),
            source.readParcelable(ProductModel::class.java.classLoader),
            if (source.readInt() == 0) {
                null
            } else {
                val count = source.readInt()
                val _variants = ArrayList<ProductModel>(count)
                for (i in 0 until count) {
                    // Reads nested variants with the same creator, mirroring the inline recursive
                    // write.
                    _variants.add(CREATOR.createFromParcel(source))
                }
                _variants
            },
            source.readParcelable(ProductModel::class.java.classLoader),
            source.createStringArrayList(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readInt(),
            source.readInt(),
            source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readInt() != 0,
            source.readParcelable(ProductModel::class.java.classLoader),
            source.readInt(),
            parcelableCreator<ProductModelRealVariants>().createFromParcel(source),
            source.readInt() != 0,
            source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readInt().let { count ->
                ArrayList<Label>(count).apply {
                    // tagLabels has no presence flag, so the leading int is already its size.
                    for (i in 0 until count) {
                        source.readParcelable<Label>(ProductModel::class.java.classLoader)?.let { add(it) }
                    }
                }
            },
            if (source.readInt() == 0) {
                null
            } else {
                // Reached only when the preceding flag is non-zero, matching how writeToParcel
                // writes roundRating.
                source.readFloat()
            },
            setOf<ProductUniqueId>().toMutableSet().also { set ->
                val n = source.readInt()
                // n is the goodIds size. Each entry read back as null is skipped, and equal
                // entries are stored only once.
                for (i in 0 until n) {
                    source.readParcelable<ProductUniqueId?>(ProductModel::class.java.classLoader)?.let {
                        set.add(it)
                    }
                }
            },
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readInt() != 0,
            source.readSerializable() as EnumSet<Goods.DeliveryFlags>,
            source.readParcelable(ProductModel::class.java.classLoader),
            source.readString(),
            source.readParcelable(ProductModel::class.java.classLoader),
            source.readParcelable(ProductModel::class.java.classLoader),
            source.readParcelable(ProductModel::class.java.classLoader),
            source.readInt() != 0,
            source.readString(),
            source.readInt() != 0,
        )

        /**
         * Returns an array of nulls for the framework to fill with parcelled models.
         */
        override fun newArray(size: Int): Array<ProductModel?> = arrayOfNulls(size)
    }
}
