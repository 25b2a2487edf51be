/*
 * Describes the visible card of an action link: four required texts, optional timestamps, images,
 * colors and a target, read by Gson from the annotated JSON keys. The snippet is parcelled inline
 * inside ActionLinksActionDto, and it nests BaseImageDto and ActionLinksActionSnippetStyleDto the
 * same way, each writing its own fields into the shared Parcel. The writer and CREATOR must keep
 * one field order, because the parcel carries no field names.
 */
package com.vk.api.generated.actionLinks.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto

public data class ActionLinksActionSnippetDto(
    @SerializedName("description")
    val description: String,
    @SerializedName("open_title")
    val openTitle: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type_name")
    val typeName: String,
    @SerializedName("date")
    val date: Int? = null,
    @SerializedName("image")
    val image: List<BaseImageDto>? = null,
    @SerializedName("show_ts")
    val showTs: Int? = null,
    @SerializedName("hide_ts")
    val hideTs: Int? = null,
    @SerializedName("style")
    val style: ActionLinksActionSnippetStyleDto? = null,
    @SerializedName("target")
    val target: String? = null,
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(openTitle)
        out.writeString(title)
        out.writeString(typeName)
        // The 0/1 flag before date tells the reader whether an int follows; date null writes only
        // 0.
        if (date == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(date)
        }
        if (image == null) {
            out.writeInt(0)
        }
        else {
            // The list is written as a flag, then its size, then each image in turn; an empty list
            // writes 1 then 0 and reads back as an empty list, not null.
            out.writeInt(1)
            val image_size = image.size
            out.writeInt(image_size)
            image.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (showTs == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(showTs)
        }
        if (hideTs == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(hideTs)
        }
        // The style, when present, writes its two strings straight after the flag, so the reader
        // hands the parcel to the style's CREATOR at this same point.
        if (style == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            style.writeToParcel(out, flags)
        }
        // writeString accepts null itself, so target needs no flag; it stays last to match the
        // reader.
        out.writeString(target)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ActionLinksActionSnippetDto> = object : Parcelable.Creator<ActionLinksActionSnippetDto> {
            // Fields are read in exactly the order writeToParcel wrote them; the four required
            // strings use !!, so a null there throws.
            public override fun createFromParcel(parcel: Parcel): ActionLinksActionSnippetDto = ActionLinksActionSnippetDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                date = if (parcel.readInt() == 0) null else parcel.readInt(),
                image = if (parcel.readInt() == 0) null else {
                    // Elements are written back to back, without per-item presence flags
                    val imageSize = parcel.readInt()
                    // The list is sized from the count read above; a count of 3 reads three
                    // BaseImageDto entries in a row.
                    val imageList = ArrayList<BaseImageDto>(imageSize)
                    for (index in 0 until imageSize) {
                        imageList.add(BaseImageDto.CREATOR.createFromParcel(parcel))
                    }
                    imageList
                },
                showTs = if (parcel.readInt() == 0) null else parcel.readInt(),
                hideTs = if (parcel.readInt() == 0) null else parcel.readInt(),
                style = if (parcel.readInt() == 0) null else ActionLinksActionSnippetStyleDto.CREATOR.createFromParcel(parcel),
                target = parcel.readString(),
            )

            public override fun newArray(size: Int): Array<ActionLinksActionSnippetDto?> = arrayOfNulls(size)
        }
    }
}
