/*
 * Carries one account's silent-auth token together with profile, link and education fields. Gson
 * fills it from JSON by the serialized names, and it moves between Android components as a
 * Parcelable. writeToParcel flattens every field in a fixed order, and CREATOR.createFromParcel
 * reads them back in exactly that order, so the two lists must be edited together. Nullable
 * numbers, booleans and the service list are each preceded by a 0/1 presence flag, while strings
 * rely on Parcel's own null handling.
 */
package com.vk.api.generated.auth.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.service.dto.ServiceUserValueDto
import com.vk.dto.common.id.UserId

/**
 * Only token, firstName and lastName are non-null; every other field may be absent from the JSON
 * and then stays null.
 */
public data class AuthSilentTokenDto(
    @SerializedName("token")
    private val token: String,
    @SerializedName("first_name")
    private val firstName: String,
    @SerializedName("last_name")
    private val lastName: String,
    @SerializedName("user_id")
    private val userId: UserId?,
    @SerializedName("uuid")
    private val uuid: String?,
    @SerializedName("ttl")
    private val ttl: Int?,
    @SerializedName("expires")
    private val expires: Int?,
    @SerializedName("photo_50")
    private val photo50: String?,
    @SerializedName("photo_100")
    private val photo100: String?,
    @SerializedName("photo_200")
    private val photo200: String?,
    @SerializedName("photo_base")
    private val photoBase: String?,
    @SerializedName("phone")
    private val phone: String?,
    @SerializedName("phone_validated")
    private val phoneValidated: Int?,
    @SerializedName("is_partial")
    private val isPartial: Boolean?,
    @SerializedName("is_service")
    private val isService: Boolean?,
    @SerializedName("service_info")
    private val serviceInfo: List<ServiceUserValueDto>?,
    @SerializedName("universal_link")
    private val universalLink: String?,
    @SerializedName("provider_universal_link")
    private val providerUniversalLink: String?,
    @SerializedName("provider_vk_link")
    private val providerVkLink: String?,
    @SerializedName("source_universal_link")
    private val sourceUniversalLink: String?,
    @SerializedName("source_vk_link")
    private val sourceVkLink: String?,
    @SerializedName("weight")
    private val weight: Int?,
    @SerializedName("user_hash")
    private val userHash: String?,
    @SerializedName("app_photo")
    private val appPhoto: String?,
    @SerializedName("app_service_id")
    private val appServiceId: Int?,
    @SerializedName("email")
    private val email: String?,
    @SerializedName("edu_first_name")
    private val eduFirstName: String?,
    @SerializedName("edu_middle_name")
    private val eduMiddleName: String?,
    @SerializedName("edu_last_name")
    private val eduLastName: String?,
    @SerializedName("edu_photo_200")
    private val eduPhoto200: String?,
    @SerializedName("edu_sex")
    private val eduSex: Int?,
    @SerializedName("edu_birthday")
    private val eduBirthday: String?,
) : Parcelable {
    // The field order here defines the parcel layout; inserting, removing or reordering a write
    // without the matching read in createFromParcel shifts every later value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeParcelable(userId, flags)
        out.writeString(uuid)
        // This nullable Int pattern is reused below: null writes a single 0, otherwise 1 is
        // followed by the value, so ttl = 3600 writes 1, 3600. A zero value is still flagged 1, so
        // it is not confused with null.
        if (ttl == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ttl)
        }
        if (expires == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(expires)
        }
        out.writeString(photo50)
        out.writeString(photo100)
        out.writeString(photo200)
        out.writeString(photoBase)
        out.writeString(phone)
        if (phoneValidated == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(phoneValidated)
        }
        // Booleans take two ints, a presence flag and then 1 for true or 0 for false, so isPartial
        // = false writes 1, 0 and null writes only 0.
        if (isPartial == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isPartial) 1 else 0)
        }
        if (isService == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isService) 1 else 0)
        }
        // Lists are written as a flag, the size, then each element's own fields with no type tag.
        // Two items produce 1, 2, item, item, and an empty list writes 1, 0, so it reads back as
        // an empty list rather than null.
        if (serviceInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(serviceInfo.size)
            for(listItem in serviceInfo) {
                listItem.writeToParcel(out, flags)
            }
        }
        out.writeString(universalLink)
        out.writeString(providerUniversalLink)
        out.writeString(providerVkLink)
        out.writeString(sourceUniversalLink)
        out.writeString(sourceVkLink)
        if (weight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(weight)
        }
        out.writeString(userHash)
        out.writeString(appPhoto)
        if (appServiceId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(appServiceId)
        }
        out.writeString(email)
        out.writeString(eduFirstName)
        out.writeString(eduMiddleName)
        out.writeString(eduLastName)
        out.writeString(eduPhoto200)
        if (eduSex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(eduSex)
        }
        out.writeString(eduBirthday)
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int = 0

    public companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android runtime looks for
         * it.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<AuthSilentTokenDto> = object :Parcelable.Creator<AuthSilentTokenDto> {
            // Reads fields in the same order as writeToParcel. A null token, firstName or lastName
            // in the parcel makes the !! throw NullPointerException, and each flagged int reads a
            // value only when its preceding flag is non-zero.
            override fun createFromParcel(parcel: Parcel) = AuthSilentTokenDto(
                token = parcel.readString()!!,
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                userId = parcel.readParcelable(AuthSilentTokenDto::class.java.classLoader),
                uuid = parcel.readString(),
                ttl = if (parcel.readInt() == 0) null else parcel.readInt(),
                expires = if (parcel.readInt() == 0) null else parcel.readInt(),
                photo50 = parcel.readString(),
                photo100 = parcel.readString(),
                photo200 = parcel.readString(),
                photoBase = parcel.readString(),
                phone = parcel.readString(),
                phoneValidated = if (parcel.readInt() == 0) null else parcel.readInt(),
                isPartial = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isService = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                serviceInfo = if (parcel.readInt() == 0) null else {
                    // The size comes right after the presence flag and presizes the list.
                    val arraySize = parcel.readInt()
                    val list = ArrayList<ServiceUserValueDto>(arraySize)
                    // ServiceUserValueDto's own creator rebuilds each element and must consume
                    // exactly the fields its writeToParcel emitted; requireNotNull turns a null
                    // result into IllegalArgumentException.
                    repeat (arraySize) { list += requireNotNull(ServiceUserValueDto.CREATOR.createFromParcel(parcel)) }
                    list
                },
                universalLink = parcel.readString(),
                providerUniversalLink = parcel.readString(),
                providerVkLink = parcel.readString(),
                sourceUniversalLink = parcel.readString(),
                sourceVkLink = parcel.readString(),
                weight = if (parcel.readInt() == 0) null else parcel.readInt(),
                userHash = parcel.readString(),
                appPhoto = parcel.readString(),
                appServiceId = if (parcel.readInt() == 0) null else parcel.readInt(),
                email = parcel.readString(),
                eduFirstName = parcel.readString(),
                eduMiddleName = parcel.readString(),
                eduLastName = parcel.readString(),
                eduPhoto200 = parcel.readString(),
                eduSex = if (parcel.readInt() == 0) null else parcel.readInt(),
                eduBirthday = parcel.readString()
            )

            // Returns an all-null array of the requested size for typed-array reads.
            override fun newArray(size: Int): Array<AuthSilentTokenDto?> = arrayOfNulls(size)
        }
    }
}
