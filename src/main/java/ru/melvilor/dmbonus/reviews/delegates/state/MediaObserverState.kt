/*
 * Stores a media observer's key, optional file Uri and kind (image, video or camera) in a Parcel.
 * CREATOR calls the Parcel constructor, which reads the three fields in the order writeToParcel
 * writes them.
 */
package ru.melvilor.dmbonus.reviews.delegates.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MediaObserverState(
    val observerKey: String,
    val fileUri: Uri?,
    val observerType: ObserverType
) : Parcelable {
    /**
     * A missing key or kind makes readString()!! throw rather than yield null, and an unknown kind
     * name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readParcelable<Uri>(MediaObserverState::class.java.classLoader), parcel.readString()!!.let { ObserverType.valueOf(it) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(observerKey)
        parcel.writeParcelable(fileUri, flags)
        parcel.writeString(observerType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class ObserverType {
        Image,
        Video,
        Camera
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MediaObserverState> {
            override fun createFromParcel(parcel: Parcel): MediaObserverState {
                return MediaObserverState(parcel)
            }

            override fun newArray(size: Int): Array<MediaObserverState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
