/*
 * Groups the UniversalTotal options that share one filter key, with an optional title, and uses
 * that key as its id. It is parcelled as key, title, then the whole list as one serialized value,
 * and CREATOR reads them back in that order.
 */
package ru.melvilor.dmbonus.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedList

import ru.melvilor.dmbonus.model.IdProvider

class UniversalTotalContainer(
    var key: String = "",
    var title: String? = null,
    var values: LinkedList<UniversalTotal> = LinkedList()
) : Parcelable, IdProvider {

    override fun provideId(): String {
        return key
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(key)
        writeString(title)
        // The list goes in as a single Serializable object rather than element by element, which
        // is why it comes back through one cast to LinkedList<UniversalTotal>.
        writeSerializable(values)
    }

    companion object CREATOR : Parcelable.Creator<UniversalTotalContainer> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): UniversalTotalContainer {
            return UniversalTotalContainer(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as LinkedList<UniversalTotal>)
        }

        override fun newArray(size: Int): Array<UniversalTotalContainer?> {
            return arrayOfNulls(size)
        }
    }
}
