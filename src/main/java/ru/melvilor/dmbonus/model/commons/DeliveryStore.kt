/*
 * Holds one pickup store's fields, with JSON keys mapped by Gson annotations, and flattens it into
 * an Android Parcel and back. writeToParcel and CREATOR.createFromParcel must stay in lockstep:
 * every field is written and read in the same order, and the nullable doubles and lists carry a
 * 0/1 presence marker. The indexed string is not derived automatically; generateIndex fills it,
 * and it then travels through the parcel like any other field.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.IdProvider

data class DeliveryStore(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val address: String? = null,
    val city: String? = null,
    val guide: String? = null,
    @SerializedName("lat")
    val latitude: Double? = null,
    @SerializedName("long")
    val longitude: Double? = null,
    val metro: List<MetroStation>? = null,
    @SerializedName("payment_methods")
    val paymentMethods: List<PaymentMethod>? = null,
    @SerializedName("working_hours")
    val workingHours: String? = null,
    @SerializedName("pickup_available")
    val pickupAvailable: String? = null,
    var indexed: String = ""
) : Parcelable,
    IdProvider {

    /**
     * Rebuilds indexed by joining, with no separators, each metro station's line title then
     * station title, then title and address, and lowercasing the result. For example, one station
     * "Park" on line "Red", title "Shop" and address "Main 1" give "redparkshopmain 1". A null
     * metro, title or address adds nothing.
     */
    fun generateIndex() {
        indexed = buildString {
            metro?.forEach {
                append(it.line.title)
                append(it.title)
            }
            append(title ?: "")
            append(address ?: "")
        }.lowercase()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The read order in createFromParcel mirrors this write order. Adding, removing or reordering
     * a field needs the same change there, or every later value is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(guide)
        // Nullable values are preceded by 0 when absent and 1 when present
        if(latitude == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if(longitude == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
        if(metro == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many entries to read and
            // can size its list up front.
            parcel.writeInt(metro.size)
            metro.forEach { it.writeToParcel(parcel, flags) }
        }
        if(paymentMethods == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethods.size)
            paymentMethods.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(workingHours)
        parcel.writeString(pickupAvailable)
        parcel.writeString(indexed)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryStore> = object : Parcelable.Creator<DeliveryStore> {
            override fun createFromParcel(parcel: Parcel): DeliveryStore {
                // id and indexed are non-null constructor parameters, so a null read here throws
                // instead of building an invalid object.
                val id = parcel.readString()!!
                val title = parcel.readString()
                val description = parcel.readString()
                val address = parcel.readString()
                val city = parcel.readString()
                val guide = parcel.readString()
                // The marker is consumed first, and the double is read only when the marker is
                // nonzero, as the writer emitted it.
                val latitude = if (parcel.readInt() == 0) null else parcel.readDouble()
                val longitude = if (parcel.readInt() == 0) null else parcel.readDouble()
                val metro = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<MetroStation>(size)
                    repeat(size) { list.add(MetroStation.CREATOR.createFromParcel(parcel)) }
                    list
                }
                val paymentMethods = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<PaymentMethod>(size)
                    repeat(size) { list.add(PaymentMethod.CREATOR.createFromParcel(parcel)) }
                    list
                }
                val workingHours = parcel.readString()
                val pickupAvailable = parcel.readString()
                val indexed = parcel.readString()!!
                return DeliveryStore(
                    id, title, description, address, city, guide, latitude, longitude, metro,
                    paymentMethods, workingHours, pickupAvailable, indexed
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DeliveryStore?>(size)
        }
    }

    override fun provideId(): String {
        return id
    }
}
