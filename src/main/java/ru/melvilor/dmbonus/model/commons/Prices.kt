/*
 * Holds six optional price totals that Gson fills from the JSON keys in the annotations, and
 * flattens them into an Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order: totalPrice, oldTotalPrice, discountTotal, voucherTotal,
 * promotionTotal, donationAmountTotal. Each field is written as an int flag followed by the Price
 * body when present. Reordering, adding or removing a field on only one side misaligns every later
 * read.
 */
package ru.melvilor.dmbonus.model.commons

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves a missing key as null, and the parcel format records
 * that null explicitly.
 */
data class Prices(
        @SerializedName("total_price")
        val totalPrice: Price?,

        @SerializedName("old_total_price")
        val oldTotalPrice: Price?,

        @SerializedName("discount_total")
        val discountTotal: Price?,

        @SerializedName("voucher_total")
        val voucherTotal: Price?,

        @SerializedName("promotion_total")
        val promotionTotal: Price?,

        @SerializedName("donation_amount_total")
        val donationAmountTotal: Price?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Prices> = object : Parcelable.Creator<Prices> {
            // Each price is preceded by a presence flag
            override fun createFromParcel(source: android.os.Parcel): Prices = Prices(
                if (0 != source.readInt()) Price.CREATOR.createFromParcel(source) else null,
                if (0 != source.readInt()) Price.CREATOR.createFromParcel(source) else null,
                if (0 != source.readInt()) Price.CREATOR.createFromParcel(source) else null,
                if (0 != source.readInt()) Price.CREATOR.createFromParcel(source) else null,
                if (0 != source.readInt()) Price.CREATOR.createFromParcel(source) else null,
                if (0 != source.readInt()) Price.CREATOR.createFromParcel(source) else null
            )

            override fun newArray(size: Int): Array<Prices?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means no file descriptors or other special objects are flattened here.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.run {
            // Flag 0 marks null and 1 marks a present Price; the reader treats any nonzero int as
            // present.
            if (totalPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // totalPrice is a val, so the null check smart-casts it and no !! is needed.
                totalPrice.writeToParcel(this, flags)
            }
            if (oldTotalPrice == null) {
                writeInt(0)
            } else {
                writeInt(1)
                oldTotalPrice.writeToParcel(this, flags)
            }
            if (discountTotal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                discountTotal.writeToParcel(this, flags)
            }
            if (voucherTotal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                voucherTotal.writeToParcel(this, flags)
            }
            if (promotionTotal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                promotionTotal.writeToParcel(this, flags)
            }
            if (donationAmountTotal == null) {
                writeInt(0)
            } else {
                writeInt(1)
                donationAmountTotal.writeToParcel(this, flags)
            }
        }
    }
}
