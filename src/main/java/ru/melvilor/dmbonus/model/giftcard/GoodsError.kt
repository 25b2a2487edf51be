/*
 * Carries an optional error code and message and makes the pair Parcelable.
 */
package ru.melvilor.dmbonus.model.giftcard

import android.os.Parcel
import android.os.Parcelable

data class GoodsError(
    val code: String?,
    val message: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsError> {
            // Fields are read in the order writeToParcel wrote them, code then message. Either one
            // may be null, because a null written string reads back as null.
            override fun createFromParcel(parcel: Parcel): GoodsError {
                return GoodsError(
                    code = parcel.readString(),
                    message = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<GoodsError?> {
                return arrayOfNulls(size)
            }
        }
    }
}
