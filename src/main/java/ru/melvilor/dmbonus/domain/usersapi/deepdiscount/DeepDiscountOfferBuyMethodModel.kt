/*
 * Lists the ways a deep-discount offer can be bought, and stores a constant in a Parcel as its
 * name string.
 */
package ru.melvilor.dmbonus.domain.usersapi.deepdiscount

import android.os.Parcel
import android.os.Parcelable

enum class DeepDiscountOfferBuyMethodModel : Parcelable {
    RESTORE,
    BUY_LISTING,
    BUY_PRODUCT
    ;

    companion object CREATOR : Parcelable.Creator<DeepDiscountOfferBuyMethodModel> {
        override fun createFromParcel(parcel: Parcel): DeepDiscountOfferBuyMethodModel {
            // valueOf throws if the name matches no constant, so renaming a constant breaks
            // reading parcels written under the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DeepDiscountOfferBuyMethodModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}
