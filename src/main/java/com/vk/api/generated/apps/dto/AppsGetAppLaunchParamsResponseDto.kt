/*
 * Holds the launch parameters of an app as read from JSON through Gson's SerializedName keys, and
 * carries them between Android components as a Parcelable. Every field is nullable and defaults to
 * null, so a response missing any key still builds. writeToParcel and CREATOR.createFromParcel
 * form one wire format: they must write and read the fields in the same order, with the same null
 * markers, or every later field is misread. The nested enums are flags, parcelled by constant
 * name, and hand-written equals and hashCode compare the same 24 fields.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.dto.common.id.UserId

/**
 * Gson matches each JSON key to the constructor property under its SerializedName. The order of
 * the properties does not affect JSON, but it does fix the Parcel layout used further down.
 */
data class AppsGetAppLaunchParamsResponseDto(
    @SerializedName("vk_access_token_settings")
    val vkAccessTokenSettings: String? = null,
    @SerializedName("vk_app_id")
    val vkAppId: Int? = null,
    @SerializedName("vk_are_notifications_enabled")
    val vkAreNotificationsEnabled: VkAreNotificationsEnabledDto? = null,
    @SerializedName("vk_is_app_user")
    val vkIsAppUser: Int? = null,
    @SerializedName("vk_is_favorite")
    val vkIsFavorite: Int? = null,
    @SerializedName("vk_language")
    val vkLanguage: String? = null,
    @SerializedName("vk_platform")
    val vkPlatform: String? = null,
    @SerializedName("vk_ref")
    val vkRef: String? = null,
    @SerializedName("vk_ts")
    val vkTs: Int? = null,
    @SerializedName("vk_user_id")
    val vkUserId: UserId? = null,
    @SerializedName("sign")
    val sign: String? = null,
    @SerializedName("vk_viewer_group_role")
    val vkViewerGroupRole: String? = null,
    @SerializedName("vk_group_id")
    val vkGroupId: UserId? = null,
    @SerializedName("vk_experiment")
    val vkExperiment: String? = null,
    @SerializedName("vk_has_profile_button")
    val vkHasProfileButton: VkHasProfileButtonDto? = null,
    @SerializedName("vk_profile_id")
    val vkProfileId: Int? = null,
    @SerializedName("vk_is_recommended")
    val vkIsRecommended: VkIsRecommendedDto? = null,
    @SerializedName("vk_is_employee")
    val vkIsEmployee: VkIsEmployeeDto? = null,
    @SerializedName("vk_mode")
    val vkMode: String? = null,
    @SerializedName("vk_seg")
    val vkSeg: Int? = null,
    @SerializedName("vk_h3")
    val vkH3: VkH3Dto? = null,
    @SerializedName("vk_client")
    val vkClient: String? = null,
    @SerializedName("vk_restrictions")
    val vkRestrictions: String? = null,
    @SerializedName("vk_testing_group_id")
    val vkTestingGroupId: Int? = null
) : Parcelable {
    // The Int value mirrors the digit in each constant's SerializedName. Parcelling ignores it and
    // uses the constant name instead.
    enum class VkAreNotificationsEnabledDto(val value: Int) : Parcelable {
        /**
         * Gson picks this constant when the JSON holds the string "0", through the annotation
         * rather than the constant name.
         */
        @SerializedName("0")
        TYPE_0(0),
        @SerializedName("1")
        TYPE_1(1);

        /**
         * Returns 0 because nothing parcelled here holds a file descriptor.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes only the constant name, so renaming a constant breaks reading any Parcel written
         * under the old name.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VkAreNotificationsEnabledDto> {
                // valueOf throws IllegalArgumentException for a name that matches no constant, and
                // the !! throws if the Parcel held a null string.
                override fun createFromParcel(parcel: Parcel): VkAreNotificationsEnabledDto =
                    VkAreNotificationsEnabledDto.valueOf(parcel.readString()!!)

                // Array slots start as null and are filled by the caller.
                override fun newArray(size: Int): Array<VkAreNotificationsEnabledDto?> = arrayOfNulls(size)
            }
        }
    }

    // This enum has a single constant, so the field holding it is either null or TYPE_1.
    enum class VkIsRecommendedDto(val value: Int) : Parcelable {
        @SerializedName("1")
        TYPE_1(1);

        override fun describeContents(): Int = 0

        /**
         * Same name-based encoding as the other nested enums. The enclosing class wraps it in
         * writeTypedObject, which adds a presence marker before it.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VkIsRecommendedDto> {
                // Reads back the name written by writeToParcel and resolves it with valueOf.
                override fun createFromParcel(parcel: Parcel): VkIsRecommendedDto =
                    VkIsRecommendedDto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<VkIsRecommendedDto?> = arrayOfNulls(size)
            }
        }
    }

    // A two-state flag with the same layout and parcel format as VkAreNotificationsEnabledDto.
    enum class VkIsEmployeeDto(val value: Int) : Parcelable {
        @SerializedName("0")
        TYPE_0(0),
        @SerializedName("1")
        TYPE_1(1);

        override fun describeContents(): Int = 0

        /**
         * Parcels by name, so reordering the constants does not change the bytes already written.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VkIsEmployeeDto> {
                override fun createFromParcel(parcel: Parcel): VkIsEmployeeDto =
                    VkIsEmployeeDto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<VkIsEmployeeDto?> = arrayOfNulls(size)
            }
        }
    }

    // Another 0/1 flag enum with the same structure and name-based parcelling.
    enum class VkH3Dto(val value: Int) : Parcelable {
        @SerializedName("0")
        TYPE_0(0),
        @SerializedName("1")
        TYPE_1(1);

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VkH3Dto> {
                // The !! assumes writeToParcel always wrote a non-null name. writeTypedObject only
                // calls it for non-null values.
                override fun createFromParcel(parcel: Parcel): VkH3Dto =
                    VkH3Dto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<VkH3Dto?> = arrayOfNulls(size)
            }
        }
    }

    // Single-constant enum. Absence of the flag is modelled as a null field rather than a second
    // constant.
    enum class VkHasProfileButtonDto(val value: Int) : Parcelable {
        @SerializedName("1")
        TYPE_1(1);

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VkHasProfileButtonDto> {
                override fun createFromParcel(parcel: Parcel): VkHasProfileButtonDto =
                    VkHasProfileButtonDto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<VkHasProfileButtonDto?> = arrayOfNulls(size)
            }
        }
    }

    // Compares all 24 properties, the same set that hashCode mixes, so equal objects always
    // produce equal hashes.
    override fun equals(other: Any?): Boolean {
        // A fast path for the same instance, before any field is compared.
        if (this === other) return true

        // Rejects null and any other type, so equality is never symmetric across different
        // classes.
        if (other !is com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto) return false

        // Each != calls equals and treats two nulls as equal. The enum fields compare by identity
        // in effect, since each constant is a singleton.
        if (vkAccessTokenSettings != other.vkAccessTokenSettings) return false
        if (vkAppId != other.vkAppId) return false
        if (vkAreNotificationsEnabled != other.vkAreNotificationsEnabled) return false
        if (vkIsAppUser != other.vkIsAppUser) return false
        if (vkIsFavorite != other.vkIsFavorite) return false
        if (vkLanguage != other.vkLanguage) return false
        if (vkPlatform != other.vkPlatform) return false
        if (vkRef != other.vkRef) return false
        if (vkTs != other.vkTs) return false
        // UserId equality depends on that class's own equals.
        if (vkUserId != other.vkUserId) return false
        if (sign != other.sign) return false
        if (vkViewerGroupRole != other.vkViewerGroupRole) return false
        if (vkGroupId != other.vkGroupId) return false
        if (vkExperiment != other.vkExperiment) return false
        if (vkHasProfileButton != other.vkHasProfileButton) return false
        if (vkProfileId != other.vkProfileId) return false
        if (vkIsRecommended != other.vkIsRecommended) return false
        if (vkIsEmployee != other.vkIsEmployee) return false
        if (vkMode != other.vkMode) return false
        if (vkSeg != other.vkSeg) return false
        if (vkH3 != other.vkH3) return false
        if (vkClient != other.vkClient) return false
        if (vkRestrictions != other.vkRestrictions) return false
        if (vkTestingGroupId != other.vkTestingGroupId) return false

        return true
    }

    // Starts from the first field's hash and, for each later field, multiplies by 31 and adds that
    // field's hash, treating null as 0. Int overflow simply wraps. For example, with only vkAppId
    // = 5 set, the result is 0 after the first field and 5 after the second, then keeps being
    // multiplied by 31 for each of the remaining 22 fields.
    override fun hashCode(): Int {
        var result = vkAccessTokenSettings?.hashCode() ?: 0
        result = 31 * result + (vkAppId?.hashCode() ?: 0)
        result = 31 * result + (vkAreNotificationsEnabled?.hashCode() ?: 0)
        result = 31 * result + (vkIsAppUser?.hashCode() ?: 0)
        result = 31 * result + (vkIsFavorite?.hashCode() ?: 0)
        result = 31 * result + (vkLanguage?.hashCode() ?: 0)
        result = 31 * result + (vkPlatform?.hashCode() ?: 0)
        result = 31 * result + (vkRef?.hashCode() ?: 0)
        result = 31 * result + (vkTs?.hashCode() ?: 0)
        result = 31 * result + (vkUserId?.hashCode() ?: 0)
        result = 31 * result + (sign?.hashCode() ?: 0)
        result = 31 * result + (vkViewerGroupRole?.hashCode() ?: 0)
        result = 31 * result + (vkGroupId?.hashCode() ?: 0)
        result = 31 * result + (vkExperiment?.hashCode() ?: 0)
        result = 31 * result + (vkHasProfileButton?.hashCode() ?: 0)
        result = 31 * result + (vkProfileId?.hashCode() ?: 0)
        result = 31 * result + (vkIsRecommended?.hashCode() ?: 0)
        result = 31 * result + (vkIsEmployee?.hashCode() ?: 0)
        result = 31 * result + (vkMode?.hashCode() ?: 0)
        result = 31 * result + (vkSeg?.hashCode() ?: 0)
        result = 31 * result + (vkH3?.hashCode() ?: 0)
        result = 31 * result + (vkClient?.hashCode() ?: 0)
        result = 31 * result + (vkRestrictions?.hashCode() ?: 0)
        result = 31 * result + (vkTestingGroupId?.hashCode() ?: 0)
        return result
    }

    // Prints every field in declaration order, and null values appear as the text null.
    override fun toString(): String {
        return "AppsGetAppLaunchParamsResponseDto(vkAccessTokenSettings=$vkAccessTokenSettings, vkAppId=$vkAppId, vkAreNotificationsEnabled=$vkAreNotificationsEnabled, vkIsAppUser=$vkIsAppUser, vkIsFavorite=$vkIsFavorite, vkLanguage=$vkLanguage, vkPlatform=$vkPlatform, vkRef=$vkRef, vkTs=$vkTs, vkUserId=$vkUserId, sign=$sign, vkViewerGroupRole=$vkViewerGroupRole, vkGroupId=$vkGroupId, vkExperiment=$vkExperiment, vkHasProfileButton=$vkHasProfileButton, vkProfileId=$vkProfileId, vkIsRecommended=$vkIsRecommended, vkIsEmployee=$vkIsEmployee, vkMode=$vkMode, vkSeg=$vkSeg, vkH3=$vkH3, vkClient=$vkClient, vkRestrictions=$vkRestrictions, vkTestingGroupId=$vkTestingGroupId)"
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int = 0

    // Each field is written in constructor order. createFromParcel in CREATOR reads them back in
    // that exact sequence, so adding or moving a field needs the same change in both places.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString carries null itself, so String fields need no separate marker.
        out.writeString(vkAccessTokenSettings)
        // A nullable Int is encoded as a marker followed by the value. For example, null writes
        // just 0, and 42 writes 1 then 42. The reader checks the marker before reading a second
        // int.
        if (vkAppId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(vkAppId)
        }
        // writeTypedObject writes a presence int and then calls the enum's own writeToParcel only
        // when the value is non-null.
        out.writeTypedObject(vkAreNotificationsEnabled, flags)
        if (vkIsAppUser == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(vkIsAppUser)
        }
        if (vkIsFavorite == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(vkIsFavorite)
        }
        out.writeString(vkLanguage)
        out.writeString(vkPlatform)
        out.writeString(vkRef)
        if (vkTs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(vkTs)
        }
        // writeParcelable records the object's class name along with its contents. The reader
        // therefore needs a class loader able to find UserId.
        out.writeParcelable(vkUserId, flags)
        out.writeString(sign)
        out.writeString(vkViewerGroupRole)
        out.writeParcelable(vkGroupId, flags)
        out.writeString(vkExperiment)
        // Nullable enum, using the same typed-object encoding as vkAreNotificationsEnabled.
        out.writeTypedObject(vkHasProfileButton, flags)
        if (vkProfileId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(vkProfileId)
        }
        out.writeTypedObject(vkIsRecommended, flags)
        out.writeTypedObject(vkIsEmployee, flags)
        out.writeString(vkMode)
        if (vkSeg == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(vkSeg)
        }
        out.writeTypedObject(vkH3, flags)
        out.writeString(vkClient)
        out.writeString(vkRestrictions)
        // The last field written. Nothing follows it in the Parcel.
        if (vkTestingGroupId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(vkTestingGroupId)
        }
    }

    // Android finds CREATOR through reflection as a static field, which is why JvmField is needed
    // on a companion property.
    companion object {
        /**
         * Without JvmField, Kotlin would expose CREATOR only through a getter, and Parcel could
         * not locate it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto> {
            // Named arguments follow declaration order, so each read happens in the order
            // writeToParcel wrote. For the Int fields, the first readInt consumes the marker and
            // the second readInt runs only when the marker is nonzero. The typed-object reads
            // return null when their marker is 0.
            override fun createFromParcel(parcel: Parcel): com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto = com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto(
                vkAccessTokenSettings = parcel.readString(),
                vkAppId = if (parcel.readInt() == 0) null else parcel.readInt(),
                vkAreNotificationsEnabled = parcel.readTypedObject(com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto.VkAreNotificationsEnabledDto.CREATOR),
                vkIsAppUser = if (parcel.readInt() == 0) null else parcel.readInt(),
                vkIsFavorite = if (parcel.readInt() == 0) null else parcel.readInt(),
                vkLanguage = parcel.readString(),
                vkPlatform = parcel.readString(),
                vkRef = parcel.readString(),
                vkTs = if (parcel.readInt() == 0) null else parcel.readInt(),
                vkUserId = parcel.readParcelable(com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto::class.java.classLoader),
                sign = parcel.readString(),
                vkViewerGroupRole = parcel.readString(),
                vkGroupId = parcel.readParcelable(com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto::class.java.classLoader),
                vkExperiment = parcel.readString(),
                vkHasProfileButton = parcel.readTypedObject(com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto.VkHasProfileButtonDto.CREATOR),
                vkProfileId = if (parcel.readInt() == 0) null else parcel.readInt(),
                vkIsRecommended = parcel.readTypedObject(com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto.VkIsRecommendedDto.CREATOR),
                vkIsEmployee = parcel.readTypedObject(com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto.VkIsEmployeeDto.CREATOR),
                vkMode = parcel.readString(),
                vkSeg = if (parcel.readInt() == 0) null else parcel.readInt(),
                vkH3 = parcel.readTypedObject(com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto.VkH3Dto.CREATOR),
                vkClient = parcel.readString(),
                vkRestrictions = parcel.readString(),
                vkTestingGroupId = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            // Returns an array of the requested size filled with nulls, for Parcel to populate.
            override fun newArray(size: Int): Array<com.vk.api.generated.apps.dto.AppsGetAppLaunchParamsResponseDto?> = arrayOfNulls(size)
        }
    }
}
