/*
 * Holds one filter value: a required id, which also serves as its IdProvider id, and an optional
 * title. It is parcelled as id then title and read back in that same order.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.model.IdProvider

data class Value(
    val id: String,
    var title: String?) : Parcelable, IdProvider {

    override fun provideId(): String {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Value> {
        override fun createFromParcel(parcel: Parcel): Value {
            return Value(
                parcel.readString()!!,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Value?> {
            return arrayOfNulls(size)
        }
    }
}
