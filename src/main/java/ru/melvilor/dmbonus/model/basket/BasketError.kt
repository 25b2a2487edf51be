/*
 * Carries an optional basket error code and message and copies them through an Android Parcel by
 * hand.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcel
import android.os.Parcelable

data class BasketError(var code: String? = null,
                       val message: String? = null) : Parcelable {

    /**
     * The write order, code then message, must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BasketError> {
        override fun createFromParcel(`in`: Parcel): BasketError {
            return BasketError(`in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<BasketError?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable machinery looks
         * up by name.
         */
        @JvmField
		val CREATOR: Parcelable.Creator<BasketError> = Creator()
    }
}
