/*
 * Lists three ways a deep-discount offer can be bought, and makes the enum parcelable by writing
 * the constant's name as a string. createFromParcel turns that name back into a constant with
 * valueOf, which throws for unknown names, so renaming a constant breaks reading parcels written
 * under the old name.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model.deepdiscountmodel

import android.os.Parcel
import android.os.Parcelable

enum class DeepDiscountOfferBuyMethodModel : Parcelable {
    RESTORE,
    BUY_LISTING,
    BUY_PRODUCT;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeepDiscountOfferBuyMethodModel> =
            object : Parcelable.Creator<DeepDiscountOfferBuyMethodModel> {
                override fun createFromParcel(parcel: Parcel) =
                    valueOf(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<DeepDiscountOfferBuyMethodModel?>(size)
            }
    }
}
