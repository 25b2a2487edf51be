/*
 * Holds one store's data as read from JSON by Gson, and lets it pass between Android components as
 * a Parcelable; the SerializedName annotations map snake_case keys such as lat, long and
 * working_hours onto the Kotlin properties. writeToParcel writes every property in declaration
 * order, and CREATOR.createFromParcel reads them back in that same order straight into the
 * constructor. The two must therefore change together: adding, removing or reordering a property
 * on only one side shifts every later read. Strings go through writeString directly, while
 * nullable numbers, Booleans, enums, objects and lists are each preceded by an int presence flag.
 */
package ru.melvilor.dmbonus.model.store

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.model.commons.Address
import ru.melvilor.dmbonus.model.commons.MetroStation
import ru.melvilor.dmbonus.model.commons.PaymentMethod
import ru.melvilor.dmbonus.model.commons.Price

/**
 * Every property has a default, so a store can be built from only the fields at hand. The var
 * properties indexed, warehouseCode, offlinePaymentTempDisabled and storagePeriod may be changed
 * after creation.
 */
data class StoreData(
        val id: String? = null,
        val code: String? = null,
        val title: String? = null,
        val type: StoreType? = null,
        val subtype: StoreSubType? = null,
        val description: String? = null,
        val address: Address? = null,
        val city: String? = null,
        val guide: String? = null,
        @SerializedName("lat") val latitude: Double? = null,
        @SerializedName("long") val longitude: Double? = null,
        val metro: List<MetroStation>? = null,
        @SerializedName("payment_methods") val paymentMethods: List<PaymentMethod>? = null,
        @SerializedName("working_hours") val workingHours: String? = null,
        @SerializedName("pickup_available") val pickupAvailable: String? = null,
        @SerializedName("express_delivery") val expressDelivery: Boolean = false,
        val instore: Boolean = false,
        var indexed: String = "",
        @SerializedName("warehouse_code") var warehouseCode: Int? = null,
        @SerializedName("timezone_offset") val timeZoneOffset: Int? = null,
        @SerializedName("collection_time") val collectionTime: String? = null,
        @SerializedName("assembly_slots") val assemblySlots: List<AssemblySlot>? = null,
        @SerializedName("delivery_min_threshold") val deliveryMinThreshold: Price? = null,
        @SerializedName("offline_payment_temp_disabled") var offlinePaymentTempDisabled: Boolean? = null,
        @SerializedName("show_better_variant") val showBetterVariant: Boolean? = null,
        @SerializedName("is_store_pos") val isPostomat: Boolean = false,
        @SerializedName("fitting_available") val fittingAvailable: Boolean = false,
        @SerializedName("partial_checkout_available") val partialCheckoutAvailable: Boolean = false,
        @SerializedName("return_available") val returnAvailable: Boolean = false,
        @SerializedName("offline_payment_card") val offlinePaymentCard: Boolean = false,
        @SerializedName("storage_period") var storagePeriod: Int? = null,
        /* Доступность по QR коду */
        @SerializedName("qr_access") val qrAccess: String? = null,
        /* Бесконтактная выдача */
        @SerializedName("contactless_issue") val contactlessIssue: String? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * mechanism looks for it by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<StoreData> {
            // Each flagged value starts with an int: 0 means null and nothing follows, while any
            // other value means the payload comes next. Lists then read a second int as their size
            // and loop over 1..size, so a size of 0 gives an empty list rather than null. Enum
            // names go through valueOf, which throws if the stored name is not a constant of
            // StoreType or StoreSubType.
            override fun createFromParcel(parcel: Parcel) = StoreData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else StoreType.valueOf(parcel.readString()!!) },
                    parcel.readInt().let { if (it == 0) null else StoreSubType.valueOf(parcel.readString()!!) },
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else Address.CREATOR.createFromParcel(parcel) },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                    parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                    parcel.readInt().let { if (it == 0) null else ArrayList<MetroStation>().apply { for (i in 1..parcel.readInt()) add(MetroStation.CREATOR.createFromParcel(parcel)) } },
                    parcel.readInt().let { if (it == 0) null else ArrayList<PaymentMethod>().apply { for (i in 1..parcel.readInt()) add(PaymentMethod.CREATOR.createFromParcel(parcel)) } },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else ArrayList<AssemblySlot>().apply { for (i in 1..parcel.readInt()) add(AssemblySlot.CREATOR.createFromParcel(parcel)) } },
                    parcel.readInt().let { if (it == 0) null else Price.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString(),
                    parcel.readString()
            )

            // Returns an array filled with nulls for the framework to fill; no StoreData is
            // created here.
            override fun newArray(size: Int): Array<StoreData?> = arrayOfNulls(size)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(code)
            writeString(title)
            // Enums are stored by name, not by ordinal, so reading depends on the constant names
            // of StoreType and StoreSubType staying the same.
            if (type == null) writeInt(0).let {} else writeInt(1).let { writeString(type.name) }
            if (subtype == null) writeInt(0).let {} else writeInt(1).let { writeString(subtype.name) }
            writeString(description)
            // Address writes its own fields into this same parcel right after the flag, and
            // Address.CREATOR must read exactly those fields back.
            if (address == null) writeInt(0).let {} else writeInt(1).let { address.writeToParcel(this, flags) }
            writeString(city)
            writeString(guide)
            if (latitude == null) writeInt(0).let {} else writeInt(1).let { writeDouble(latitude) }
            if (longitude == null) writeInt(0).let {} else writeInt(1).let { writeDouble(longitude) }
            // For example, two stations write 1, then 2, then each station's fields. A null list
            // writes only 0, and an empty list writes 1 followed by 0.
            if (metro == null) writeInt(0).let {} else writeInt(1).let { with(metro) { writeInt(size).also { forEach { it.writeToParcel(parcel, flags) } } } }
            if (paymentMethods == null) writeInt(0).let {} else writeInt(1).let { with(paymentMethods) { writeInt(size).also { forEach { it.writeToParcel(parcel, flags) } } } }
            writeString(workingHours)
            writeString(pickupAvailable)
            // Non-null Booleans take one int each, 1 for true and 0 for false, with no presence
            // flag.
            writeInt(if (expressDelivery) 1 else 0)
            writeInt(if (instore) 1 else 0)
            // indexed is never null, which is why the reader can apply !! to its readString.
            writeString(indexed)
            // The !! is needed because warehouseCode is a var, which Kotlin will not smart-cast
            // after the null check. timeZoneOffset below is a val and needs no !!.
            if (warehouseCode == null) writeInt(0).let {} else writeInt(1).let { writeInt(warehouseCode!!) }
            if (timeZoneOffset == null) writeInt(0).let {} else writeInt(1).let { writeInt(timeZoneOffset) }
            writeString(collectionTime)
            if (assemblySlots == null) writeInt(0).let {} else writeInt(1).let { with(assemblySlots) { writeInt(size).also { forEach { it.writeToParcel(parcel, flags) } } } }
            if (deliveryMinThreshold == null) writeInt(0).let {} else writeInt(1).let { deliveryMinThreshold.writeToParcel(this, flags) }
            // A nullable Boolean takes two ints so that its three states stay distinct: null
            // writes 0, false writes 1 then 0, and true writes 1 then 1.
            if (offlinePaymentTempDisabled == null) writeInt(0).let {} else writeInt(1).let { writeInt(if (offlinePaymentTempDisabled!!) 1 else 0) }
            if (showBetterVariant == null) writeInt(0).let {} else writeInt(1).let { writeInt(if (showBetterVariant) 1 else 0) }
            writeInt(if (isPostomat) 1 else 0)
            writeInt(if (fittingAvailable) 1 else 0)
            writeInt(if (partialCheckoutAvailable) 1 else 0)
            writeInt(if (returnAvailable) 1 else 0)
            writeInt(if (offlinePaymentCard) 1 else 0)
            if (storagePeriod == null) writeInt(0).let {} else writeInt(1).let { writeInt(storagePeriod!!) }
            writeString(qrAccess)
            // qrAccess and contactlessIssue are the last two values written, and the reader's
            // final two readString calls must stay paired with them.
            writeString(contactlessIssue)
        }
    }
}
