/*
 * Describes a sub-app: an underlay flag, two lists of scope entries, a name and five icon URLs
 * keyed by size. Gson reads it from JSON. writeToParcel stores the flag as an int, then each list
 * as its size followed by its entries, then the six nullable strings. The creator mirrors this
 * order exactly, so any field added or moved must change in both places at once.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsGetSubAppInfoResponseDto(
    @SerializedName("show_underlay")
    val showUnderlay: Boolean,
    @SerializedName("items")
    val items: List<AppsScopeDto>,
    @SerializedName("scopes")
    val scopes: List<AppsScopeDto>,
    @SerializedName("name")
    val name: String?,
    @SerializedName("icon_75")
    val icon75: String?,
    @SerializedName("icon_139")
    val icon139: String?,
    @SerializedName("icon_150")
    val icon150: String?,
    @SerializedName("icon_278")
    val icon278: String?,
    @SerializedName("icon_576")
    val icon576: String?,
) : Parcelable {

    class AppsGetSubAppInfoResponseDtoCreator : Parcelable.Creator<AppsGetSubAppInfoResponseDto> {
        override fun createFromParcel(parcel: Parcel): AppsGetSubAppInfoResponseDto =
            AppsGetSubAppInfoResponseDto(
                showUnderlay = parcel.readInt() != 0,
                items = List(parcel.readInt()) { AppsScopeDto.CREATOR.createFromParcel(parcel) },
                scopes = List(parcel.readInt()) { AppsScopeDto.CREATOR.createFromParcel(parcel) },
                name = parcel.readString(),
                icon75 = parcel.readString(),
                icon139 = parcel.readString(),
                icon150 = parcel.readString(),
                icon278 = parcel.readString(),
                icon576 = parcel.readString(),
            )

        override fun newArray(size: Int): Array<AppsGetSubAppInfoResponseDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(if (showUnderlay) 1 else 0)
        // The size must come before the entries, because the creator needs it to know how many
        // records to read.
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(scopes.size)
        scopes.forEach { it.writeToParcel(parcel, flags) }
        // The strings follow both lists in the same order the creator reads them; null values are
        // allowed.
        parcel.writeString(name)
        parcel.writeString(icon75)
        parcel.writeString(icon139)
        parcel.writeString(icon150)
        parcel.writeString(icon278)
        parcel.writeString(icon576)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsGetSubAppInfoResponseDto> = AppsGetSubAppInfoResponseDtoCreator()
    }
}
