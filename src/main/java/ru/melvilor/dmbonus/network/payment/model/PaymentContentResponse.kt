/*
 * Holds optional payment content for three providers, filled by Gson from JSON, and makes it
 * Parcelable by hand. Each nullable field is written as an int flag: 0 means absent, and 1 is
 * followed by the nested object's own parcel data. createFromParcel must read the flags and
 * objects back in exactly the same order as writeToParcel writes them.
 */
package ru.melvilor.dmbonus.network.payment.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

import kotlinx.parcelize.parcelableCreator

data class PaymentContentResponse(
    @SerializedName("mokkaV2") val mokkaV2: PaymentContentMokkaResponse?,
    @SerializedName("vanta") val vanta: PaymentContentVantaResponse?,
    @SerializedName("dolyame") val dolyame: PaymentContentDolyameResponse?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order mokkaV2, vanta, dolyame must match the argument order in
        // createFromParcel, or every later field is read from the wrong bytes.
        if (mokkaV2 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mokkaV2.writeToParcel(dest, flags)
        }
        if (vanta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vanta.writeToParcel(dest, flags)
        }
        if (dolyame == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dolyame.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentContentResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentContentResponse {
            // Each readInt consumes a presence flag before the nested creator reads that object's
            // data, so the argument order here is the read order.
            return PaymentContentResponse(
                mokkaV2 = if (parcel.readInt() == 0) null else PaymentContentMokkaResponse.CREATOR.createFromParcel(parcel),
                vanta = if (parcel.readInt() == 0) null else PaymentContentVantaResponse.CREATOR.createFromParcel(parcel),
                dolyame = if (parcel.readInt() == 0) null else parcelableCreator<PaymentContentDolyameResponse>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentContentResponse?> {
            return arrayOfNulls(size)
        }
    }

}
