/*
 * Holds one basket snapshot built from JSON through Gson's SerializedName keys, plus three derived
 * properties (itemsIds, itemsHashIds, quantityTotal) that fillAfter rebuilds from items.
 * deleteItem edits items and then calls fillAfter, so the derived values stay in step with the
 * list. Parcelable is written by hand. writeToParcel emits every property in constructor order,
 * and Creator.createFromParcel reads them back in that same order, passing them as positional
 * constructor arguments. Any property that is added, removed or reordered must change in the
 * constructor, writeToParcel and Creator at the same position, or every later read is misaligned.
 */
package ru.melvilor.dmbonus.model.basket

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.text.ParseException
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.commons.Prices
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardResponse
import ru.melvilor.dmbonus.domain.legacy.model.goods.BankCalculations
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.basket.deliveryunavaliablereasons.DeliveryUnavailableReasons
import ru.melvilor.dmbonus.model.bonus.BonusCard

/**
 * items, id, bonusCard and the three derived properties are var, so an instance can change after
 * it is built. itemsIds, itemsHashIds and quantityTotal are only consistent with items after
 * fillAfter has run.
 */
data class BasketStatus(
    var id: String = "",
    val bonus: Double? = null,

    @SerializedName("bank_calculations") val bankCalculations: BankCalculations? = null,
    val fastCart: FastCart? = null,
    @SerializedName("bonus_card") var bonusCard: BonusCard? = null,
    val bonusStrategyEnabled: Boolean? = null,

    var items: List<Goods> = emptyList(),

    @SerializedName("courier_delivery")
    val courierDelivery: String? = null,
    val defaultDeliveryType: String? = null,
    @SerializedName("delivery_today") val deliveryToday: Boolean = false,
    val donationAmount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("express_courier_delivery_price") val expressCourierDeliveryPrice: Price? = null,
    @SerializedName("express_delivery") val expressDelivery: Boolean = false,
    @SerializedName("express_store_id") val expressStoreId: String? = null,

    @SerializedName("last_modified") val lastModified: Long? = null,
    @SerializedName("max_product_count") val maxProductCount: Int? = null,

    @SerializedName("minimal_courier_delivery_price") val minimalCourierDeliveryPrice: Price? = null,
    val offers: Offers? = null,
    @SerializedName("payment_types") val paymentTypes: List<String>? = null,
    @SerializedName("products_count_exceeded") val productsCountExceeded: Boolean = false,

    @SerializedName("delivery") val delivery: Delivery? = null,
    @SerializedName("group_delivery") val groupDelivery: List<GroupDelivery>? = null,
    @SerializedName("instore_delivery") val instoreDelivery: List<GroupDelivery>? = null,
    @SerializedName("alternate_delivery") val alternateDelivery: AlternateDeliveryResponse? = null,
    @SerializedName("delivery_threshold") val deliveryThreshold: DeliveryThreshold? = null,
    @SerializedName("express_delivery_availability") val expressDeliveryAvailability: BasketExpressDeliveryAvailability? = null,
    @SerializedName("instore_prepayment_threshold") val instorePrepaymentThreshold: Price? = null,

    val total: Price? = null,
    val prices: Prices? = null,
    val errors: List<BasketError?>? = null,
    @SerializedName("gift_cards") val giftCards: List<BasketGiftCardResponse>? = null,

    @SerializedName("middle_name_required_for_tc") val isMiddleNameRequired: Boolean? = null,
    val hint: GroupSmartHint? = null,
    val weight: Weight? = null,

    val availability: String = "none_by_threshold",

    @SerializedName("delivery_unavailable_reasons") val deliveryUnavailableReasons: List<DeliveryUnavailableReasons>? = null,
    @SerializedName("unavailable_reasons") val unavailableReasons: List<UnavailableReasonResponse>? = null,
    @SerializedName("order_fully_paid") val isOrderPaid: Boolean? = null,
    @SerializedName("appliedVouchers") val appliedVouchers: List<AppliedVouchersResponse>? = null,
    @SerializedName("instore_plus") val isInstorePlus: Boolean? = null,

    var itemsIds: List<String> = emptyList(),
    var itemsHashIds: Map<String, Goods> = emptyMap(),
    var quantityTotal: Int = 0
) : Parcelable {

    // Holds the Parcelable creator that Android needs and a default-constructed instance.
    companion object {
        /**
         * JvmField exposes CREATOR as a static field on BasketStatus, which is where the Android
         * Parcelable machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BasketStatus> = Creator()

        /**
         * Every property here has its default value, so availability is "none_by_threshold" and
         * isMinThresholReached returns false. Because several properties are var, this single
         * object is shared by everyone who reads EMPTY.
         */
        val EMPTY = BasketStatus()
    }

    // The Throws annotation declares the checked ParseException for Java callers; in this file it
    // can only come from the Goods and Delivery fillAfter calls.
    @Throws(ParseException::class)
    fun deleteItem(deletedGoods: Goods) {
        // The filter removes every item whose id matches, so duplicate ids are all removed at
        // once. An id that is not present leaves the list unchanged.
        items = items.filter { it.id != deletedGoods.id }
        // Recomputes the count, the id list and the id map, so they no longer include the removed
        // goods.
        fillAfter()
    }

    // Returns 0 because this object does not write file descriptors into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Can be called more than once. quantityTotal is reset first, so each call recounts instead of
    // adding to the previous total.
    @Throws(ParseException::class)
    fun fillAfter() {
        quantityTotal = 0
        items.forEach {
            it.fillAfter()
            // A postponed item with a nonzero requestedQuantity counts that number, an item with
            // quantity 0 counts as 1, and otherwise quantity is used. For example, a postponed
            // item with requestedQuantity 3, an item with quantity 0 and an item with quantity 2
            // give a total of 3+1+2=6.
            quantityTotal += if (it.postponed == true && it.requestedQuantity != 0) it.requestedQuantity else if (it.quantity == 0) 1 else it.quantity
        }
        itemsIds = items.map { it.id }
        // toMap keeps the last item for a repeated id, so the map can hold fewer entries than
        // items. itemsIds, by contrast, keeps the duplicates.
        itemsHashIds = items.map { it.id to it }.toMap()
        // Skipped when delivery is null.
        delivery?.fillAfter()
    }

    fun isMinThresholReached(): Boolean {
        // Only the exact string "available" counts as reached. Any other value, including the
        // default, gives false.
        return availability == "available"
    }

    // The order of writes is the wire format. The Creator reads positionally, so each write here
    // must match the read at the same position there.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Nullable primitives are written as a presence flag: 1 followed by the value, or 0 alone.
        // For example, a null bonus writes only 0, and the reader then skips readDouble.
        bonus?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        // writeParcelable records null by itself, so no separate presence flag is written for
        // these fields.
        dest.writeParcelable(bankCalculations, flags)

        fastCart?.let {
            dest.writeInt(1)
            // The nested object writes its fields inline, without a class name. The reader must
            // therefore call FastCart.CREATOR directly instead of readParcelable.
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        bonusCard?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        bonusStrategyEnabled?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
        // The count comes first so the reader knows how many elements follow. The reader unwraps
        // each element with !!.
        dest.writeInt(items.size)
        items.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(courierDelivery)
        dest.writeString(defaultDeliveryType)
        dest.writeInt(if (deliveryToday) 1 else 0)
        // BigDecimal is written with Java serialization, and the reader casts the result back to
        // BigDecimal.
        dest.writeSerializable(donationAmount)
        dest.writeParcelable(expressCourierDeliveryPrice, flags)
        dest.writeInt(if (expressDelivery) 1 else 0)
        dest.writeString(expressStoreId)

        lastModified?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        maxProductCount?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeParcelable(minimalCourierDeliveryPrice, flags)

        offers?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // writeStringList accepts null, and createStringArrayList on the read side returns null in
        // that case.
        dest.writeStringList(paymentTypes)
        dest.writeInt(if (productsCountExceeded) 1 else 0)
        dest.writeParcelable(delivery, flags)

        // Nullable lists use a presence flag, then the size, then each element written inline. A
        // null list writes 0, while an empty list writes 1 followed by 0.
        groupDelivery?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)

        instoreDelivery?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)

        alternateDelivery?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        deliveryThreshold?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        expressDeliveryAvailability?.let {
            dest.writeInt(1)
            // The enum is stored by its constant name and restored with valueOf, so the name read
            // back must match an existing constant.
            dest.writeString(it.name)
        } ?: dest.writeInt(0)

        dest.writeParcelable(instorePrepaymentThreshold, flags)
        dest.writeParcelable(total, flags)
        dest.writeParcelable(prices, flags)

        // errors can hold null entries, so each element gets its own 0/1 flag inside the list, on
        // top of the flag for the list itself.
        errors?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { error ->
                if (error == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    error.writeToParcel(dest, flags)
                }
            }
        } ?: dest.writeInt(0)

        giftCards?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> dest.writeParcelable(item, flags) }
        } ?: dest.writeInt(0)

        isMiddleNameRequired?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)

        hint?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        weight?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // availability is non-null and written as a plain string; the reader unwraps it with !!.
        dest.writeString(availability)

        deliveryUnavailableReasons?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)

        unavailableReasons?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)

        isOrderPaid?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)

        appliedVouchers?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)

        isInstorePlus?.let {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)

        // itemsIds is written as stored. The reader maps a null list back to emptyList.
        dest.writeStringList(itemsIds)

        // The map is written as a size followed by key/value pairs in iteration order. The reader
        // rebuilds it as a LinkedHashMap, which keeps that order.
        dest.writeInt(itemsHashIds.size)
        itemsHashIds.entries.forEach {
            dest.writeString(it.key)
            dest.writeParcelable(it.value, flags)
        }
        // quantityTotal is written last because it is the last constructor parameter, and it is
        // restored without running fillAfter again.
        dest.writeInt(quantityTotal)
    }

    class Creator : Parcelable.Creator<BasketStatus> {
        /**
         * Each argument is one read that mirrors the write at the same position. Flagged values
         * read an int first and only read the value when it is nonzero. Lists read a flag, then a
         * size, then that many elements. Inline objects use their CREATOR directly, and nullable
         * parcelables use readParcelable with this class's loader. A read with !! throws if a
         * string or element that was expected to be present comes back null.
         */
        override fun createFromParcel(parcel: Parcel): BasketStatus {
            return BasketStatus(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readParcelable(BasketStatus::class.java.classLoader),
                if (parcel.readInt() == 0) null else FastCart.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<BonusCard>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt().let { size -> ArrayList<Goods>(size).apply { repeat(size) { add(parcel.readParcelable<Goods>(BasketStatus::class.java.classLoader)!!) } } },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readSerializable() as BigDecimal,
                parcel.readParcelable(BasketStatus::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(BasketStatus::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcelableCreator<Offers>().createFromParcel(parcel),
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                parcel.readParcelable(BasketStatus::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<GroupDelivery>(size).apply { repeat(size) { add(GroupDelivery.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<GroupDelivery>(size).apply { repeat(size) { add(GroupDelivery.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else AlternateDeliveryResponse.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<DeliveryThreshold>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BasketExpressDeliveryAvailability.valueOf(parcel.readString()!!),
                parcel.readParcelable(BasketStatus::class.java.classLoader),
                parcel.readParcelable(BasketStatus::class.java.classLoader),
                parcel.readParcelable(BasketStatus::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<BasketError?>(size).apply { repeat(size) { add(if (parcel.readInt() == 0) null else BasketError.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<BasketGiftCardResponse>(size).apply { repeat(size) { add(parcel.readParcelable<BasketGiftCardResponse>(BasketStatus::class.java.classLoader)!!) } } },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<GroupSmartHint>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Weight>().createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<DeliveryUnavailableReasons>(size).apply { repeat(size) { add(parcelableCreator<DeliveryUnavailableReasons>().createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<UnavailableReasonResponse>(size).apply { repeat(size) { add(parcelableCreator<UnavailableReasonResponse>().createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt().let { size -> ArrayList<AppliedVouchersResponse>(size).apply { repeat(size) { add(AppliedVouchersResponse.CREATOR.createFromParcel(parcel)) } } },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.createStringArrayList() ?: emptyList(),
                parcel.readInt().let { size -> LinkedHashMap<String, Goods>(size).apply { repeat(size) { put(parcel.readString()!!, parcel.readParcelable<Goods>(BasketStatus::class.java.classLoader)!!) } } },
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size, for the framework to fill.
         */
        override fun newArray(size: Int): Array<BasketStatus?> {
            return arrayOfNulls(size)
        }
    }
}
