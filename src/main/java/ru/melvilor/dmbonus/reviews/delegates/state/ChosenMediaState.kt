/*
 * Carries a picked media item, a nullable Uri and its media type, across a Parcel: CREATOR
 * rebuilds it through the Parcel constructor, which must read fields in the same order
 * writeToParcel writes them.
 */
package ru.melvilor.dmbonus.reviews.delegates.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class ChosenMediaState(
    val uri: Uri?,
    val type: MediaType
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readParcelable<Uri>(ChosenMediaState::class.java.classLoader), parcel.readString()!!.let { MediaType.valueOf(it) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        // The type is stored by its constant name, so renaming Video or Image breaks valueOf when
        // restoring parcels written before the rename.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class MediaType {
        Video,
        Image;

        companion object
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ChosenMediaState> {
            override fun createFromParcel(parcel: Parcel): ChosenMediaState {
                return ChosenMediaState(parcel)
            }

            override fun newArray(size: Int): Array<ChosenMediaState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
