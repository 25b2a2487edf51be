/*
 * Holds three integer video player settings from the API and copies them through a Parcel as three
 * ints.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoVideoPlayerDto(
    @SerializedName("player_type")
    val playerType: Int,
    @SerializedName("player_pool_size")
    val playerPoolSize: Int,
    @SerializedName("player_decoder_config")
    val playerDecoderConfig: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order playerType, playerPoolSize, playerDecoderConfig must match createFromParcel. A
        // Parcel stores no field names, so swapped ints would be read without error into the wrong
        // fields.
        parcel.writeInt(playerType)
        parcel.writeInt(playerPoolSize)
        parcel.writeInt(playerDecoderConfig)
    }

    companion object CREATOR : Parcelable.Creator<AccountInfoVideoPlayerDto> {
        override fun createFromParcel(parcel: Parcel): AccountInfoVideoPlayerDto = AccountInfoVideoPlayerDto(
            playerType = parcel.readInt(),
            playerPoolSize = parcel.readInt(),
            playerDecoderConfig = parcel.readInt(),
        )

        override fun newArray(size: Int): Array<AccountInfoVideoPlayerDto?> = arrayOfNulls(size)
    }
}
