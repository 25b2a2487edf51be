/*
 * Carries the two optional texts of a promotion message and parcels them as two strings, activated
 * first and then rejected.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable

data class PromotionMessage(
    val activated: String? = null,
    val rejected: String? = null
) : Parcelable {
    /**
     * Reads activated then rejected, the order writeToParcel uses; Promotion also reaches this
     * through createFromParcel, right after its own flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activated)
        parcel.writeString(rejected)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionMessage> {
        override fun createFromParcel(parcel: Parcel): PromotionMessage {
            return PromotionMessage(parcel)
        }

        override fun newArray(size: Int): Array<PromotionMessage?> {
            return arrayOfNulls(size)
        }
    }
}
