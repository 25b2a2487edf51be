/*
 * Holds a signed response: an app id, a ts number and a required sign string, plus optional
 * request and edu sign strings. Gson reads these from snake_case JSON keys. writeToParcel and the
 * creator use one fixed order: appId, ts, sign, requestId, eduSign. Reordering either side shifts
 * every later read onto the wrong field.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsGetSecretHashResponseDto(
    @SerializedName("app_id")
    val appId: Int,
    @SerializedName("ts")
    val ts: Int,
    @SerializedName("sign")
    val sign: String,
    @SerializedName("request_id")
    val requestId: String?,
    @SerializedName("edu_sign")
    val eduSign: String?,
) : Parcelable {

    class AppsGetSecretHashResponseDtoCreator : Parcelable.Creator<AppsGetSecretHashResponseDto> {
        override fun createFromParcel(parcel: Parcel): AppsGetSecretHashResponseDto =
            AppsGetSecretHashResponseDto(
                appId = parcel.readInt(),
                ts = parcel.readInt(),
                sign = parcel.readString()!!,
                requestId = parcel.readString(),
                eduSign = parcel.readString(),
            )

        override fun newArray(size: Int): Array<AppsGetSecretHashResponseDto?> {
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
        parcel.writeInt(appId)
        parcel.writeInt(ts)
        parcel.writeString(sign)
        // writeString accepts null, and readString returns it again, so absent optional values
        // round-trip unchanged.
        parcel.writeString(requestId)
        parcel.writeString(eduSign)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsGetSecretHashResponseDto> = AppsGetSecretHashResponseDtoCreator()
    }
}
