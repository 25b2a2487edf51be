/*
 * Carries an optional video, an optional picture and a goods name across Android parcels;
 * writeToParcel and Creator must keep the same field order.
 */
package ru.melvilor.dmbonus.model.product

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video

data class MediaWrap(val video: Video? = null, val pic: PictureResponse? = null, val goodsName: String) : Parcelable {

    class Creator : Parcelable.Creator<MediaWrap> {
        /**
         * Reads video, picture, then name, matching the write order; the !! throws if the name
         * came back null.
         */
        override fun createFromParcel(parcel: Parcel): MediaWrap {
            return MediaWrap(
                parcel.readParcelable(MediaWrap::class.java.classLoader),
                parcel.readParcelable(MediaWrap::class.java.classLoader),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MediaWrap?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaWrap> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(video, flags)
        dest.writeParcelable(pic, flags)
        dest.writeString(goodsName)
    }
}
