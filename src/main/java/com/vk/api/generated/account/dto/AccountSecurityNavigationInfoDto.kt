/*
 * Wraps a single security level for account security navigation and passes it through Android
 * Parcels. It delegates to AccountSecurityLevelDto's own writeToParcel and CREATOR, so the parcel
 * holds exactly what that type writes.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountSecurityNavigationInfoDto(
    @SerializedName("security_level")
    private val securityLevel: AccountSecurityLevelDto,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written inline without a class name, so the reader must call
        // AccountSecurityLevelDto.CREATOR directly.
        securityLevel.writeToParcel(parcel, flags)
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR = object : Parcelable.Creator<AccountSecurityNavigationInfoDto> {
            override fun createFromParcel(parcel: Parcel) = AccountSecurityNavigationInfoDto(
                securityLevel = AccountSecurityLevelDto.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<AccountSecurityNavigationInfoDto?> = arrayOfNulls(size)
        }
    }
}
