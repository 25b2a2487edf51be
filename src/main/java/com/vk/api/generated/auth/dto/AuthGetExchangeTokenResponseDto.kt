/*
 * Holds an optional list of AuthUserExchangeTokenDto items from the JSON field
 * users_exchange_tokens and makes it Parcelable. writeToParcel and CREATOR.createFromParcel must
 * walk the same layout in the same order: a presence int, then the size, then each item through
 * AuthUserExchangeTokenDto's own parcel code.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AuthGetExchangeTokenResponseDto(
    @SerializedName("users_exchange_tokens")
    val usersExchangeTokens: List<AuthUserExchangeTokenDto>? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Copied into a local so the null check smart-casts. A null list writes only 0, while an
        // empty list writes 1 then 0 and reads back as an empty list, not null.
        val usersExchangeTokens = usersExchangeTokens
        if (usersExchangeTokens == null) {
            out.writeInt(0)
        } else {
            // presence flag, then the list size and its items
            out.writeInt(1)
            out.writeInt(usersExchangeTokens.size)
            for (item in usersExchangeTokens) {
                item.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthGetExchangeTokenResponseDto> = object :
            Parcelable.Creator<AuthGetExchangeTokenResponseDto> {
            override fun createFromParcel(source: Parcel): AuthGetExchangeTokenResponseDto {
                val list: ArrayList<AuthUserExchangeTokenDto>?
                if (source.readInt() == 0) {
                    list = null
                } else {
                    val count = source.readInt()
                    list = ArrayList(count)
                    repeat(count) {
                        list.add(AuthUserExchangeTokenDto.CREATOR.createFromParcel(source))
                    }
                }
                return AuthGetExchangeTokenResponseDto(list)
            }

            override fun newArray(size: Int): Array<AuthGetExchangeTokenResponseDto?> =
                arrayOfNulls(size)
        }
    }
}
