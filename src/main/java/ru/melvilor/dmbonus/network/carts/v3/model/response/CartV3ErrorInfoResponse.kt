/*
 * Key-value pair that Gson decodes from a cart error and that is made Parcelable by hand, so it
 * can be passed in an Intent or Bundle.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartV3ErrorInfoResponse(
    @SerializedName("key") val key: String?,
    @SerializedName("value") val value: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CartV3ErrorInfoResponse> {
        /**
         * Reads the strings in the same order writeToParcel wrote them, key then value; changing
         * either side alone would swap them.
         */
        override fun createFromParcel(parcel: Parcel) = CartV3ErrorInfoResponse(parcel.readString(), parcel.readString())
        override fun newArray(size: Int): Array<CartV3ErrorInfoResponse?> = arrayOfNulls(size)
    }
}
