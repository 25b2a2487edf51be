/*
 * Holds the delivery options for one address: a map from global delivery type to its options, an
 * optional map of stores, and a flag for whether any option exists. Its Parcelable code writes and
 * reads the fields in one fixed order, using int markers for nulls and sizes. fillAfter
 * post-processes the map, assigning each variant's global type and setting the flag. Companion
 * helpers pick the earliest date and the lowest price among variants.
 */
package ru.melvilor.dmbonus.model.delivery

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.store.StoreData

data class Delivery(
    @SerializedName("address")
    val address: Address,
    @SerializedName("types")
    val types: Map<DeliveryGlobalType, DeliveryType?>,
    @SerializedName("stores")
    val stores: Map<String, StoreData>? = null,
    var hasAnyDelivery: Boolean = false
) : Parcelable {

    companion object {

        const val PICKUP = "pickup"
        const val COURIER = "courier"
        const val EXPRESS = "express"
        const val SUPER_EXPRESS = "super_express"
        const val NEXT_DAY = "nextDay"
        const val IN_STORE = "store"
        const val POS = "pos"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Delivery> {
            override fun createFromParcel(parcel: Parcel): Delivery {
                return Delivery(
                    address = Address.CREATOR.createFromParcel(parcel),
                    types = LinkedHashMap<DeliveryGlobalType, DeliveryType?>().apply {
                        // Reads an entry count, then for each entry the enum name, a 0/1 null
                        // marker and, when the marker is 1, a DeliveryType, mirroring
                        // writeToParcel. LinkedHashMap keeps the written order.
                        repeat(parcel.readInt()) {
                            // valueOf throws IllegalArgumentException when the read name matches
                            // no DeliveryGlobalType constant.
                            this[DeliveryGlobalType.valueOf(parcel.readString() ?: "")] = if (parcel.readInt() == 0) null else DeliveryType.CREATOR.createFromParcel(parcel)
                        }
                    },
                    stores = if (parcel.readInt() != 0) {
                        LinkedHashMap<String, StoreData>().apply {
                            repeat(parcel.readInt()) {
                                this[parcel.readString() ?: ""] = StoreData.CREATOR.createFromParcel(parcel)
                            }
                        }
                    } else {
                        null
                    },
                    hasAnyDelivery = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Delivery?> = arrayOfNulls(size)
        }

        /**
         * Dates are compared as strings, so the result is the earliest date only when their format
         * orders the same way as text. An empty list returns an empty string.
         */
        fun getMinDateStringFromVariants(variants: List<DeliveryTypeVariant>): String {
            return if(variants.isEmpty()) { "" }
            else {
                var minDate = variants[0].date
                variants.forEach {
                    if (minDate > it.date) {
                        minDate = it.date
                    }
                }
                minDate
            }
        }

        fun getMinPriceFromVariants(variants: List<DeliveryTypeVariant>): BigDecimal? {
            // Float.MAX_VALUE is a starting sentinel. A variant with a null price counts as zero,
            // so prices [null, 300] give 0. When nothing falls below the sentinel, as with an
            // empty list, null is returned.
            val maxPrice = BigDecimal.valueOf(Float.MAX_VALUE.toDouble())
            var minPrice = maxPrice
            variants.forEach {
                val price = it.price.price ?: BigDecimal.ZERO
                if (price < minPrice) {
                    minPrice = price
                }
            }
            return if (minPrice < maxPrice) { minPrice } else { null }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        address.writeToParcel(parcel, flags)
        parcel.writeInt(types.size)
        types.forEach {
            parcel.writeString(it.key.name)
            // The 0/1 marker before each value tells createFromParcel whether a DeliveryType
            // follows.
            if (it.value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.value?.writeToParcel(parcel, flags)
            }
        }
        // The null marker must be written before the size, matching the order createFromParcel
        // reads.
        if (stores == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(stores.size)
            stores.forEach {
                parcel.writeString(it.key)
                it.value.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (hasAnyDelivery) 1 else 0)
    }

    /**
     * First calls fillAfter on every item of every variant. It then sets each variant's
     * deliveryGlobalType: the map key when courierMethod is null or empty, otherwise the mapped
     * method, with STANDARD and any unknown value becoming COURIER. For example, a variant under
     * key COURIER with courierMethod "NEXTDAY" becomes NEXTDAY.
     */
    fun fillAfter() {
        types.forEach {
            it.value?.variants?.forEach { variant ->
                variant.items?.forEach { item ->
                    item.fillAfter()
                }
                variant.deliveryGlobalType =
                    if (variant.courierMethod.isNullOrEmpty()) {
                        it.key
                    } else {
                        when(variant.courierMethod) {
                            "NEXTDAY" -> DeliveryGlobalType.NEXTDAY
                            "EXPRESS" -> DeliveryGlobalType.EXPRESS
                            "SUPER_EXPRESS" -> DeliveryGlobalType.SUPER_EXPRESS
                            "EXPRESS_COURIER" -> DeliveryGlobalType.EXPRESS_COURIER
                            "STANDARD" -> DeliveryGlobalType.COURIER
                            else -> DeliveryGlobalType.COURIER
                        }
                    }
            }
        }
        // hasAnyDelivery is only ever set to true here and never reset, so a true value read from
        // a parcel or set by an earlier call remains.
        for (entry in types) {
            if (!entry.value?.variants.isNullOrEmpty()) {
                hasAnyDelivery = true
                break
            }
        }
    }
}
