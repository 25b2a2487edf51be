/*
 * Wraps a required list of AuthSilentTokenDto items under the JSON field tokens. It parcels the
 * list as a size followed by each item's own parcel form, and CREATOR reads them back in that
 * order.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthGetSilentTokensResponseDto(
    @SerializedName("tokens")
    val tokens: List<AuthSilentTokenDto>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // list size, then its items
        out.writeInt(tokens.size)
        for (token in tokens) {
            token.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthGetSilentTokensResponseDto> = object :
            Parcelable.Creator<AuthGetSilentTokensResponseDto> {
            override fun createFromParcel(parcel: Parcel): AuthGetSilentTokensResponseDto {
                // No presence flag comes before the count because tokens is never null; an empty
                // list writes just 0 and reads back as an empty list.
                val count = parcel.readInt()
                val list = ArrayList<AuthSilentTokenDto>(count)
                repeat(count) {
                    list.add(AuthSilentTokenDto.CREATOR.createFromParcel(parcel))
                }
                return AuthGetSilentTokensResponseDto(list)
            }

            override fun newArray(size: Int): Array<AuthGetSilentTokensResponseDto?> = arrayOfNulls(size)
        }
    }
}
