/*
 * Describes a catalog mini app by its id and launch URL, with an optional uid, badge and user
 * stack, and carries it through a Parcel. The writer and reader use one order: id, webviewUrl,
 * uid, badgeInfo, userStack. Changing one side alone would shift every later field.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsUserStackDto
import com.vk.api.generated.superApp.dto.SuperAppBadgeInfoDto

data class AppsMiniappsCatalogAppDto(
    /**
     * ID приложения
     */
    @SerializedName("id")
    val id: Int,
    /**
     * Ссылка на приложение
     */
    @SerializedName("webview_url")
    val webviewUrl: String,
    /**
     * UID приложения
     */
    @SerializedName("uid")
    val uid: String? = null,
    /**
     * Бейдж
     */
    @SerializedName("badge_info")
    val badgeInfo: SuperAppBadgeInfoDto? = null,
    @SerializedName("user_stack")
    val userStack: ExploreWidgetsUserStackDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        // webviewUrl is non-null, so createFromParcel asserts the string it reads with !! and
        // throws if a null comes back.
        writeString(webviewUrl)
        writeString(uid)
        // The nested objects go through writeParcelable, which can record null. The reader passes
        // this class's class loader so readParcelable can find their classes.
        writeParcelable(badgeInfo, flags)
        writeParcelable(userStack, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsMiniappsCatalogAppDto> = object :
            Parcelable.Creator<AppsMiniappsCatalogAppDto> {
            override fun createFromParcel(parcel: Parcel): AppsMiniappsCatalogAppDto = AppsMiniappsCatalogAppDto(
                id = parcel.readInt(),
                webviewUrl = parcel.readString()!!,
                uid = parcel.readString(),
                badgeInfo = parcel.readParcelable<SuperAppBadgeInfoDto>(AppsMiniappsCatalogAppDto::class.java.classLoader),
                userStack = parcel.readParcelable<ExploreWidgetsUserStackDto>(AppsMiniappsCatalogAppDto::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<AppsMiniappsCatalogAppDto?> = arrayOfNulls(size)
        }
    }
}
