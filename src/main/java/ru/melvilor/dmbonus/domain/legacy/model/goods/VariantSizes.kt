/*
 * Holds one size option of a goods variant, filled from JSON by Gson through the serialized names
 * and passed between Android components as a Parcelable. writeToParcel and CREATOR must handle the
 * fields in the same order, and the nullable Float travels behind a presence flag.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VariantSizes(
    @SerializedName("variant_id")
    val variantId: String? = null,
    @SerializedName("size")
    val size: String? = null,
    @SerializedName("sizeLinear")
    val sizeLinear: Float? = null,
    @SerializedName("sizeManufacturer")
    val sizeManufacturer: String? = null
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(variantId)
            writeString(size)
            // A Parcel has no null Float, so an int flag goes first: 0 means null, 1 means a float
            // follows.
            if (sizeLinear == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(sizeLinear)
            }
            writeString(sizeManufacturer)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VariantSizes> = object : Parcelable.Creator<VariantSizes> {
            // Reads in write order (variantId, size, flag and optional float, sizeManufacturer);
            // changing one side alone shifts every later field.
            override fun createFromParcel(parcel: Parcel): VariantSizes = VariantSizes(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<VariantSizes?> = arrayOfNulls(size)
        }
    }
}
