/*
 * Groups an old and a sale amount with an optional whole-number discount percentage, all read by
 * Gson. CREATOR hands the Parcel to the private constructor, which reads old, sale, then the
 * percentage, in the order writeToParcel wrote them.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class PriceWithBestVoucher(
    @SerializedName("old") val old: BigDecimal?,
    @SerializedName("sale") val sale: BigDecimal?,
    @SerializedName("discount_percentage") val discountPercentage: Int?
):Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceWithBestVoucher> =
            object : Parcelable.Creator<PriceWithBestVoucher> {
                override fun createFromParcel(parcel: Parcel): PriceWithBestVoucher {
                    return PriceWithBestVoucher(parcel)
                }

                override fun newArray(size: Int): Array<PriceWithBestVoucher?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * A Parcel int cannot be null, so a leading 0 means no percentage and any other marker means
     * the next int is the value; for example, markers 1 then 15 give a percentage of 15.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readSerializable() as BigDecimal?,
        parcel.readSerializable() as BigDecimal?,
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(old)
        dest.writeSerializable(sale)

        discountPercentage?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }
}
