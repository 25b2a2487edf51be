/*
 * Holds an order's optional cost breakdown, which Gson fills from JSON and which Android passes
 * between components as a Parcelable. writeToParcel writes each of the seven fields in declaration
 * order. Each field gets an int flag, 0 for null and 1 for present, followed by the nested
 * object's own parcel data when present. createFromParcel reads the same flags in the same order
 * to rebuild the object. Adding, removing or reordering a field means changing both methods
 * together, or later fields are read from the wrong positions.
 */
package ru.melvilor.dmbonus.model.order

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PartialCosts(
    val discount : DiscountCosts?,
    val donation : Cost?,
    val subtotal : Cost?,
    val delivery : Cost?,
    val total : Cost?,
    @SerializedName(value = "subtotal_without_discounts") val subtotalWithoutDiscount: Cost?,
    @SerializedName(value = "service_fee") val serviceFee: Cost?,

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PartialCosts> {
        override fun createFromParcel(parcel: Parcel): PartialCosts {
            // Arguments follow the constructor order, so each flag read here pairs with the
            // matching write in writeToParcel; for example, a null donation writes only a 0, and
            // the reader then moves straight on to subtotal's flag.
            return PartialCosts(
                if (parcel.readInt() == 0) null else DiscountCosts.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Cost.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Cost.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Cost.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Cost.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Cost.CREATOR.createFromParcel(parcel),
                if(parcel.readInt()==0) null else Cost.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PartialCosts?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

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
        if (subtotalWithoutDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            subtotalWithoutDiscount.writeToParcel(parcel, flags)
        }
        if (serviceFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            serviceFee.writeToParcel(parcel, flags)
        }

    }
}
