/*
 * Models one delivery group: Gson fills it from JSON through the SerializedName keys, and Android
 * passes it between components through a hand-written Parcelable. writeToParcel writes every field
 * in constructor order, and Creator.createFromParcel reads them back in that same order. Adding,
 * removing or reordering a field therefore means changing both methods the same way, or every
 * later read is shifted. Nullable enums, lists, Int, Long and prices get an int flag before the
 * value (1 present, 0 absent). Enums travel as their name and are restored with valueOf.
 */
package ru.melvilor.dmbonus.model.basket

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.goods.BankCalculations
import ru.melvilor.dmbonus.model.payment.PaymentMethod
import ru.melvilor.dmbonus.model.payment.PaymentTariff
import ru.melvilor.dmbonus.model.payment.PaymentType

/**
 * paymentMethod, paymentTariff and prices are nullable but have no default, so Kotlin callers must
 * pass them explicitly, even as null.
 */
data class GroupDelivery(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("type") val type: WarehouseType,
    @SerializedName("date") val date: String? = null,
    @SerializedName("items") val items: List<GroupDeliveryItem>? = null,
    @SerializedName("payment_methods") val paymentMethods: List<PaymentMethod>,
    @SerializedName("payment_method") val paymentMethod: PaymentType?,
    @SerializedName("payment_tariff") val paymentTariff: PaymentTariff?,
    @SerializedName("instore_intervals") val instoreIntervals: List<InstoreInterval>? = null,
    @SerializedName("courier_intervals") val courierIntervals: List<CourierInterval>? = null,
    @SerializedName("interval") val interval: String? = null,
    @SerializedName("method") val method: DeliveryMethod? = null,
    @SerializedName("warehouse") val warehouse: String,
    @SerializedName("delivery_cost") val deliveryCost: Price? = null,
    @SerializedName("promotion_total") val promotionTotal: BigDecimal? = null,
    @SerializedName("applied_bonus_amount") val appliedBonusAmount: BigDecimal? = null,
    @SerializedName("collection_datetime") val collectionDateTime: String? = null,
    @SerializedName("storage_date") val storageDate: String? = null,
    @SerializedName("timezone_offset") val timezoneOffset: Int? = null,
    @SerializedName("bank_calculations") val bankCalculations: BankCalculations? = null,
    @SerializedName("bank_calculations_if_selected") val bankCalculationsIfSelected: BankCalculations? = null,
    @SerializedName("warehouse_message") val warehouseMessage: String? = null,
    @SerializedName("no_exact_time_exists") val noExactTimeExists: Boolean,
    @SerializedName("prices") val prices: GroupDeliveryPrices?,
    @SerializedName("supplierWarehouseId") val supplierWarehouseId: Long? = null,
    @SerializedName("key") val key: String? = null,
    @SerializedName("total") val totalPrice: Price? = null
) : Parcelable {
    
    // Rebuilt on each access rather than stored. With method null, type X and warehouse "W", it
    // yields InternalId(null, X, "W").
    val internalId get() = InternalId(method?.name, type, warehouse)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The reader takes any non-zero int as true.
        parcel.writeInt(if (enabled) 1 else 0)
        // type is non-null, so no flag is written. On read, valueOf throws
        // IllegalArgumentException if the name matches no WarehouseType constant.
        parcel.writeString(type.name)
        parcel.writeString(date)
        // Nullable lists: presence flag, size, then the elements written directly
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                // Each element writes only its own data, with no class name. The reader must
                // therefore use GroupDeliveryItem's creator directly rather than readParcelable.
                item.writeToParcel(parcel, flags)
            }
        }
        // paymentMethods is non-null, so only the size is written, with no flag. An empty list
        // writes 0 and reads back as an empty list.
        parcel.writeInt(paymentMethods.size)
        for (paymentMethodItem in paymentMethods) {
            // writeParcelable puts the class name before the data, and readParcelable needs that
            // name to resolve the class through the given class loader.
            parcel.writeParcelable(paymentMethodItem, flags)
        }
        // The flag comes first so the reader knows whether a name string follows.
        if (paymentMethod != null) {
            parcel.writeInt(1)
            parcel.writeString(paymentMethod.name)
        } else {
            parcel.writeInt(0)
        }
        if (paymentTariff != null) {
            parcel.writeInt(1)
            parcel.writeString(paymentTariff.name)
        } else {
            parcel.writeInt(0)
        }
        if (instoreIntervals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(instoreIntervals.size)
            for (instoreInterval in instoreIntervals) {
                instoreInterval.writeToParcel(parcel, flags)
            }
        }
        if (courierIntervals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(courierIntervals.size)
            for (courierInterval in courierIntervals) {
                courierInterval.writeToParcel(parcel, flags)
            }
        }
        // writeString accepts null, and readString returns it as null, so no flag is needed.
        parcel.writeString(interval)
        if (method != null) {
            parcel.writeInt(1)
            parcel.writeString(method.name)
        } else {
            parcel.writeInt(0)
        }
        // The reader wraps this in requireNotNull, which matches the non-null warehouse property.
        parcel.writeString(warehouse)
        // writeParcelable with null writes a null marker, and readParcelable then returns null.
        parcel.writeParcelable(deliveryCost, flags)
        // BigDecimal is Serializable. writeSerializable takes null, and readSerializable returns
        // null for it.
        parcel.writeSerializable(promotionTotal)
        parcel.writeSerializable(appliedBonusAmount)
        parcel.writeString(collectionDateTime)
        parcel.writeString(storageDate)
        // The value is written only when present. An offset of 180 is written as the ints 1, 180,
        // while null is written as a single 0.
        timezoneOffset.let { parcel.writeInt(if (it == null) 0 else 1); if (it != null) parcel.writeInt(it) }
        parcel.writeParcelable(bankCalculations, flags)
        parcel.writeParcelable(bankCalculationsIfSelected, flags)
        parcel.writeString(warehouseMessage)
        parcel.writeInt(if (noExactTimeExists) 1 else 0)
        // prices writes its own data directly, matching the parcelableCreator call on the read
        // side.
        prices.let { parcel.writeInt(if (it == null) 0 else 1); if (it != null) it.writeToParcel(parcel, flags) }
        // Same pattern as the offset: 1 and then the Long, or just 0.
        supplierWarehouseId.let { parcel.writeInt(if (it == null) 0 else 1); if (it != null) parcel.writeLong(it) }
        parcel.writeString(key)
        parcel.writeParcelable(totalPrice, flags)
    }

    // 0 means the contents carry no file descriptors.
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<GroupDelivery> {
        /**
         * Each argument is read in the order writeToParcel wrote it. Because Kotlin evaluates
         * arguments left to right, the argument order itself defines the read order.
         */
        override fun createFromParcel(parcel: Parcel): GroupDelivery = GroupDelivery(
            parcel.readInt() != 0,
            WarehouseType.valueOf(requireNotNull(parcel.readString())),
            parcel.readString(),
            if (parcel.readInt() != 0) {
                // The size read from the parcel is also used as the list's initial capacity.
                val size = parcel.readInt()
                ArrayList<GroupDeliveryItem>(size).apply {
                    // parcelableCreator looks up GroupDeliveryItem's creator. It reads exactly
                    // what item.writeToParcel wrote, with no class-name prefix.
                    repeat(size) { add(parcelableCreator<GroupDeliveryItem>().createFromParcel(parcel)) }
                }
            } else null,
            parcel.readInt().let { size ->
                ArrayList<PaymentMethod>(size).apply {
                    repeat(size) {
                        // The non-null cast throws if a null element comes back, since the list
                        // type allows no nulls.
                        add(parcel.readParcelable<PaymentMethod>(GroupDelivery::class.java.classLoader) as PaymentMethod)
                    }
                }
            },
            if (parcel.readInt() != 0) PaymentType.valueOf(requireNotNull(parcel.readString())) else null,
            if (parcel.readInt() != 0) PaymentTariff.valueOf(requireNotNull(parcel.readString())) else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<InstoreInterval>(size).apply {
                    repeat(size) { add(parcelableCreator<InstoreInterval>().createFromParcel(parcel)) }
                }
            } else null,
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<CourierInterval>(size).apply {
                    repeat(size) { add(parcelableCreator<CourierInterval>().createFromParcel(parcel)) }
                }
            } else null,
            parcel.readString(),
            if (parcel.readInt() != 0) DeliveryMethod.valueOf(requireNotNull(parcel.readString())) else null,
            requireNotNull(parcel.readString()),
            parcel.readParcelable(GroupDelivery::class.java.classLoader),
            parcel.readSerializable() as BigDecimal?,
            parcel.readSerializable() as BigDecimal?,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readParcelable<BankCalculations>(GroupDelivery::class.java.classLoader),
            parcel.readParcelable<BankCalculations>(GroupDelivery::class.java.classLoader),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() != 0) parcelableCreator<GroupDeliveryPrices>().createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readLong() else null,
            parcel.readString(),
            parcel.readParcelable<Price>(GroupDelivery::class.java.classLoader)
        )

        /**
         * The framework uses this to size arrays of this type.
         */
        override fun newArray(size: Int): Array<GroupDelivery?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android framework
         * looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GroupDelivery> = Creator()
    }
}
