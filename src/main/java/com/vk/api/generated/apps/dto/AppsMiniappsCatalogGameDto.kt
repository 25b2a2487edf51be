/*
 * Carries a catalog game's id with its optional URL and uid, and parcels them as an int followed
 * by two strings, in that order.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsMiniappsCatalogGameDto(
    /**
     * ID приложения
     */
    @SerializedName("id")
    val id: Int,
    /**
     * Ссылка на приложение
     */
    @SerializedName("webview_url")
    val webviewUrl: String? = null,
    /**
     * UID приложения
     */
    @SerializedName("uid")
    val uid: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        // Both strings are nullable, and writeString and readString carry null directly, so they
        // need no presence flag. Only id is required.
        writeString(webviewUrl)
        writeString(uid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsMiniappsCatalogGameDto> = object :
            Parcelable.Creator<AppsMiniappsCatalogGameDto> {
            // Reads id, webviewUrl and uid back in the same order they were written.
            override fun createFromParcel(parcel: Parcel): AppsMiniappsCatalogGameDto = AppsMiniappsCatalogGameDto(
                id = parcel.readInt(),
                webviewUrl = parcel.readString(),
                uid = parcel.readString()
            )

            override fun newArray(size: Int): Array<AppsMiniappsCatalogGameDto?> = arrayOfNulls(size)
        }
    }
}
