/*
 * Holds the catalog product model: Gson fills the annotated constructor fields from JSON, and
 * Android parceling copies the whole object between components. The companion's CREATOR and
 * writeToParcel form a hand-written binary format. It depends strictly on field order, and
 * nullable values carry a leading int marker. fillAfter must run after loading. It computes the
 * var fields (discount, rounded rating, id sets, availability flags, tag labels) from the loaded
 * data, and the read-only properties then present them with display defaults. fillAfter recurses
 * into variants, so nested goods get the same derivation.
 */
package ru.melvilor.dmbonus.model.goods

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.EnumSet
import kotlin.math.ceil
import kotlin.math.floor
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.commons.Available
import ru.melvilor.dmbonus.model.commons.Color
import ru.melvilor.dmbonus.model.commons.Details
import ru.melvilor.dmbonus.model.commons.Document
import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.model.commons.Picture
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.commons.Prices
import ru.melvilor.dmbonus.model.commons.Video
import ru.melvilor.dmbonus.model.giftcard.BasketGiftCard
import ru.melvilor.dmbonus.model.giftcard.GoodsError
import ru.melvilor.dmbonus.model.goods.size.SizeType

/**
 * Constructor parameter order matters. CREATOR calls this constructor positionally, so a new field
 * must go into the constructor, createFromParcel and writeToParcel at the same position. Most var
 * fields are derived values that fillAfter overwrites.
 */
data class Goods(
    val id: String,
    val productId: String? = null,

    var sizeType: SizeType? = null,

    val type: String? = null,
    val article: String? = null,
    val code: String? = null,
    val title: String? = null,
    val description: String? = null,
    val price: Price? = null,
    val delivery: GoodsDelivery? = null,
    @SerializedName("old_price") val oldPrice: Price? = null,
    val bonus: Double = 0.0,
    val rating: Float = 0F,
    @SerializedName("review_count") val reviewCount: Int = 0,
    var pictures: List<Picture>? = null,
    val labels: List<Label>? = null,
    var segments: List<String>? = null,
    val details: Details? = null,
    val categories: List<Category>? = null,
    val country: String? = null,
    val material: String? = null,
    val variants: List<Goods>? = null,
    val videos: List<Video>? = null,
    val documents: List<Document>? = null,
    val available: Available? = null,
    val promo: Boolean = false,
    val signs: List<String>? = null,
    val brands: List<Brand>? = null,
    val link: Link? = null,
    val box: Box? = null,

    var postponed: Boolean? = null,
    @SerializedName("parent_id") val parentId: String? = null,
    @SerializedName("giftCards") val giftCards: List<BasketGiftCard>? = null,

    @SerializedName("max_order_quantity") val maxOrderQuantity :              Int?  = null,

    /** Число, говорящее о том сколько мы можем максимально добавить в корзину
     */
    @SerializedName("maxQuantity") val maxQuantity: Int? = null,
    var quantity: Int = 0,
    var availableQuantity: Int = 0,
    @SerializedName("requestedQuantity") val requestedQuantity: Int = 0,
    val prices: Prices? = null,
    @SerializedName("pickup_available") val pickupAvailable: Boolean = false,
    val entity: Boolean = false,
    @SerializedName("promo_restricted") val promoRestricted: Boolean = false,
    @SerializedName("temperature_storage_mode") val temperatureStorageMode: Boolean = false,
    @SerializedName("vendor_id") val vendorId: String? = null,
    val vendor: Vendor? = null,
    /**
     * Варианты, допустимые у данного варианта
     */
    var realVariants: RealVariants = RealVariants.EMPTY,
    var perishable: Boolean = false,
    var hasDiscount: Boolean = false,
    var discount: Int? = null,
    var tagLabels: List<Label> = emptyList(),
    var firstLabelGenerated: Boolean = false,
    var roundRating: Float? = null,
    var goodIds: Set<String> = setOf(), // ids of the goods and its size variants
    var availableIds: Set<String> = setOf(), // warehouse codes and stores where the goods are available
    var availableAny: Boolean = true,
    var deletedFromSite: Boolean = false,
    var availableOnline: Boolean = true,
    var availableOffline: Boolean = true,
    var perishableOnlyOffline: Boolean = false,
    var deliveryFlags: EnumSet<DeliveryFlags> = EnumSet.noneOf(DeliveryFlags::class.java),
    val sizetable               : List<VariantSizes>? = null,
    @SerializedName("size_title")   val sizeTitle: String? = null,
    val error: GoodsError? = null,
    var customItemListName: String? = null,
) : Parcelable {
    // Every nullable value is encoded as an int marker, 0 for null and 1 for present, followed by
    // the value. The read helpers and write helpers below are mirror pairs and must stay in step.
    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Goods> {
            // The unchecked cast covers readSerializable for deliveryFlags, which only returns an
            // untyped Serializable.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = Goods(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(Goods::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GoodsDelivery.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readFloat(),
                parcel.readInt(),
                readNullableList(parcel, Picture.CREATOR),
                readNullableList(parcel, Label.CREATOR),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else Details.CREATOR.createFromParcel(parcel),
                readNullableList(parcel, Category.CREATOR),
                parcel.readString(),
                parcel.readString(),
                readNullableList(parcel, this),
                readNullableList(parcel, Video.CREATOR),
                readNullableList(parcel, Document.CREATOR),
                if (parcel.readInt() == 0) null else Available.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                readNullableList(parcel, Brand.CREATOR),
                if (parcel.readInt() == 0) null else Link.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Box>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                readNullableList(parcel, BasketGiftCard.CREATOR),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Prices.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else Vendor.CREATOR.createFromParcel(parcel),
                parcelableCreator<RealVariants>().createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                readList(parcel, Label.CREATOR),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                readGoodSet(parcel),
                readGoodSet(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as EnumSet<DeliveryFlags>,
                readNullableList(parcel, VariantSizes.CREATOR),
                parcel.readString(),
                if (parcel.readInt() == 0) null else GoodsError.CREATOR.createFromParcel(parcel),
                parcel.readString(),
            )

            // Returns an array of nulls of the requested size, as the Parcelable contract expects
            // for typed-array unparceling.
            override fun newArray(size: Int) = arrayOfNulls<Goods>(size)
        }

        // a zero marker means null, otherwise the size and the items follow
        private fun <T> readNullableList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T>? {
            if (parcel.readInt() == 0) return null
            return readList(parcel, creator)
        }

        /**
         * Reads a size followed by that many items, with no null marker. It is used directly for
         * the non-null tagLabels and via readNullableList for the others. For example, two labels
         * are stored as 2, label, label.
         */
        private fun <T> readList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T> {
            val size = parcel.readInt()
            val list = ArrayList<T>(size)
            for (i in 0 until size) {
                list.add(creator.createFromParcel(parcel))
            }
            return list
        }

        /**
         * Mirrors writeGoodSet by reading a count and then that many strings. LinkedHashSet keeps
         * them in the order they were written.
         */
        private fun readGoodSet(parcel: Parcel): Set<String> {
            val goodIdsSize = parcel.readInt()
            val goodIds = LinkedHashSet<String?>(goodIdsSize)
            repeat(goodIdsSize) {
                goodIds.add(parcel.readString())
            }
            @Suppress("UNCHECKED_CAST")
            return goodIds as Set<String>
        }

        /**
         * Writes the size and then each string in iteration order. Sets have no null marker
         * because goodIds and availableIds are non-null.
         */
        private fun writeGoodSet(parcel: Parcel, set: Set<String>) {
            parcel.writeInt(set.size)
            for (s in set) {
                parcel.writeString(s)
            }
        }

        /**
         * A null value writes only 0. Otherwise it writes 1 and then the object's own parcel data,
         * matching the marker check before each CREATOR call in createFromParcel.
         */
        private fun writeNullable(value: Parcelable?, parcel: Parcel, flags: Int) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                value.writeToParcel(parcel, flags)
            }
        }

        /**
         * Null writes a single 0. Otherwise it writes 1 and then the size-prefixed items, so an
         * empty list becomes 1, 0 and stays distinct from null after reading.
         */
        private fun writeNullableList(parcel: Parcel, flags: Int, list: List<Parcelable>?) {
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                writeList(parcel, flags, list)
            }
        }

        private fun writeList(parcel: Parcel, flags: Int, list: List<Parcelable>) {
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }

        /**
         * Null writes [0], true writes [1, 1] and false writes [1, 0]. The reader checks the first
         * int and only then reads the value int.
         */
        private fun writeNullableBoolean(parcel: Parcel, value: Boolean?) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (value) 1 else 0)
            }
        }

        /**
         * Same marker layout as the boolean helper: null writes [0], and for example 5 writes [1,
         * 5]. It is read back with the marker check in createFromParcel.
         */
        private fun writeNullableInt(parcel: Parcel, value: Int?) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }

        /**
         * Null writes [0]; otherwise it writes 1 followed by the float. It is used for
         * roundRating.
         */
        private fun writeNullableFloat(parcel: Parcel, value: Float?) {
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(value)
            }
        }
    }

    // Returns 0 because none of the written values includes file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here defines the parcel format and must match createFromParcel line for
    // line. Adding, removing or reordering a line requires the same change on the reading side.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(productId)
        // writeParcelable records the class along with the data and handles null itself, so the
        // reader uses readParcelable with a class loader and needs no marker here.
        parcel.writeParcelable(sizeType, flags)
        parcel.writeString(type)
        parcel.writeString(article)
        parcel.writeString(code)
        parcel.writeString(title)
        parcel.writeString(description)
        writeNullable(price, parcel, flags)
        writeNullable(delivery, parcel, flags)
        writeNullable(oldPrice, parcel, flags)
        parcel.writeDouble(bonus)
        parcel.writeFloat(rating)
        parcel.writeInt(reviewCount)
        writeNullableList(parcel, flags, pictures)
        writeNullableList(parcel, flags, labels)
        // writeStringList handles null itself, which is why segments and signs are read back with
        // createStringArrayList and have no extra marker.
        parcel.writeStringList(segments)
        writeNullable(details, parcel, flags)
        writeNullableList(parcel, flags, categories)
        parcel.writeString(country)
        parcel.writeString(material)
        writeNullableList(parcel, flags, variants)
        writeNullableList(parcel, flags, videos)
        writeNullableList(parcel, flags, documents)
        writeNullable(available, parcel, flags)
        parcel.writeInt(if (promo) 1 else 0)
        parcel.writeStringList(signs)
        writeNullableList(parcel, flags, brands)
        writeNullable(link, parcel, flags)
        writeNullable(box, parcel, flags)
        writeNullableBoolean(parcel, postponed)
        parcel.writeString(parentId)
        writeNullableList(parcel, flags, giftCards)
        writeNullableInt(parcel, maxOrderQuantity)
        writeNullableInt(parcel, maxQuantity)
        parcel.writeInt(quantity)
        parcel.writeInt(availableQuantity)
        parcel.writeInt(requestedQuantity)
        writeNullable(prices, parcel, flags)
        parcel.writeInt(if (pickupAvailable) 1 else 0)
        parcel.writeInt(if (entity) 1 else 0)
        parcel.writeInt(if (promoRestricted) 1 else 0)
        parcel.writeInt(if (temperatureStorageMode) 1 else 0)
        parcel.writeString(vendorId)
        writeNullable(vendor, parcel, flags)
        // realVariants is non-null, so it is written without a marker and read back directly
        // through parcelableCreator.
        realVariants.writeToParcel(parcel, flags)
        parcel.writeInt(if (perishable) 1 else 0)
        parcel.writeInt(if (hasDiscount) 1 else 0)
        writeNullableInt(parcel, discount)
        writeList(parcel, flags, tagLabels)
        parcel.writeInt(if (firstLabelGenerated) 1 else 0)
        writeNullableFloat(parcel, roundRating)
        writeGoodSet(parcel, goodIds)
        writeGoodSet(parcel, availableIds)
        parcel.writeInt(if (availableAny) 1 else 0)
        parcel.writeInt(if (deletedFromSite) 1 else 0)
        parcel.writeInt(if (availableOnline) 1 else 0)
        parcel.writeInt(if (availableOffline) 1 else 0)
        parcel.writeInt(if (perishableOnlyOffline) 1 else 0)
        // The EnumSet is written as a Serializable object, and the reader casts it back to
        // EnumSet<DeliveryFlags>.
        parcel.writeSerializable(deliveryFlags)
        writeNullableList(parcel, flags, sizetable)
        parcel.writeString(sizeTitle)
        writeNullable(error, parcel, flags)
        parcel.writeString(customItemListName)
    }

    // region PROPS
    val goodsId: String
        get() = id

    // Returns an empty string when title is null, so callers always get a non-null name.
    val goodsName: String
        get() = title ?: ""

    val goodsPrice: BigDecimal?
        get() = price?.price

    // Derives a per-unit price from the total in prices when quantity is non-zero and the total is
    // not zero. The division rounds half-up to two decimals. For example, a total of 299.99 with
    // quantity 3 gives 100.00. If the total is null, divide is skipped and the elvis falls back to
    // the unit price, or to zero when price is missing.
    val goodsPriceWithDiscount: BigDecimal
        get() {
            val unitPrice = goodsPrice ?: BigDecimal.ZERO
            if (quantity != 0 && totalGoodsPrice?.signum() != 0) {
                return totalGoodsPrice?.divide(BigDecimal(quantity), 2, RoundingMode.HALF_UP) ?: unitPrice
            }
            return unitPrice
        }

    private val totalGoodsPrice: BigDecimal?
        get() = prices?.totalPrice?.price

    // Falls back to "RUB" when price or its currency is missing.
    val goodsCurrency: String
        get() = price?.currency ?: "RUB"

    // Reads the half-step value computed in fillAfter, so it returns 0 until fillAfter has run.
    val goodsRating: Float
        get() = roundRating ?: 0f

    val goodsReviewCount: Int
        get() = reviewCount

    val goodsDiscount: Int
        get() = discount ?: 0

    // Only the first brand is used. It is null when brands is null or empty.
    val goodsBrand: Brand?
        get() = brands?.firstOrNull()

    val goodsBrandName: String
        get() = goodsBrand?.title ?: ""

    // Joins the labels not named "action", using each label's title or its name when the title is
    // empty. For example, a "tag" label titled "A" plus an untitled "new" gives "A; new". The
    // result is empty when labels is null.
    val goodLabels: String
        get() = labels?.filter { it.name != "action" }
            ?.map { if (it.title.isNullOrEmpty()) it.name else it.title }?.joinToString(separator = "; ") ?: ""

    // Mirror of goodLabels that keeps only the "action" labels, with the same title-or-name choice
    // and "; " separator.
    val goodPromoActions: String
        get() = labels?.filter { it.name == "action" }
            ?.map { if (it.title.isNullOrEmpty()) it.name else it.title }?.joinToString(separator = "; ") ?: ""

    // maxQuantity wins over maxOrderQuantity, and the value falls back to 30 when both are null.
    val realMaxQuantity: Int
        get() = maxQuantity ?: maxOrderQuantity ?: 30

    // Perishable goods count only when available online. Other goods count when available online
    // or offline, so a perishable item with only offline stock returns false.
    fun isProductAvailable(): Boolean = if (perishable) availableOnline else availableOnline || availableOffline

    // Returns the code, or an empty string when it is null.
    val sapId: String
        get() = code ?: ""
    // endregion

    fun fillAfter(region: String? = null, offset: Int? = null) {
        // Call order matters. generateDiscount reads hasDiscount, and goodIds and availableAny
        // read realVariants. perishableOnlyOffline reads perishable, availableOnline and
        // availableOffline, so each must be set before the step that uses it. This line empties
        // deliveryFlags on every call.
        deliveryFlags = EnumSet.noneOf(DeliveryFlags::class.java)
        hasDiscount = generateHasDiscount()
        // Nested variants get the same region but the default null offset, and they are processed
        // before RealVariants.from(this) runs.
        variants?.forEach { it.fillAfter(region) }
        // A missing title is what marks the goods as deleted from the site.
        deletedFromSite = title == null
        realVariants = RealVariants.from(this)
        // availableQuantity starts as a copy of quantity, so later changes to one do not affect
        // the other.
        availableQuantity = quantity
        perishable = generatePerishable()
        discount = generateDiscount()
        tagLabels = generateTagLabels()
        // Rounds the rating up to the next half step. For 3.2, the fraction 0.2 adds 0.5, giving
        // 3.5. For 3.5 the result stays 3.5, 3.7 rises to ceil 4.0, and a whole 3.0 stays
        // unchanged.
        val roundValue = rating.toDouble()
        var flooredValue = floor(roundValue).toFloat()
        val partDiff = rating - flooredValue
        if (partDiff > 0.5F) {
            flooredValue = ceil(roundValue).toFloat()
        } else if (partDiff > 0F && partDiff <= 0.5F) {
            flooredValue += 0.5F
        }
        roundRating = flooredValue
        goodIds = generateGoodIds()
        availableIds = fillAvailableIds()
        availableAny = fillAvailableAny(region)
        availableOnline = fillAvailableOnline(region)
        availableOffline = fillAvailableOffline(region)
        perishableOnlyOffline = generatePerishableOnlyOffline()

        if (offset == 0) {
            segments?.isEmpty() ?: true
        }
    }

    // Returns the sapId of the first available variant of the given type. It returns null when
    // that type has no variants or its available list is empty.
    fun getFirstRealVariantSapIdBy(type: RealVariants.Type): String? =
        realVariants[type].let { variant ->
            if (variant.hasVariants) variant.availableVariants.firstOrNull()?.sapId else null
        }

    // Mutates the label in place, filling a missing color or any missing text, background or
    // border part with fixed defaults. Because the same Label objects sit in labels, the change is
    // visible there too.
    private fun fillEmptyLabelColor(label: Label) {
        if (label.color == null) label.color = Color("#F72A16", "#FFFFFF", "#00FFFFFF")
        if (label.color?.text == null) label.color?.text = "#FFFFFF"
        if (label.color?.background == null) label.color?.background = "#F72A16"
        if (label.color?.border == null) label.color?.border = "#00FFFFFF"
    }

    // "tag" labels are kept only when titled. Any other label is kept when titled and not named
    // "new" or "exclusive", so titled "action" labels pass as well. Untitled labels are always
    // dropped, and each kept label gets its color defaults filled.
    private fun generateTagLabels(): List<Label> = mutableListOf<Label>().apply {
        labels?.forEach {
            if (it.name == "tag") {
                if (!it.title.isNullOrEmpty()) {
                    fillEmptyLabelColor(it)
                    add(it)
                }
            } else if (it.name != "new" && it.name != "exclusive" && !it.title.isNullOrEmpty()) {
                fillEmptyLabelColor(it)
                add(it)
            }
        }
    }

    // Collects the goods' own id plus each size variant's productId. A null productId adds an
    // empty string, and the set removes duplicates.
    private fun generateGoodIds(): Set<String> = mutableSetOf(id).apply {
        addAll(realVariants[RealVariants.Type.SIZE].variants?.map { it.productId ?: "" }.orEmpty())
    }

    // Merges the online warehouse codes with the non-null offline store entries into one set. A
    // missing availability section contributes nothing.
    private fun fillAvailableIds(): Set<String> = mutableSetOf<String>().apply {
        addAll(available?.online?.warehouseCodes.orEmpty())
        addAll(available?.offline?.stores?.filterNotNull().orEmpty())
    }

    // Returns false outright when price is null, when it is zero, or when no region is given.
    // Otherwise the goods count as available if they have warehouse codes, list the region in
    // regionIsoCodes, or have stores. For example, with none of those, a size variant that has
    // stores or warehouse codes still makes the result true.
    private fun fillAvailableAny(region: String?): Boolean =
        if (price?.price != null && price?.price?.signum() != 0 && region != null) {
            val onlineAvailable = available?.online?.warehouseCodes?.isNotEmpty() == true
            val offlineInRegion = available?.offline?.regionIsoCodes?.contains(region) == true
            val offlineInStores = available?.offline?.stores?.isNotEmpty() == true
            val placeAvailable = onlineAvailable || offlineInRegion || offlineInStores

            realVariants[RealVariants.Type.SIZE].variants?.let { sizeVariants ->
                if (sizeVariants.isEmpty()) {
                    placeAvailable
                } else {
                    sizeVariants.any { variant ->
                        variant.available?.offline?.stores?.isNotEmpty() == true ||
                        variant.available?.online?.warehouseCodes?.isNotEmpty() == true
                    }.let {
                        placeAvailable || it
                    }
                }
            } ?: placeAvailable
        } else false

    // Only requires region to be non-null; the region value itself is not compared here.
    private fun fillAvailableOnline(region: String?): Boolean =
        region != null && available?.online?.warehouseCodes?.isNotEmpty() == true

    // Requires the exact region string to appear in the offline regionIsoCodes list.
    private fun fillAvailableOffline(region: String?): Boolean =
        region != null && available?.offline?.regionIsoCodes?.contains(region) == true

    // True only for perishable goods that are available offline and not online.
    private fun generatePerishableOnlyOffline(): Boolean =
        perishable && availableOffline && !availableOnline

    // Perishability comes solely from the "perishable" entry in signs; null signs gives false.
    private fun generatePerishable(): Boolean =
        signs?.contains("perishable") == true

    // Computes 100 - price / oldPrice * 100 and truncates toward zero. For example, price 66.6 and
    // old price 100 give 33.4, which becomes 33. The result is 0 when hasDiscount is false or the
    // old price is missing or zero.
    private fun generateDiscount(): Int =
        if (hasDiscount && (oldPrice?.price?.signum() ?: 0) != 0) (100 - (price?.price?.toDouble() ?: 0.0) / (oldPrice?.price?.toDouble() ?: 0.0) * 100).toInt() else 0

    // A positive discountTotal in prices decides the answer directly. Otherwise a discount needs a
    // positive price strictly below oldPrice, with missing inner amounts treated as zero. A
    // missing price or oldPrice object yields false.
    private fun generateHasDiscount(): Boolean {
        val totalPrice = prices?.discountTotal?.price
        if (totalPrice != null && totalPrice > BigDecimal.ZERO ){
            return true
        }
        return price?.let { priceLocal ->
            oldPrice?.let { oldPriceLocal ->
                (priceLocal.price ?: BigDecimal.ZERO) > BigDecimal.ZERO &&
                    (priceLocal.price ?: BigDecimal.ZERO) < (oldPriceLocal.price ?: BigDecimal.ZERO)
            }
        } ?: false
    }

    // fillAfter resets this set to empty, and it is parceled as a Serializable EnumSet. Renaming
    // or reordering constants changes what earlier parcels deserialize to.
    enum class DeliveryFlags {
        REAL_EXPRESS_COURIER,
        REAL_EXPRESS_INSTORE,
        REAL_EXPRESS_UNAVAILABLE,

        COURIER_EXPRESS_COURIER,
        COURIER_COURIER,
        COURIER_UNAVAILABLE,

        STORE_INSTORE,
        STORE_PICKUP,
        STORE_UNAVAILABLE,

        POS_AVAILABLE,
        POS_UNAVAILABLE
    }

}
