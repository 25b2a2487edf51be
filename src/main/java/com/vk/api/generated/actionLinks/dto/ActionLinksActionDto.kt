/*
 * Holds one action link whose fields Gson fills from the JSON keys in the annotations, and lets
 * Android pass it between components as a Parcelable. writeToParcel and CREATOR.createFromParcel
 * must stay in step, handling id, type, url, link id and snippet in that order.
 */
package com.vk.api.generated.actionLinks.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class ActionLinksActionDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("link_id")
    val linkId: Int? = null,
    @SerializedName("snippet")
    val snippet: ActionLinksActionSnippetDto? = null,
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(url)
        // Each nullable field is preceded by an int flag, 0 for null and 1 for present, so the
        // reader knows whether a value follows; linkId 42 writes 1 then 42.
        if (linkId == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(linkId)
        }
        if (snippet == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            snippet.writeToParcel(out, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ActionLinksActionDto> = object : Parcelable.Creator<ActionLinksActionDto> {
            // The three required strings use !!, so a parcel holding null there throws instead of
            // building the object.
            public override fun createFromParcel(parcel: Parcel): ActionLinksActionDto = ActionLinksActionDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                linkId = if (parcel.readInt() == 0) null else parcel.readInt(),
                snippet = if (parcel.readInt() == 0) null else ActionLinksActionSnippetDto.CREATOR.createFromParcel(parcel),
            )

            public override fun newArray(size: Int): Array<ActionLinksActionDto?> = arrayOfNulls(size)
        }
    }
}
