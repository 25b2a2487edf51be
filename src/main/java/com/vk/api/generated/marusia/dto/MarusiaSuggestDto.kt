/*
 * Describes a suggestion button with required text and payload and four optional strings, all
 * parcelled as six strings in declaration order.
 */
package com.vk.api.generated.marusia.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @param text - Текст кнопки-подсказки
 * @param payload - Дополнительные параметры кнопки-подсказки
 */
public data class MarusiaSuggestDto(
    @SerializedName("text")
    private val text: String,
    @SerializedName("payload")
    private val payload: String,
    @SerializedName("id")
    private val id: String? = null,
    @SerializedName("callback_data")
    private val callbackData: String? = null,
    @SerializedName("type")
    private val type: String? = null,
    @SerializedName("event")
    private val event: String? = null
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int): Unit = with(out) {
        writeString(text)
        writeString(payload)
        // The four optional fields may be null; writeString stores null as a marker that
        // readString turns back into null.
        writeString(id)
        writeString(callbackData)
        writeString(type)
        writeString(event)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<MarusiaSuggestDto> = object : Parcelable.Creator<MarusiaSuggestDto> {
            // Only the first two reads use !!, so a null text or payload fails here, while a null
            // id, callbackData, type or event passes through as null.
            public override fun createFromParcel(parcel: Parcel): MarusiaSuggestDto = MarusiaSuggestDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            public override fun newArray(size: Int): Array<MarusiaSuggestDto?> = arrayOfNulls(size)
        }
    }
}
