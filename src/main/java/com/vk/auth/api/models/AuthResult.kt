/*
 * AuthResult carries the data obtained from authorization and implements Parcelable by hand.
 * writeToParcel writes every field in declaration order, and CREATOR.createFromParcel reads them
 * back in that exact order, passing them positionally to the constructor. Adding, removing or
 * reordering a field on one side without the other shifts every later read.
 */
package com.vk.auth.api.models

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId
import com.vk.superapp.api.dto.auth.AuthPayload
import com.vk.superapp.api.dto.auth.AuthTarget
import com.vk.superapp.api.dto.auth.PersonalData
import com.vk.superapp.api.dto.auth.VkAuthCredentials
import java.util.ArrayList

/**
 * Класс, содержащий в себе полученные в результате авторизации данные.
 *
 * @param accessToken Токен для доступа к апи.
 * @param uid id авторизованного пользователя.
 * @param httpsRequired необходимость использования протокола https для запросов к апи (да/нет)
 */
data class AuthResult(
    val accessToken: String,
    val secret: String?,
    val uid: UserId,
    val httpsRequired: Boolean = true,
    val expiresIn: Int = 0,
    val trustedHash: String? = null,
    val authCredentials: VkAuthCredentials? = null,
    val webviewAccessToken: String = "",
    val webviewRefreshToken: String = "",
    val webviewExpired: Int = 0,
    val authCookies: ArrayList<String>? = null,
    val webviewRefreshTokenExpired: Int = 0,
    val authPayload: AuthPayload? = null,
    val authTarget: AuthTarget = AuthTarget(),
    val personalData: PersonalData? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(accessToken)
        dest.writeString(secret)
        // The read side unwraps uid with !!, so a null uid cannot make a round trip.
        dest.writeParcelable(uid, 0)
        // The Boolean is stored as an int: true becomes 1 and false becomes 0. On read, any
        // nonzero value is treated as true.
        dest.writeInt(if (httpsRequired) 1 else 0)
        dest.writeInt(expiresIn)
        dest.writeString(trustedHash)
        dest.writeParcelable(authCredentials, 0)
        dest.writeString(webviewAccessToken)
        dest.writeString(webviewRefreshToken)
        dest.writeInt(webviewExpired)
        // The cookie list is written as Serializable. On read, a safe cast to ArrayList<String>
        // turns null or any other type into null.
        dest.writeSerializable(authCookies)
        dest.writeInt(webviewRefreshTokenExpired)
        dest.writeParcelable(authPayload, 0)
        // authTarget is non-null here and is unwrapped with !! on read.
        dest.writeParcelable(authTarget, 0)
        dest.writeParcelable(personalData, 0)
    }

    /**
     * Returning 0 reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthResult> {
            override fun createFromParcel(source: Parcel): AuthResult {
                // The arguments are positional. Reads marked !! (accessToken, uid, both webview
                // tokens, authTarget) throw NullPointerException if the parcel held null at that
                // slot.
                return AuthResult(
                    source.readString()!!,
                    source.readString(),
                    source.readParcelable<UserId>(UserId::class.java.classLoader)!!,
                    source.readInt() != 0,
                    source.readInt(),
                    source.readString(),
                    source.readParcelable(VkAuthCredentials::class.java.classLoader),
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readSerializable() as? ArrayList<String>,
                    source.readInt(),
                    source.readParcelable(AuthPayload::class.java.classLoader),
                    source.readParcelable<AuthTarget>(AuthTarget::class.java.classLoader)!!,
                    source.readParcelable(PersonalData::class.java.classLoader),
                )
            }

            // The array holds size nulls for the framework to fill.
            override fun newArray(size: Int): Array<AuthResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
