/*
 * Holds a promo block's text and QR string. Gson fills it from JSON, where the QR value may arrive
 * under either "promoQrBase" or "qrBase", and it travels between Android components as a
 * Parcelable. Both fields pass through the parcel as two strings in a fixed order.
 */
package ru.melvilor.dmbonus.model.cheques.blocks

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PromoInformation(

        @SerializedName("text")
        val text: String?,

        @SerializedName(value = "promoQrBase", alternate = ["qrBase"])
        val promoQrBase: String?

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.text)
        dest.writeString(this.promoQrBase)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoInformation> = object : Parcelable.Creator<PromoInformation> {
            // Reads the strings back in the order writeToParcel wrote them: text, then
            // promoQrBase.
            override fun createFromParcel(source: Parcel) = PromoInformation(
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<PromoInformation?> = arrayOfNulls(size)
        }
    }
}
