/*
 * Models a story as slides, a control colour, an optional name and advertising data, and parcels
 * it by hand. writeToParcel writes the slide count, each slide, the colour, the name and the
 * advertisement, and createFromParcel reads them back in exactly that order, since a Parcel keeps
 * no field names.
 */
package ru.melvilor.dmbonus.model.stories

import android.os.Parcel
import android.os.Parcelable

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

data class Stories(
    val slides: List<StoriesSlide>,
    val controlColor: Int,
    val storiesName: String? = null,
    val advertisement: AdsCreativeData
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count prefix tells the reader how many slide records follow, e.g. 3 and then three
        // slides.
        dest.writeInt(slides.size)
        slides.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(controlColor)
        dest.writeString(storiesName)
        dest.writeParcelable(advertisement, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Stories> {
        override fun createFromParcel(parcel: Parcel): Stories {
            val slidesCount = parcel.readInt()
            // The advertisement is read with the Stories class loader and asserted non-null,
            // matching the non-null property.
            return Stories(
                slides = ArrayList<StoriesSlide>(slidesCount).apply {
                    repeat(slidesCount) { add(StoriesSlide.CREATOR.createFromParcel(parcel)) }
                },
                controlColor = parcel.readInt(),
                storiesName = parcel.readString(),
                advertisement = parcel.readParcelable(Stories::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<Stories?> {
            return arrayOfNulls(size)
        }
    }
}
