/*
 * Holds the fields of a signup response, filled from JSON keys through Gson's SerializedName, and
 * carries them between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel handle the six fields in one fixed order: sessionId, userId, success,
 * hash, codeOnlyNumbers, libverifySupport. That order must match on both sides, because Parcel
 * reads are positional and carry no field names. equals, hashCode and toString all cover the same
 * six fields, so instances with equal values compare equal and hash alike.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

class AuthSignupResponseDto(
    @SerializedName("sid")
    private val sessionId: String?,

    @SerializedName("mid")
    private val userId: UserId?,

    @SerializedName("success")
    private val success: Boolean?,

    @SerializedName("hash")
    private val hash: String?,

    @SerializedName("code_only_numbers")
    private val codeOnlyNumbers: Int?,

    @SerializedName("libverify_support")
    private val libverifySupport: Int?,
) : Parcelable {
    /**
     * Builds an instance with all six fields null.
     */
    constructor() : this(null, null, null, null, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(sessionId)
        // userId is written as a nested Parcelable, so reading it back needs a class loader that
        // can find UserId.
        writeParcelable(userId, flags)
        // Nullable values are written as a presence flag followed by the value
        if (success == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A present Boolean becomes a second int, 1 for true and 0 for false; for example,
            // success = false writes 1 then 0, while null writes a single 0.
            writeInt(if (success) 1 else 0)
        }
        writeString(hash)
        if (codeOnlyNumbers == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(codeOnlyNumbers)
        }
        if (libverifySupport == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(libverifySupport)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthSignupResponseDto) return false

        if (sessionId != other.sessionId) return false
        if (userId != other.userId) return false
        if (success != other.success) return false
        if (hash != other.hash) return false
        if (codeOnlyNumbers != other.codeOnlyNumbers) return false
        if (libverifySupport != other.libverifySupport) return false

        return true
    }

    /**
     * Folds the six field hashes together with multiplier 31, counting a null field as 0, so equal
     * instances per equals always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = sessionId?.hashCode() ?: 0
        result = 31 * result + (userId?.hashCode() ?: 0)
        result = 31 * result + (success?.hashCode() ?: 0)
        result = 31 * result + (hash?.hashCode() ?: 0)
        result = 31 * result + (codeOnlyNumbers?.hashCode() ?: 0)
        result = 31 * result + (libverifySupport?.hashCode() ?: 0)
        return result
    }

    /**
     * The first two labels use the JSON keys sid and mid, not the property names, and a null field
     * prints as null.
     */
    override fun toString(): String = buildString {
        append("AuthSignupResponseDto(")
        append("sid=")
        append(sessionId)
        append(", mid=")
        append(userId)
        append(", success=")
        append(success)
        append(", hash=")
        append(hash)
        append(", codeOnlyNumbers=")
        append(codeOnlyNumbers)
        append(", libverifySupport=")
        append(libverifySupport)
        append(")")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthSignupResponseDto> = object : Parcelable.Creator<AuthSignupResponseDto> {
            // Reads in exactly the order writeToParcel wrote. Each flag int is read first, and
            // only a nonzero flag triggers a second read, so a 0 flag consumes one int and the
            // next field stays aligned.
            override fun createFromParcel(parcel: Parcel): AuthSignupResponseDto = AuthSignupResponseDto(
                sessionId = parcel.readString(),
                userId = parcel.readParcelable<UserId>(AuthSignupResponseDto::class.java.classLoader),
                success = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hash = parcel.readString(),
                codeOnlyNumbers = if (parcel.readInt() == 0) null else parcel.readInt(),
                libverifySupport = if (parcel.readInt() == 0) null else parcel.readInt(),
            )

            // Supplies the typed array the Parcelable machinery fills when reading arrays of this
            // class; every slot starts null.
            override fun newArray(size: Int): Array<AuthSignupResponseDto?> = arrayOfNulls(size)
        }
    }
}
