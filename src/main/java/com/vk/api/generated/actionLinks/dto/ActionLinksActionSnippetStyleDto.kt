/*
 * Carries optional background and text colors for a snippet, read by Gson from the annotated JSON
 * keys and parcelled inline by ActionLinksActionSnippetDto.
 */
package com.vk.api.generated.actionLinks.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class ActionLinksActionSnippetStyleDto(
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null,
) : Parcelable {
    public override fun describeContents(): Int = 0

    /**
     * Both colors may be null and go through writeString, which carries null itself, so no
     * presence flag is written; background then text must match the read order.
     */
    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundColor)
        out.writeString(textColor)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ActionLinksActionSnippetStyleDto> = object :
                Parcelable.Creator<ActionLinksActionSnippetStyleDto> {
            // A style whose colors are both null still reads back as an object, not as null.
            public override fun createFromParcel(parcel: Parcel): ActionLinksActionSnippetStyleDto =
                    ActionLinksActionSnippetStyleDto(
                backgroundColor = parcel.readString(),
                textColor = parcel.readString(),
            )

            public override fun newArray(size: Int): Array<ActionLinksActionSnippetStyleDto?> = arrayOfNulls(size)
        }
    }
}
