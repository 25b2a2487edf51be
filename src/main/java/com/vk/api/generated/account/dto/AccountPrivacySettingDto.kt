/*
 * Holds one account privacy setting as read from JSON through Gson's SerializedName mappings, and
 * makes it Parcelable so it can be passed through a Parcel. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order. Any field
 * added, removed or reordered on one side must be matched on the other. List elements and the
 * nested enum are written and read through their own writeToParcel and CREATOR.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The first six fields are required, while the last five are nullable and default to null, so
 * Kotlin callers may leave them out.
 */
data class AccountPrivacySettingDto(
    @SerializedName("key")
    val key: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("value")
    val value: AccountPrivacySettingValueDto,
    @SerializedName("supported_categories")
    val supportedCategories: List<AccountPrivacyValueDto>,
    @SerializedName("section")
    val section: String,
    @SerializedName("type")
    val type: TypeDto,
    @SerializedName("all_categories")
    val allCategories: List<AccountPrivacyValueDto>? = null,
    @SerializedName("nested_items")
    val nestedItems: List<AccountPrivacySettingsDto>? = null,
    @SerializedName("parent_categories")
    val parentCategories: List<AccountPrivacyValueDto>? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("nested_description")
    val nestedDescription: String? = null,
) : Parcelable {
    enum class TypeDto(
        val value: String,
    ) : Parcelable {
        @SerializedName("list")
        LIST("list"),

        @SerializedName("binary")
        BINARY("binary"),
        ;

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes the constant's name, such as "LIST", not its value "list", because the reader
            // passes the string to valueOf, which matches names only.
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TypeDto> =
                object : Parcelable.Creator<TypeDto> {
                    // The !! throws if the string read is null, and valueOf throws on any string
                    // that is not a constant name.
                    override fun createFromParcel(parcel: Parcel): TypeDto = valueOf(parcel.readString()!!)

                    override fun newArray(size: Int): Array<TypeDto?> = arrayOfNulls(size)
                }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(title)
        // writeParcelable records the object's class before its data, so the reader calls
        // readParcelable with this class's loader.
        out.writeParcelable(value, flags)
        // A required list is written as its size followed by each element's data, with no null
        // marker; for example, two categories give the int 2 and then two element records, and an
        // empty list gives just 0.
        this.supportedCategories.let { supportedCategories ->
            out.writeInt(supportedCategories.size)
            supportedCategories.forEach {
                it.writeToParcel(out, flags)
            }
        }
        out.writeString(section)
        // Written inline rather than through writeParcelable, so the reader calls TypeDto.CREATOR
        // directly without reading a class name.
        type.writeToParcel(out, flags)
        // Nullable lists are prefixed with a presence marker (0 = null, 1 = present)
        if (allCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            allCategories.let { allCategories ->
                out.writeInt(allCategories.size)
                allCategories.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
        // Its elements are AccountPrivacySettingsDto, so they are read back with that type's
        // CREATOR.
        if (nestedItems == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            nestedItems.let { nestedItems ->
                out.writeInt(nestedItems.size)
                nestedItems.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
        if (parentCategories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            parentCategories.let { parentCategories ->
                out.writeInt(parentCategories.size)
                parentCategories.forEach {
                    it.writeToParcel(out, flags)
                }
            }
        }
        // writeString accepts null and readString returns it, so these nullable strings need no
        // presence marker.
        out.writeString(description)
        out.writeString(nestedDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountPrivacySettingDto> =
            object : Parcelable.Creator<AccountPrivacySettingDto> {
                // Reads must follow the write order: if allCategories was null, only the int 0 was
                // written for it, and the next read is the marker for nestedItems.
                override fun createFromParcel(parcel: Parcel): AccountPrivacySettingDto =
                    AccountPrivacySettingDto(
                        key = parcel.readString()!!,
                        title = parcel.readString()!!,
                        value = parcel.readParcelable(AccountPrivacySettingDto::class.java.classLoader)!!,
                        supportedCategories =
                        mutableListOf<AccountPrivacyValueDto>().apply {
                            repeat(parcel.readInt()) {
                                add(AccountPrivacyValueDto.CREATOR.createFromParcel(parcel))
                            }
                        },
                        section = parcel.readString()!!,
                        type = TypeDto.CREATOR.createFromParcel(parcel),
                        allCategories =
                        parcel.takeIf { it.readInt() != 0 }?.run {
                            mutableListOf<AccountPrivacyValueDto>().apply {
                                repeat(parcel.readInt()) {
                                    add(AccountPrivacyValueDto.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        nestedItems =
                        parcel.takeIf { it.readInt() != 0 }?.run {
                            mutableListOf<AccountPrivacySettingsDto>().apply {
                                repeat(parcel.readInt()) {
                                    add(AccountPrivacySettingsDto.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        parentCategories =
                        parcel.takeIf { it.readInt() != 0 }?.run {
                            mutableListOf<AccountPrivacyValueDto>().apply {
                                repeat(parcel.readInt()) {
                                    add(AccountPrivacyValueDto.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        description = parcel.readString(),
                        nestedDescription = parcel.readString(),
                    )

                // Used by the platform to create typed arrays when reading arrays of this type.
                override fun newArray(size: Int): Array<AccountPrivacySettingDto?> = arrayOfNulls(size)
            }
    }
}
