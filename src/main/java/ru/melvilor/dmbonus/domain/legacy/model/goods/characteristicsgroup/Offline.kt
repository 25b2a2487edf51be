/*
 * Holds two nullable string lists, region ISO codes and stores, mapped from their JSON keys by
 * Gson and carried as a Parcelable.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Offline(
    @SerializedName("region_iso_codes")
    val regionIsoCodes: List<String>?,
    @SerializedName("stores")
    val stores: List<String>?
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Offline> = Creator()
    }

    class Creator : Parcelable.Creator<Offline> {
        override fun newArray(size: Int) = arrayOfNulls<Offline?>(size)
        override fun createFromParcel(parcel: Parcel): Offline = Offline(
            regionIsoCodes = parcel.createStringArrayList(),
            stores = parcel.createStringArrayList()
        )
    }

    override fun toString(): String {
        val result = "Offline(regionIsoCodes=$regionIsoCodes, stores=$stores)"
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // writeStringList stores a null list as length -1, which createStringArrayList turns
            // back into null, so null and empty lists stay distinct. The two lists must be written
            // and read in this order.
            writeStringList(regionIsoCodes)
            writeStringList(stores)
        }
    }
}
