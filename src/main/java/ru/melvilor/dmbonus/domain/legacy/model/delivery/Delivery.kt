/*
 * Holds a delivery address, the delivery options keyed by global delivery type and optional store
 * data, filled from JSON through the serialized names and passed between Android components as a
 * Parcelable. After parsing, fillAfter works out each variant's global type and sets the
 * hasAnyDelivery and hasPickupToday flags. Creator reads fields in the exact order writeToParcel
 * writes them: the address flag, the type entries, the stores flag and entries, then the two
 * flags. The companion helpers find the lowest price and the earliest date among a list of
 * variants.
 */
package ru.melvilor.dmbonus.domain.legacy.model.delivery

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData
import ru.melvilor.dmbonus.ext.orZero

data class Delivery(
    @SerializedName("address") val address: Address?,
    @SerializedName("types") val types: Map<DeliveryGlobalType?, DeliveryType?>,
    @SerializedName("stores") val stores: Map<String, StoreData>? = null,
    var hasAnyDelivery: Boolean = false,
    var hasPickupToday: Boolean = false
) : Parcelable {
    companion object {
        const val COURIER = "courier"
        const val PICKUP = "pickup"
        const val POS = "pos"
        const val NEXT_DAY = "nextDay"
        const val EXPRESS = "express"
        const val SUPER_EXPRESS = "super_express"
        const val IN_STORE = "store"

        /**
         * Float.MAX_VALUE serves as a sentinel start, and a missing price counts as zero through
         * orZero. The result is null when the list is empty or every price equals the sentinel.
         * For prices 300, null and 150 the null becomes 0, so the result is 0.
         */
        fun getMinPriceFromVariants(variants: List<DeliveryTypeVariant>): BigDecimal? {
            var min = BigDecimal.valueOf(Float.MAX_VALUE.toDouble())
            for (variant: DeliveryTypeVariant in variants) {
                val priceVariant = variant.price.price.orZero()
                if (priceVariant < min) {
                    min = priceVariant
                }
            }
            return if (min.compareTo(BigDecimal.valueOf(Float.MAX_VALUE.toDouble())) == 0) null else min
        }

        /**
         * Compares date strings as text, which orders them by date only while they keep the
         * zero-padded yyyy-MM-dd layout. An empty list yields an empty string, not null.
         */
        fun getMinDateStringFromVariants(variants: List<DeliveryTypeVariant>): String? {
            if (variants.isEmpty()) return ""
            var dateString: String = variants[0].date
            for (variant: DeliveryTypeVariant in variants) {
                val firstDateString = variant.date
                if (firstDateString < dateString) {
                    dateString = firstDateString
                }
            }
            return dateString
        }

        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Delivery> = Creator()
    }

    class Creator : Parcelable.Creator<Delivery> {
        /**
         * Each nullable item is preceded by an int flag, where 0 means null. Any change to the
         * read order shifts every later field, so this must stay in step with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Delivery {
            val address: Address?
            val typesMap: MutableMap<DeliveryGlobalType?, DeliveryType?>
            val stores: MutableMap<String, StoreData>?
            val hasAnyDelivery: Boolean
            val hasPickupToday: Boolean
            address = if (parcel.readInt() != 0) parcelableCreator<Address>().createFromParcel(parcel) else null
            run {
                val size = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written.
                typesMap = LinkedHashMap(size)
                for (i in 0 until size) {
                    val deliveryGlobalType: DeliveryGlobalType? =
                        if (parcel.readInt() == 0) null else DeliveryGlobalType.valueOf(parcel.readString() as String)
                    val type: DeliveryType? =
                        if (parcel.readInt() == 0) null else DeliveryType.CREATOR.createFromParcel(
                            parcel
                        )
                    typesMap[deliveryGlobalType] = type
                }
            }
            if (parcel.readInt() == 0) {
                stores = null
            } else {
                val size = parcel.readInt()
                stores = LinkedHashMap(size)
                for (i in 0 until size) {
                    // Store entries carry no null flags: each is a key string followed directly by
                    // its StoreData.
                    stores[parcel.readString() as String] =
                        StoreData.CREATOR.createFromParcel(parcel)
                }
            }
            hasAnyDelivery = parcel.readInt() != 0
            hasPickupToday = parcel.readInt() != 0
            return Delivery(address, typesMap, stores, hasAnyDelivery, hasPickupToday)
        }

        override fun newArray(size: Int): Array<Delivery?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Entries with a null key are dropped before the variants are processed, but the
     * hasAnyDelivery loop below still counts them. Each variant takes its map key as its global
     * type unless courierMethod names a specific courier method, and an unknown method falls back
     * to COURIER. A malformed date makes format.parse throw ParseException out of this method.
     */
    @Throws(ParseException::class)
    fun fillAfter() {
        val newTypes: MutableMap<DeliveryGlobalType?, DeliveryType?> = LinkedHashMap()
        for ((key, value) in types) {
            if (key != null) {
                newTypes[key] = value
            }
        }
        for (entry in newTypes) {
            val type = entry.value
            if (type == null) continue
            val variants: List<DeliveryTypeVariant> = type.variants ?: continue
            for (variant in variants) {
                variant.items?.let {
                    for (goods in it) {
                        goods.fillAfter()
                    }
                }
                entry.key?.let {
                    if (variant.courierMethod.isNullOrEmpty()) {
                        variant.deliveryGlobalType = it
                    } else {
                        variant.deliveryGlobalType = when (variant.courierMethod) {
                            "STANDARD" -> DeliveryGlobalType.COURIER
                            "NEXTDAY" -> DeliveryGlobalType.NEXTDAY
                            "EXPRESS" -> DeliveryGlobalType.EXPRESS
                            "SUPER_EXPRESS" -> DeliveryGlobalType.SUPER_EXPRESS
                            "EXPRESS_COURIER" -> DeliveryGlobalType.EXPRESS_COURIER
                            else -> DeliveryGlobalType.COURIER
                        }
                    }
                }
            }
        }

        for ((_, type) in types) {
            type?.variants?.let {
                if (it.isNotEmpty()) hasAnyDelivery = true
            }
        }

        // Uses the Russian locale when the runtime provides it and the default locale otherwise.
        val locale = Locale("ru", "RU")
        val preferableLocale = Locale.getAvailableLocales().find { it == locale }
        val targetLocale = preferableLocale ?: Locale.getDefault()
        val format = SimpleDateFormat(DELIVERY_DATE_FORMAT, targetLocale)

        // Pickup is possible today when there are in-store variants or a pickup / POS variant dated today
        var pickupToday = types[DeliveryGlobalType.INSTORE]?.variants?.isEmpty()?.not() ?: false

        // Pickup dates are checked only when in-store variants have not already settled the flag.
        // If parse returns null, the current time is used, so such a variant counts as today.
        if (!pickupToday) {
            types[DeliveryGlobalType.PICKUP]?.variants?.let { variants ->
                pickupToday = variants.find {
                    val deliveryDate = format.parse(it.date) ?: Date()
                    // isToday compares against the current date in the device's time zone.
                    DateUtils.isToday(deliveryDate.time)
                } != null
            }
        }

        // POS variants are checked only when neither in-store nor pickup variants matched.
        if (!pickupToday) {
            types[DeliveryGlobalType.POS]?.variants?.let { variants ->
                pickupToday = variants.find {
                    val deliveryDate = format.parse(it.date) ?: Date()
                    DateUtils.isToday(deliveryDate.time)
                } != null
            }
        }

        hasPickupToday = pickupToday
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is the address flag and body, the type count, then for each entry a key flag
     * with the enum name and a value flag with the value, then the stores flag, size and pairs,
     * and finally both booleans as ints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
        dest.writeInt(types.size)
        for ((key, value) in types.entries) {
            if (key == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(key.name)
            }
            if (value == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                value.writeToParcel(dest, flags)
            }
        }
        if (stores == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stores.size)
            for ((key, value) in stores) {
                dest.writeString(key)
                value.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if (hasAnyDelivery) 1 else 0)
        dest.writeInt(if (hasPickupToday) 1 else 0)
    }
}

/**
 * Date pattern used for parsing variant dates, and it is also the layout that makes the text
 * comparison in getMinDateStringFromVariants put dates in order.
 */
private const val DELIVERY_DATE_FORMAT = "yyyy-MM-dd"
