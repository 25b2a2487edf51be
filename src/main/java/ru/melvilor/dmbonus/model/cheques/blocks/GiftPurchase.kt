/*
 * Carries a gift's image URL and link URL and passes them through a Parcel as two strings. The
 * JSON keys giftImage and giftUrl differ from the property names.
 */
package ru.melvilor.dmbonus.model.cheques.blocks

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GiftPurchase(
    @SerializedName("giftImage") val giftUrlImage: String?,
    @SerializedName("giftUrl") val giftLinkUrl: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(giftUrlImage)
        dest.writeString(giftLinkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GiftPurchase> {
        /**
         * Reads the two strings in the order writeToParcel wrote them. Swapping either side would
         * exchange the image and the link.
         */
        override fun createFromParcel(source: Parcel): GiftPurchase {
            return GiftPurchase(
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<GiftPurchase?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<GiftPurchase> = Creator()
    }
}
