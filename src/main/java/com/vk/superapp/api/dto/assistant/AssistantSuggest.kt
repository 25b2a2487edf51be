/*
 * Carries one assistant suggestion and moves it across an Android Parcel. writeToParcel writes the
 * six strings in declared order and then the promo flag as one byte. The Parcel constructor,
 * reached through CREATOR, reads them back in the same order, so both sequences must change
 * together.
 */
package com.vk.superapp.api.dto.assistant

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelStrings
import com.vk.superapp.core.extensions.readBoolean as readBooleanExt

data class AssistantSuggest(
    val id: String?,
    val text: String,
    val payload: String?,
    val type: String?,
    val callbackData: String?,
    val event: String?,
    val isPromo: Boolean
) : Parcelable {

    /**
     * Throws a NullPointerException if the text slot holds null, because text is non-nullable.
     */
    constructor(parcel: Parcel) : this(
        ParcelStrings.readNullableString(parcel),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readBooleanExt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(text)
            writeString(payload)
            writeString(type)
            writeString(callbackData)
            writeString(event)
            // Boolean is stored as a single byte
            writeByte((if (isPromo) 1 else 0).toByte())
        }
    }

    companion object CREATOR : Parcelable.Creator<AssistantSuggest> {
        override fun createFromParcel(parcel: Parcel): AssistantSuggest = AssistantSuggest(parcel)
        override fun newArray(size: Int): Array<AssistantSuggest?> = arrayOfNulls(size)
    }
}
