/*
 * Collects three bare BigDecimal amounts and eight Price totals, all optional and filled by Gson
 * from the listed JSON keys. writeToParcel stores the amounts as serializables and each total as a
 * 1 or 0 marker, followed after a 1 by that Price's own parcel form. CREATOR reads them back by
 * position, so the field order in the constructor, writeToParcel and createFromParcel must stay
 * the same.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class Prices(
    @SerializedName("old") val old: BigDecimal?,
    @SerializedName("base") val base: BigDecimal?,
    @SerializedName("sale") val sale: BigDecimal?,
    @SerializedName("total_price") val totalPrice: Price?,
    @SerializedName("old_total_price") val oldTotalPrice: Price?,
    @SerializedName("discount_total") val discountTotal: Price?,
    @SerializedName("voucher_total") val voucherTotal: Price?,
    @SerializedName("promotion_total") val promotionTotal: Price?,
    @SerializedName("donation_amount_total") val donationAmountTotal: Price?,
    @SerializedName("products_total") val productsTotal: Price?,
    @SerializedName("cumulative_discount_total") val cumulativeDiscount: Price?
):Parcelable {
    companion object {

        /**
         * All eleven fields are null, so parceling it writes three null serializables followed by
         * eight 0 markers.
         */
        val EMPTY = Prices(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )

        @JvmField
        val CREATOR: Parcelable.Creator<Prices> = object : Parcelable.Creator<Prices> {
            // The constructor is positional and its arguments run left to right, so each read
            // fills the field written at the same place; any marker other than 0 decodes a Price.
            override fun createFromParcel(parcel: Parcel): Prices {
                return Prices(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<Prices?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in constructor order; a total of 12.50 in EUR adds a 1, the serialized amount
     * and the currency string to the stream, whereas a null total adds only a 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(old)
        dest.writeSerializable(base)
        dest.writeSerializable(sale)

        // Each Price writes itself into this same Parcel, so Price.CREATOR resumes reading at
        // exactly this position when it sees the 1 marker.
        totalPrice?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        oldTotalPrice?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        discountTotal?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        voucherTotal?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        promotionTotal?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        donationAmountTotal?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        productsTotal?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // This is the last value in the stream, so any field written after it must also be read
        // after the cumulative discount in createFromParcel.
        cumulativeDiscount?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }
}
