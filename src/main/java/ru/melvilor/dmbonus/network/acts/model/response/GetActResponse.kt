/*
 * Parcelable wrapper for the single-receipt call. It holds one optional ActResponse after a
 * presence flag: 0 when absent, or 1 followed by the receipt's own fields.
 */
package ru.melvilor.dmbonus.network.acts.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class GetActResponse(
    @SerializedName("receipt") val receipt: ActResponse?
) : Parcelable {

    override fun writeToParcel(p: Parcel, flags: Int) {
        if (receipt == null) {
            p.writeInt(0)
            return
        }
        p.writeInt(1)
        receipt.writeToParcel(p, flags)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GetActResponse> = Creator()
    }

    class Creator : Parcelable.Creator<GetActResponse> {
        override fun createFromParcel(source: Parcel): GetActResponse {
            return GetActResponse(
                if (source.readInt() == 0) null else ActResponse.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<GetActResponse?> = arrayOfNulls(size)
    }
}
