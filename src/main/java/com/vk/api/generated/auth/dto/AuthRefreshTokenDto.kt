/*
 * Holds one successful entry of a token refresh response, mapped from JSON by Gson through the
 * SerializedName keys, and moves it between components as an Android Parcel. writeToParcel writes
 * a fixed sequence: index, user id, banned as an int, then each of four optional tokens as a 0/1
 * presence flag followed by that token's own fields. CREATOR.createFromParcel reads the same
 * sequence back by position, so adding, removing or reordering a field must change both methods
 * together. Only userId and the primitives are required; the tokens default to null.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

/**
 * @param index
 * @param userId - User ID
 * @param banned
 * @param accessToken
 * @param webviewAccessToken
 * @param webviewRefreshToken
 * @param silentToken
 */
public data class AuthRefreshTokenDto(
    @SerializedName("index")
    val index: Int,
    @SerializedName("user_id")
    val userId: UserId,
    @SerializedName("banned")
    val banned: Boolean,
    @SerializedName("access_token")
    val accessToken: AuthRefreshAccessTokenDto? = null,
    @SerializedName("webview_access_token")
    val webviewAccessToken: AuthRefreshWebviewAccessTokenDto? = null,
    @SerializedName("webview_refresh_token")
    val webviewRefreshToken: AuthRefreshWebviewRefreshTokenDto? = null,
    @SerializedName("silent_token")
    val silentToken: AuthRefreshSilentTokenDto? = null
) : Parcelable {

    /**
     * Example layout: an entry with only silentToken set writes index, userId, banned, then flags
     * 0, 0, 0, 1 followed by the silent token's fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeParcelable(userId, flags)
        // The boolean is stored as 1 or 0; the reader treats any non-zero int as true.
        out.writeInt(if (banned) 1 else 0)
        // A flag of 0 means null and nothing follows; a flag of 1 means the token's fields come
        // next and must be read before the next flag.
        if(accessToken == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            accessToken.writeToParcel(out, flags)
        }
        if(webviewAccessToken == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            webviewAccessToken.writeToParcel(out, flags)
        }
        if(webviewRefreshToken == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            webviewRefreshToken.writeToParcel(out, flags)
        }
        if(silentToken == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            silentToken.writeToParcel(out, flags)
        }
    }
    override fun describeContents(): Int = 0
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthRefreshTokenDto> = object :
                Parcelable.Creator<AuthRefreshTokenDto> {
            override fun createFromParcel(parcel: Parcel): AuthRefreshTokenDto {
                // Kotlin evaluates arguments left to right, so each presence flag is read just
                // before the token it guards. The UserId is resolved with this class's class
                // loader, and !! throws if that slot held null.
                return AuthRefreshTokenDto(parcel.readInt(), parcel.readParcelable<UserId>(AuthRefreshTokenDto::class.java.classLoader)!!, parcel.readInt() != 0,
                if(parcel.readInt() == 0) {
                            null
                        } else {
                            AuthRefreshAccessTokenDto.CREATOR.createFromParcel(parcel)
                        }, if(parcel.readInt() == 0) {
                            null
                        } else {
                            AuthRefreshWebviewAccessTokenDto.CREATOR.createFromParcel(parcel)
                        }, if(parcel.readInt() == 0) {
                            null
                        } else {
                            AuthRefreshWebviewRefreshTokenDto.CREATOR.createFromParcel(parcel)
                        }, if(parcel.readInt() == 0) {
                            null
                        } else {
                            AuthRefreshSilentTokenDto.CREATOR.createFromParcel(parcel)
                        }
            )}

            override fun newArray(size: Int): Array<AuthRefreshTokenDto?> = arrayOfNulls(size)
        }
    }
}
