/*
 * Carries a list of scope entries and a count, filled by Gson from the JSON keys "items" and
 * "count", and moved between Android components through a Parcel. writeToParcel writes the count,
 * then the list size, then each entry. The creator reads them back in that same order, so the two
 * methods must change together.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsGetScopesResponseDto(
    @SerializedName("items")
    val items: List<AppsScopeDto>,
    @SerializedName("count")
    val count: Int,
) : Parcelable {

    class AppsGetScopesResponseDtoCreator : Parcelable.Creator<AppsGetScopesResponseDto> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so count is read before
         * the list size, which matches writeToParcel. For example, count 5 with two entries is
         * read as 5, then 2, then two AppsScopeDto records.
         */
        override fun createFromParcel(parcel: Parcel): AppsGetScopesResponseDto =
            AppsGetScopesResponseDto(
                count = parcel.readInt(),
                items = List(parcel.readInt()) { AppsScopeDto.CREATOR.createFromParcel(parcel) },
            )

        override fun newArray(size: Int): Array<AppsGetScopesResponseDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both fields that the data-class equals compares feed this sum, so equal objects get equal
     * hashes.
     */
    override fun hashCode(): Int {
        return items.hashCode() + count * 31
    }

    override fun toString(): String {
        return "AppsGetScopesResponseDto(count=$count, items=$items)"
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(count)
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsGetScopesResponseDto> = AppsGetScopesResponseDtoCreator()
    }
}
