/*
 * Holds one answer variant of a poll question: its index and its text. The parcel holds the index
 * followed by the text string, and createFromParcel reads them back in that order.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UxpollsQuestionVariantDto(
    /**
     * Answer index.
     */
    @SerializedName("index")
    val index: Int,

    /**
     * Answer text.
     */
    @SerializedName("text")
    val text: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(index)
            writeString(text)
        }
    }

    companion object CREATOR : Parcelable.Creator<UxpollsQuestionVariantDto> {
        override fun createFromParcel(parcel: Parcel): UxpollsQuestionVariantDto {
            // text is required, so a null string read from the parcel fails at !!.
            return UxpollsQuestionVariantDto(
                index = parcel.readInt(),
                text = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UxpollsQuestionVariantDto?> {
            return arrayOfNulls(size)
        }
    }
}
