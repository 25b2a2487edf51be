/*
 * A nullable id and title pair that writes both strings in order and uses its companion object as
 * the Parcel creator.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.IdProvider

data class Value(val id: String?, var title: String?) : Parcelable, IdProvider  {

    /**
     * A null id gives an empty id string, so all values without ids share that id.
     */
    override fun provideId(): String {
        return id ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Value> {
        override fun createFromParcel(parcel: Parcel): Value {
            return Value(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Value?> {
            return arrayOfNulls(size)
        }
    }
}
