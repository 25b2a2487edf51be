/*
 * Holds gift card details from a receipt: the card type, the card, the barcode and the transaction
 * time. All are nullable strings that Gson maps from JSON, and the class copies them to and from a
 * Parcel.
 */
package ru.melvilor.dmbonus.model.cheques.blocks

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PcPsInformation(
        @SerializedName("giftCardType") val giftCardType: String?,
        @SerializedName("giftCard") val giftCard: String?,
        @SerializedName("barcode") val barcode: String?,
        @SerializedName("transactionDateTime") val transactionDateTime: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(giftCardType)
        dest.writeString(giftCard)
        dest.writeString(barcode)
        dest.writeString(transactionDateTime)
    }

    class Creator : Parcelable.Creator<PcPsInformation> {
        /**
         * Reads the four strings back in the order writeToParcel wrote them. All four share one
         * type, so reordering either side would put values into the wrong fields without any
         * error.
         */
        override fun createFromParcel(source: Parcel) = PcPsInformation(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<PcPsInformation?>(size)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PcPsInformation> = Creator()
    }
}
