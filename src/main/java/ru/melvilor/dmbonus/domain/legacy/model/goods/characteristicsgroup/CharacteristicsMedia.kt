/*
 * Holds an id and an optional list of PictureResponse entries, filled from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel share one
 * layout: the id, a presence flag, then the count and each picture in turn. A change to one side
 * must be made on the other as well.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.characteristicsgroup

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

data class CharacteristicsMedia(
    @SerializedName("id")
    val id: String?,
    @SerializedName("pictures")
    val pictures: List<PictureResponse>?
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CharacteristicsMedia> = Creator()
    }

    class Creator : Parcelable.Creator<CharacteristicsMedia> {
        override fun newArray(size: Int) = arrayOfNulls<CharacteristicsMedia?>(size)
        override fun createFromParcel(parcel: Parcel): CharacteristicsMedia {
            val id = parcel.readString()
            // A zero flag means the list was null, and nothing else was written for it.
            val pictures: ArrayList<PictureResponse>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<PictureResponse>(size)
                for (index in 0 until size) list.add(PictureResponse.CREATOR.createFromParcel(parcel))
                list
            }
            return CharacteristicsMedia(id, pictures)
        }
    }

    override fun toString(): String {
        val result = "CharacteristicsMedia(id=$id, pictures=$pictures)"
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            val pictures = pictures
            if (pictures == null) {
                writeInt(0)
                // Returning early skips the count, so a null list comes back as null. An empty
                // list instead writes 1 then 0 and comes back as an empty list.
                return
            }
            writeInt(1)
            writeInt(pictures.size)
            for (picture in pictures) picture.writeToParcel(dest, flags)
        }
    }
}
