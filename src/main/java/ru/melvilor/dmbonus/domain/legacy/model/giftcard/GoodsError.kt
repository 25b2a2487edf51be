/*
 * Carries a nullable error code and message and implements Parcelable by hand, writing and reading
 * both strings through a Parcel.
 */
package ru.melvilor.dmbonus.domain.legacy.model.giftcard

import android.os.Parcel
import android.os.Parcelable

data class GoodsError(
        val code: String?,
        val message: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(code)
            writeString(message)
        }
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them, code first, then message.
     */
    companion object CREATOR : Parcelable.Creator<GoodsError> {
        override fun createFromParcel(parcel: Parcel) =
                GoodsError(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<GoodsError?> = arrayOfNulls(size)
    }
}
