/*
 * Carries one custom side-menu entry, made of an optional icon, title and link action, and
 * flattens it into a Parcel in a fixed order that createFromParcel reads back identically.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseLinkButtonActionDto

data class AccountInfoSideMenuCustomItemDto(
    @SerializedName("icon")
    val icon: AccountInfoSideMenuCustomItemIconDto? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("action")
    val action: BaseLinkButtonActionDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An int flag of 0 or 1 marks whether the icon follows. The icon's fields are then written
        // inline, so the reader must check the same flag before calling the icon's CREATOR.
        if (icon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            icon.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        // writeParcelable records the action's class along with its content, so readParcelable can
        // rebuild it with this class's loader.
        parcel.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoSideMenuCustomItemDto> {
        override fun createFromParcel(parcel: Parcel): AccountInfoSideMenuCustomItemDto = AccountInfoSideMenuCustomItemDto(
            icon = if (parcel.readInt() == 0) null else AccountInfoSideMenuCustomItemIconDto.CREATOR.createFromParcel(parcel),
            title = parcel.readString(),
            action = parcel.readParcelable(AccountInfoSideMenuCustomItemDto::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<AccountInfoSideMenuCustomItemDto?> = arrayOfNulls(size)
    }
}
