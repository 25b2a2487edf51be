/*
 * Describes a brand with its id, title, link, popularity flag, pictures, an isZoozavr flag and a
 * sort order, read from JSON by Gson and carried between Android components as a Parcelable.
 * writeToParcel and createFromParcel must stay mirrored field by field, since the parcel carries
 * no names and each read depends on the position left by the previous one.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

data class Brand(
    val id: String = "",
    val title: String?,
    val url: String?,
    val popular: Boolean? = false,
    val pictures: List<PictureResponse>?,
    @SerializedName("is_zoozavr") val isZoozavr: Boolean,
    @SerializedName("sort_order") val sortOrder: Int?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Brand> {
        override fun createFromParcel(parcel: Parcel): Brand {
            // All seven arguments are passed explicitly, so the defaults for id and popular never
            // apply here; a null popular comes back as null, not false.
            return Brand(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // pictures is stored as a presence flag, then the list size, then each
                    // PictureResponse in order; an empty list is written as 1, 0 and is rebuilt as
                    // an empty list, which stays distinct from null.
                    val size = parcel.readInt()
                    val container =
                        ArrayList<PictureResponse>(size)
                    for (index in 0 until size) {
                        container.add(
                            PictureResponse.CREATOR.createFromParcel(parcel)
                        )
                    }
                    container
                },
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<Brand?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(url)
        if (popular == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (popular) 1 else 0)
        }
        if (pictures == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(pictures.size)
            for (element in pictures) {
                element.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isZoozavr) 1 else 0)
        if (sortOrder == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(sortOrder)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
