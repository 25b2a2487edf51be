/*
 * Holds one delivery option, filled by Gson from the JSON keys given in @SerializedName, and lets
 * Android pass it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must handle the same fields in the same order, because a parcel is a flat stream with no field
 * names. equals, hashCode and toString are written out by hand over the constructor properties
 * only.
 */
package ru.melvilor.dmbonus.domain.legacy.model.delivery

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.basket.Period
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData
import ru.melvilor.dmbonus.model.payment.PaymentMethod

/**
 * deliveryGlobalType falls back to INSTORE when a caller constructs the object without it.
 */
data class DeliveryTypeVariant(

        @SerializedName("stock_volume") val stockVolume: String?,

        val storeId: String?,

        @SerializedName("date") val date: String,

        @SerializedName("delivery_date") val deliveryDate: String?,

        @SerializedName("price") val price: Price,

        @SerializedName("period") val period: Period?,

        @SerializedName("courierMethod") val courierMethod: String?,

        @SerializedName("paymentMethods") var paymentMethods: List<PaymentMethod?>?,

        @SerializedName("items") val items: List<Goods>?,

        @SerializedName("availabilityInShopsList") val availabilityInShopsList: List<AvailabilityInShops>?,

        @SerializedName("stores") val stores: List<StoreData>?,

        var deliveryGlobalType: DeliveryGlobalType = DeliveryGlobalType.INSTORE

) : Parcelable {

    /**
     * Declared outside the constructor, so it is not parceled, compared, hashed or printed; a copy
     * restored from a parcel starts with false.
     */
    var isToday: Boolean = false

    // Nullable values are written with a leading presence flag (0 = null, 1 = present),
    // lists additionally with their size.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stockVolume)
        parcel.writeString(storeId)
        parcel.writeString(date)
        parcel.writeString(deliveryDate)
        // Price writes itself inline with no presence flag, so price must be non-null, and the
        // reader calls Price.CREATOR at the same position.
        price.writeToParcel(parcel, flags)
        period?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(courierMethod)
        // writeParcelable stores each element's class name before its data and writes a null entry
        // for a null element, so a list such as [card, null] goes out as 1, 2, card, null.
        paymentMethods?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { paymentMethod ->
                parcel.writeParcelable(paymentMethod, flags)
            }
        } ?: parcel.writeInt(0)
        // Goods, AvailabilityInShops and StoreData elements are written without class names, so
        // the reader must know the concrete type and calls each creator directly.
        items?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { good ->
                good.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        availabilityInShopsList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { availabilityInShops ->
                availabilityInShops.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        stores?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { storeData ->
                storeData.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        // The enum is stored by name; the reader turns it back with enumValueOf, which throws if
        // no constant has that name.
        parcel.writeString(deliveryGlobalType.name)
    }

    /**
     * Compares exactly the constructor properties that hashCode uses, so equal objects always hash
     * alike; lists are compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryTypeVariant) return false

        if (stockVolume != other.stockVolume) return false
        if (storeId != other.storeId) return false
        if (date != other.date) return false
        if (deliveryDate != other.deliveryDate) return false
        if (price != other.price) return false
        if (period != other.period) return false
        if (courierMethod != other.courierMethod) return false
        if (paymentMethods != other.paymentMethods) return false
        if (items != other.items) return false
        if (availabilityInShopsList != other.availabilityInShopsList) return false
        if (stores != other.stores) return false
        if (deliveryGlobalType != other.deliveryGlobalType) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, with 0 for a null field;
     * reassigning the var properties paymentMethods or deliveryGlobalType changes the hash of an
     * existing instance.
     */
    override fun hashCode(): Int {
        var result = stockVolume?.hashCode() ?: 0
        result = 31 * result + (storeId?.hashCode() ?: 0)
        result = 31 * result + date.hashCode()
        result = 31 * result + (deliveryDate?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + (period?.hashCode() ?: 0)
        result = 31 * result + (courierMethod?.hashCode() ?: 0)
        result = 31 * result + (paymentMethods?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (availabilityInShopsList?.hashCode() ?: 0)
        result = 31 * result + (stores?.hashCode() ?: 0)
        result = 31 * result + deliveryGlobalType.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeliveryTypeVariant(stockVolume=$stockVolume, storeId=$storeId, date=$date, deliveryDate=$deliveryDate, price=$price, period=$period, courierMethod=$courierMethod, paymentMethods=$paymentMethods, items=$items, availabilityInShopsList=$availabilityInShopsList, stores=$stores, deliveryGlobalType=$deliveryGlobalType)"
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryTypeVariant> {
        override fun createFromParcel(parcel: Parcel): DeliveryTypeVariant {
            return DeliveryTypeVariant(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                Price.CREATOR.createFromParcel(parcel),
                parcel.readInt().takeIf { it != 0 }?.let { Period.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { mutableListOf<PaymentMethod?>().apply {
                    // Reads the count, then that many entries; readParcelable needs a class loader
                    // to build the stored class, here the one that loaded DeliveryTypeVariant.
                    // Lists come back as mutable lists behind the read-only List type.
                    repeat(parcel.readInt()) { add(parcel.readParcelable(DeliveryTypeVariant::class.java.classLoader)) }} },
                parcel.readInt().takeIf { it != 0 }?.let { mutableListOf<Goods>().apply {
                    // parcelableCreator from kotlinx.parcelize supplies the Creator for Goods,
                    // matching the elements' own writeToParcel output.
                    repeat(parcel.readInt()) { add(parcelableCreator<Goods>().createFromParcel(parcel)) }} },
                parcel.readInt().takeIf { it != 0 }?.let { mutableListOf<AvailabilityInShops>().apply {
                    repeat(parcel.readInt()) { add(AvailabilityInShops.CREATOR.createFromParcel(parcel)) }} },
                parcel.readInt().takeIf { it != 0 }?.let { mutableListOf<StoreData>().apply {
                    repeat(parcel.readInt()) { add(StoreData.CREATOR.createFromParcel(parcel)) }} },
                enumValueOf(parcel.readString()!!)
            )
        }

        /**
         * Lets the framework allocate typed arrays when unparceling arrays of this class.
         */
        override fun newArray(size: Int): Array<DeliveryTypeVariant?> {
            return arrayOfNulls(size)
        }
    }
}
