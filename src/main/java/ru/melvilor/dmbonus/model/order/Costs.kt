/*
 * Holds an order's cost breakdown, with Gson mapping snake_case JSON keys onto the annotated
 * fields, and lets it travel through an Android Parcel. writeToParcel and the Parcel constructor
 * must handle fields in exactly the same order. Nullable fields travel as an int presence flag, 1
 * followed by the payload or 0 alone. The four non-null payment fields are written with no flag.
 * Any field added, removed or reordered must be changed in both places, or every later read
 * shifts.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Costs(
    val discount: DiscountCosts?,
    val donation: Cost?,
    val subtotal: Cost?,
    val delivery: Cost?,
    val total: Cost?,
    val current: Cost?,
    val partial: Cost?,
    @SerializedName("subtotal_without_discounts") val subtotalWithoutDiscount: Cost?,
    @SerializedName("to_pay_group") val toPayGroup: Cost,
    @SerializedName("to_pay_online") val toPayOnline: Cost,
    @SerializedName("paid_online") val paidOnline: Cost,
    @SerializedName("to_pay_reciept") val toPayReciept: Cost,
    @SerializedName("service_fee") val serviceFee: Cost?
) : Parcelable {
    /**
     * Each nullable field is read by first consuming its int flag and parsing a payload only when
     * the flag is nonzero. For example, a stream starting 0, 1, then the donation bytes gives
     * discount = null and a parsed donation.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            DiscountCosts.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            Cost.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            Cost.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            Cost.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            Cost.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            Cost.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            Cost.CREATOR.createFromParcel(parcel)
        } else null,
        if (parcel.readInt() != 0) {
            Cost.CREATOR.createFromParcel(parcel)
        } else null,
        Cost.CREATOR.createFromParcel(parcel),
        Cost.CREATOR.createFromParcel(parcel),
        Cost.CREATOR.createFromParcel(parcel),
        Cost.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) {
            // serviceFee comes last, after the four unflagged Costs, because writeToParcel writes
            // it after them; it is flagged like the earlier nullable fields.
            Cost.CREATOR.createFromParcel(parcel)
        } else null
    )

    /**
     * The null checks also let Kotlin smart-cast each val to non-null, so the nested writeToParcel
     * calls need no `!!`.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (discount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            discount.writeToParcel(parcel, flags)
        }
        if (donation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            donation.writeToParcel(parcel, flags)
        }
        if (subtotal == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subtotal.writeToParcel(parcel, flags)
        }
        if (delivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            delivery.writeToParcel(parcel, flags)
        }
        if (total == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            total.writeToParcel(parcel, flags)
        }
        if (this.current == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.current.writeToParcel(parcel, flags)
        }
        if (partial == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            partial.writeToParcel(parcel, flags)
        }
        if (subtotalWithoutDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subtotalWithoutDiscount.writeToParcel(parcel, flags)
        }
        // These four are non-null and are written without a flag, since the constructor reads them
        // unconditionally. Adding a flag here alone would make the reader take the flag int as the
        // start of a Cost.
        toPayGroup.writeToParcel(parcel, flags)
        toPayOnline.writeToParcel(parcel, flags)
        paidOnline.writeToParcel(parcel, flags)
        toPayReciept.writeToParcel(parcel, flags)
        if (serviceFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            serviceFee.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, so no special contents such as file descriptors are declared for this object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * machinery looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Costs> {
        override fun createFromParcel(parcel: Parcel): Costs {
            return Costs(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<Costs?> {
            return arrayOfNulls(size)
        }
    }
}
