/*
 * Holds a brand record and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR must stay in step: three strings, the popular flag as an int, then the picture count
 * followed by each picture, read back in exactly that order.
 */
package ru.melvilor.dmbonus.model.goods

import android.os.Parcel
import android.os.Parcelable
import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.model.commons.Picture

data class Brand(
    val id: String,
    val title: String,
    val url: String,
    val popular: Boolean,
    val pictures: List<Picture>
) : Parcelable, IdProvider {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Brand> {
            override fun createFromParcel(parcel: Parcel): Brand {
                return Brand(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    // size-prefixed list, items written without per-item markers
                    List(parcel.readInt()) { Picture.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<Brand?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun provideId() = id

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(url)
        // True is written as 1, and reading treats any non-zero int as true.
        parcel.writeInt(if (popular) 1 else 0)
        parcel.writeInt(pictures.size)
        pictures.forEach { it.writeToParcel(parcel, flags) }
    }
}
