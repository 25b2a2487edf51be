/*
 * Holds access, refresh and id tokens, an expiry value and an SSO id, and writes them to and reads
 * them from Android Parcels by hand. writeToParcel and CREATOR must agree on field order, and that
 * order differs from the constructor's: expiresIn is written fourth but is the second constructor
 * argument. equals and hashCode both cover all five fields.
 */
package ru.tinkoff.dolyame.sdk.internal.model

import android.os.Parcel
import android.os.Parcelable

internal class TokenInfo(
    val accessToken: String,
    val expiresIn: Int,
    val refreshToken: String,
    val idToken: String,
    val ssoId: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TokenInfo) return false

        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        if (idToken != other.idToken) return false
        if (expiresIn != other.expiresIn) return false
        if (ssoId != other.ssoId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + idToken.hashCode()
        result = 31 * result + expiresIn.hashCode()
        result = 31 * result + ssoId.hashCode()
        return result
    }

    override fun toString(): String =
        "TokenInfo(accessToken=$accessToken, refreshToken=$refreshToken, idToken=$idToken, expiresIn=$expiresIn, ssoId=$ssoId)"

    /**
     * Writes accessToken, refreshToken, idToken, expiresIn, ssoId in that order, and
     * createFromParcel reads them back in exactly that order, so changing the order on one side
     * alone corrupts the restored object.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accessToken)
        out.writeString(refreshToken)
        out.writeString(idToken)
        out.writeInt(expiresIn)
        out.writeString(ssoId)
    }

    companion object CREATOR : Parcelable.Creator<TokenInfo> {

        override fun createFromParcel(parcel: Parcel): TokenInfo {
            val accessToken = parcel.readString()
            val refreshToken = parcel.readString()
            val idToken = parcel.readString()
            val expiresIn = parcel.readInt()
            val ssoId = parcel.readString()
            // Here the values that were read are mapped onto constructor order, and any null
            // string read from the parcel becomes empty through orEmpty.
            return TokenInfo(
                accessToken.orEmpty(),
                expiresIn,
                refreshToken.orEmpty(),
                idToken.orEmpty(),
                ssoId.orEmpty()
            )
        }

        /**
         * The platform calls this to allocate typed arrays, and every slot starts null.
         */
        override fun newArray(size: Int): Array<TokenInfo?> {
            return arrayOfNulls(size)
        }
    }
}
