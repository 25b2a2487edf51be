/*
 * Bundles media for a goods item (an optional video, an optional picture URL with its scale mode,
 * and the goods name) and flattens it into an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must walk the same order: video flag, video body, picture URL, scale
 * type name, goods name.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class MediaWrap(
    val video: Video? = null,
    val pictureUrl: String? = null,
    val pictureScaleType: PictureScaleType = PictureScaleType.FIT_CENTER,
    val goodsName: String
) : Parcelable {

    enum class PictureScaleType {
        FIT_CENTER,
        CENTER_CROP
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A 0 or 1 int marks whether a video body follows, so the reader knows whether to call
            // the Video creator.
            if (video == null) {
                writeInt(0)
            } else {
                writeInt(1)
                video.writeToParcel(parcel, flags)
            }
            writeString(pictureUrl)
            // The scale type is stored by constant name, and the reader's valueOf throws on a name
            // it does not know.
            writeString(pictureScaleType.name)
            writeString(goodsName)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaWrap> {
        override fun createFromParcel(parcel: Parcel): MediaWrap {
            return MediaWrap(
                video = if (parcel.readInt() == 0) null else parcelableCreator<Video>().createFromParcel(parcel),
                pictureUrl = parcel.readString(),
                pictureScaleType = PictureScaleType.valueOf(parcel.readString()!!),
                goodsName = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MediaWrap?> {
            return arrayOfNulls(size)
        }
    }
}
