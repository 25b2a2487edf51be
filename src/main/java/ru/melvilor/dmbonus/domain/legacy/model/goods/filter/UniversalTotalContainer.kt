/*
 * Groups universal totals under a key and an optional title, and uses the key as its id. The list
 * is written to the Parcel as one serialized object and cast back to a LinkedList on read. The
 * key, title and list must therefore keep this order on both sides.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.filter

import android.os.Parcel
import android.os.Parcelable

import java.util.LinkedList

import ru.melvilor.dmbonus.IdProvider

class UniversalTotalContainer(
    var key: String = "",
    var title: String? = null,
    var values: LinkedList<UniversalTotal> = LinkedList<UniversalTotal>()):IdProvider,Parcelable {

    override fun provideId(): String {
        return key
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(title)
        dest.writeSerializable(values)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<UniversalTotalContainer> {
            override fun createFromParcel(parcel: Parcel): UniversalTotalContainer {
                return UniversalTotalContainer(
                    parcel.readString().orEmpty(),
                    parcel.readString(),
                    parcel.readSerializable() as LinkedList<UniversalTotal>)
            }

            override fun newArray(size: Int): Array<UniversalTotalContainer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
