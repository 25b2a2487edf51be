/*
 * Describes a picture from a response: a title, several URL variants, a dummy flag and an optional
 * nested AppSourceX, mapped from JSON by Gson, with the property medium filled from the x2 key.
 * Every constructor parameter has a default, so PictureResponse() can be built with no arguments.
 * The Parcel order is title, original, web, thumbnail, dummy, medium, then an image flag with its
 * body. createFromParcel reads in exactly that order, so a field added to one side must be added
 * to the other at the same position.
 */
package ru.melvilor.dmbonus.domain.legacy.model.commons

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @param [title] - Заголовок
 * @param [original] - URL оригинальной картинки
 * @param [thumbnail] - URL уменьшенной картинки
 */
data class PictureResponse(

    @SerializedName(value = "title")
    val title: String? = null,

    @SerializedName(value = "original")
    val original: String? = null,

    @SerializedName(value = "web")
    val web: String? = null,

    @SerializedName(value = "thumbnail")
    val thumbnail: String? = null,

    @SerializedName(value = "dummy")
    val dummy: Boolean = false,

    @SerializedName(value = "x2")
    val medium: String? = null,

    @SerializedName(value = "image")
    val image: AppSourceX? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(title)
            writeString(original)
            writeString(web)
            writeString(thumbnail)
            // Boolean.compareTo(false) gives 1 for true and 0 for false, and the reader turns the
            // value back into a Boolean with != 0.
            writeInt(dummy.compareTo(false))
            writeString(medium)
            // The 0 or 1 flag tells the reader whether an AppSourceX body follows before it calls
            // AppSourceX.CREATOR.
            if (image == null) {
                writeInt(0)
            } else {
                writeInt(1)
                image.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PictureResponse> {
        override fun createFromParcel(parcel: Parcel): PictureResponse {
            return PictureResponse(
                title = parcel.readString(),
                original = parcel.readString(),
                web = parcel.readString(),
                thumbnail = parcel.readString(),
                dummy = parcel.readInt() != 0,
                medium = parcel.readString(),
                image = if (parcel.readInt() == 0) null else AppSourceX.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PictureResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "PictureResponse(" +
                "title=$title, " +
                "original=$original, " +
                "web=$web, " +
                "thumbnail=$thumbnail, " +
                "dummy=$dummy, " +
                "medium=$medium, " +
                "image=$image" +
                ")"
    }
}
