/*
 * Holds a newsfeed item caption's fields, bound to JSON keys through Gson's SerializedName, and
 * copies them through an Android Parcel. writeToParcel writes the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in that same order, so a change to one side must be
 * mirrored in the other. Strings go through writeString and readString, the source id and each
 * image as nested Parcelables, and the two-level image list with its own length prefixes.
 */
package com.vk.api.generated.newsfeed.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.dto.common.id.UserId

data class NewsfeedNewsfeedItemCaptionDto(
    @SerializedName("action_title")
    val actionTitle: String? = null,
    @SerializedName("action_url")
    val actionUrl: String? = null,
    @SerializedName("hide_button_title")
    val hideButtonTitle: String? = null,
    @SerializedName("source_id")
    val sourceId: UserId? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("images")
    val images: List<List<BaseImageDto>>? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("target")
    val target: String? = null
) :
    Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order of writes here is the parcel layout: adding or moving a write shifts every later
     * read in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(actionTitle)
        out.writeString(actionUrl)
        out.writeString(hideButtonTitle)
        out.writeParcelable(sourceId, flags)
        out.writeString(text)
        out.writeString(type)
        // Presence flag, then outer size, then each inner list as size followed by its items
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For example, images of [[a, b], []] are written as 1, 2, 2, a, b, 0.
            out.writeInt(images.size)
            for (imageList in images) {
                out.writeInt(imageList.size)
                for (image in imageList) {
                    out.writeParcelable(image, flags)
                }
            }
        }
        out.writeString(trackCode)
        out.writeString(icon)
        out.writeString(target)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsfeedNewsfeedItemCaptionDto> =
            object : Parcelable.Creator<NewsfeedNewsfeedItemCaptionDto> {
                override fun createFromParcel(parcel: Parcel): NewsfeedNewsfeedItemCaptionDto =
                    NewsfeedNewsfeedItemCaptionDto(
                        actionTitle = parcel.readString(),
                        actionUrl = parcel.readString(),
                        hideButtonTitle = parcel.readString(),
                        sourceId = parcel.readParcelable(NewsfeedNewsfeedItemCaptionDto::class.java.classLoader),
                        text = parcel.readString(),
                        type = parcel.readString(),
                        images = if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            // The capacity comes from the written size, but the loop count is what
                            // decides how many entries are read.
                            val list = ArrayList<List<BaseImageDto>>(size)
                            for (index in 0 until size) {
                                val innerSize = parcel.readInt()
                                val innerList = ArrayList<BaseImageDto>(innerSize)
                                for (innerIndex in 0 until innerSize) {
                                    innerList.add(
                                        parcel.readParcelable(NewsfeedNewsfeedItemCaptionDto::class.java.classLoader)
                                    )
                                }
                                list.add(innerList)
                            }
                            list
                        },
                        trackCode = parcel.readString(),
                        icon = parcel.readString(),
                        target = parcel.readString()
                    )

                // Entries start as null and are filled by whoever asked the Creator for the array.
                override fun newArray(size: Int): Array<NewsfeedNewsfeedItemCaptionDto?> = arrayOfNulls(size)
            }
    }
}
