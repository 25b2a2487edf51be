/*
 * Describes one silent authentication provider entry, filled from JSON keys such as pkg, sha256
 * and is_provider through Gson's SerializedName, and passed between Android components as a
 * Parcelable. All fields are private vals, so outside code sees them only through equals,
 * hashCode, toString or a parcel round trip. Fields are written in the order packageName,
 * certificateHash, appId, weight, universalLink, isProvider. createFromParcel must read them in
 * that same order, because Parcel has no field names.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AuthSilentProviderDto(
    @SerializedName("pkg")
    private val packageName: String?,

    @SerializedName("sha256")
    private val certificateHash: String?,

    @SerializedName("app_id")
    private val appId: Int?,

    @SerializedName("weight")
    private val weight: Int?,

    @SerializedName("universal_link")
    private val universalLink: String?,

    @SerializedName("is_provider")
    private val isProvider: Boolean?,
) : Parcelable {
    /**
     * Produces an instance with every field null.
     */
    constructor() : this(null, null, null, null, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Strings go through writeString, which encodes null on its own, so unlike the Int and
        // Boolean fields they need no separate presence flag.
        writeString(packageName)
        writeString(certificateHash)
        // Nullable values are written as a presence flag followed by the value
        if (appId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(appId)
        }
        if (weight == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(weight)
        }
        writeString(universalLink)
        if (isProvider == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For example, isProvider = true writes 1 then 1, false writes 1 then 0, and null
            // writes only 0.
            writeInt(if (isProvider) 1 else 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthSilentProviderDto) return false

        if (packageName != other.packageName) return false
        if (certificateHash != other.certificateHash) return false
        if (appId != other.appId) return false
        if (weight != other.weight) return false
        if (universalLink != other.universalLink) return false
        if (isProvider != other.isProvider) return false

        return true
    }

    /**
     * Combines the six field hashes with multiplier 31, counting null as 0, which keeps it
     * consistent with equals over the same fields.
     */
    override fun hashCode(): Int {
        var result = packageName?.hashCode() ?: 0
        result = 31 * result + (certificateHash?.hashCode() ?: 0)
        result = 31 * result + (appId?.hashCode() ?: 0)
        result = 31 * result + (weight?.hashCode() ?: 0)
        result = 31 * result + (universalLink?.hashCode() ?: 0)
        result = 31 * result + (isProvider?.hashCode() ?: 0)
        return result
    }

    /**
     * pkg and sha256 are labeled by their JSON keys, while the remaining fields use their property
     * names.
     */
    override fun toString(): String = buildString {
        append("AuthSilentProviderDto(")
        append("pkg=")
        append(packageName)
        append(", sha256=")
        append(certificateHash)
        append(", appId=")
        append(appId)
        append(", weight=")
        append(weight)
        append(", universalLink=")
        append(universalLink)
        append(", isProvider=")
        append(isProvider)
        append(")")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthSilentProviderDto> =
            object : Parcelable.Creator<AuthSilentProviderDto> {
                // Each nullable Int or Boolean reads its flag first and reads a value only when
                // the flag is nonzero, so the reads stay in step with writeToParcel.
                override fun createFromParcel(parcel: Parcel): AuthSilentProviderDto = AuthSilentProviderDto(
                    packageName = parcel.readString(),
                    certificateHash = parcel.readString(),
                    appId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    weight = if (parcel.readInt() == 0) null else parcel.readInt(),
                    universalLink = parcel.readString(),
                    isProvider = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                )

				// Returns an all-null array of the requested size for the Parcelable machinery to
				// fill.
				override fun newArray(size: Int): Array<AuthSilentProviderDto?> = arrayOfNulls(size)
			}
	}
}
