/*
 * Size details of one product variant. Gson fills it using the listed JSON names, and it is
 * parcelled as two strings, a flagged float and a string. The creator reads these in the same
 * order.
 */
package ru.melvilor.dmbonus.model.goods

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VariantSizes(
    @field:SerializedName("variant_id")
    val variantId: String? = null,
    @field:SerializedName("size")
    val size: String? = null,
    @field:SerializedName("sizeLinear")
    val sizeLinear: Float? = null,
    @field:SerializedName("sizeManufacturer")
    val sizeManufacturer: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(variantId)
        parcel.writeString(size)

        // A 0/1 flag comes first because a Float has no null form in the parcel. For example, 42.5
        // is written as 1 then 42.5.
        if (sizeLinear == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(sizeLinear)
        }
        parcel.writeString(sizeManufacturer)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<VariantSizes> {
            override fun createFromParcel(parcel: Parcel): VariantSizes {
                // Positional arguments follow the constructor order, which matches the write
                // order. If the properties are reordered, these reads go to the wrong fields.
                return VariantSizes(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VariantSizes?> {
                return arrayOfNulls(size)
            }
        }
    }
}
