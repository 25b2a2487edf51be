/*
 * Holds a search response made of a total count, a required list of SearchHintDto items, and
 * optional lists of recommended tags and suggested queries, all parceled for Android.
 * writeToParcel and CREATOR.createFromParcel walk the fields in the same order, and each element
 * list is preceded by its size.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.search.dto.SearchHintDto
import com.vk.api.generated.search.dto.SearchTagDto

/**
 * @param count - total number
 */
public data class AppsSearchResponseDto(
    @SerializedName("count")
    public val count: Int,
    @SerializedName("items")
    public val items: List<SearchHintDto>,
    @SerializedName("recommended_tags")
    public val recommendedTags: List<SearchTagDto>?,
    @SerializedName("suggested_queries")
    public val suggestedQueries: List<String>?,
) : Parcelable {
    public override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ): Unit = with(out) {
        writeInt(count)
        // Lists are written as their size followed by the elements without per-item markers
        writeInt(items.size)
        items.forEach { it.writeToParcel(out, flags) }
        // Unlike items, the nullable recommendedTags gets a 0/1 marker before its size, so null
        // and an empty list stay distinct. Null writes 0, while an empty list writes 1 and then 0.
        if (recommendedTags == null) writeInt(0) else { writeInt(1); writeInt(recommendedTags.size); recommendedTags.forEach { it.writeToParcel(out, flags) } }
        // writeStringList handles null itself, and createStringArrayList later reads it back as
        // either null or an ArrayList.
        writeStringList(suggestedQueries)
    }


    public override fun describeContents(): Int = 0

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AppsSearchResponseDto> = object : Parcelable.Creator<AppsSearchResponseDto> {
            public override fun createFromParcel(parcel: Parcel): AppsSearchResponseDto = with(parcel) {
                AppsSearchResponseDto(
                    readInt(),
                    List(readInt()) { SearchHintDto.CREATOR.createFromParcel(parcel) },
                    if (readInt() == 0) null else List(readInt()) { SearchTagDto.CREATOR.createFromParcel(parcel) },
                    createStringArrayList()
                )
            }


            public override fun newArray(size: Int): Array<AppsSearchResponseDto?> = arrayOfNulls(size)
        }
    }
}
