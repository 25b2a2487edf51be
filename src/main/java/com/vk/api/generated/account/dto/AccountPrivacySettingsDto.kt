/*
 * Describes one account privacy setting: its key, title, current value, category lists and an
 * optional tree of nested settings of the same class. It copies the setting through Android
 * Parcels, while Gson fills the fields from JSON by their serialized names. writeToParcel emits
 * the fields in a fixed order and CREATOR.createFromParcel reads them back in that same order, so
 * any field that is added, removed or reordered must change both sides. Nested items are written
 * and read by recursing into this same class.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountPrivacySettingsDto(
    @SerializedName("key")
    private val key: String,
    @SerializedName("title")
    private val title: String,
    @SerializedName("value")
    private val value: AccountPrivacySettingValueDto,
    @SerializedName("supported_categories")
    private val supportedCategories: List<AccountPrivacyValueDto>,
    @SerializedName("section")
    private val section: String,
    @SerializedName("type")
    private val type: TypeDto,
    @SerializedName("all_categories")
    private val allCategories: List<AccountPrivacyValueDto>? = null,
    @SerializedName("nested_items")
    private val nestedItems: List<AccountPrivacySettingsDto>? = null,
    @SerializedName("parent_categories")
    private val parentCategories: List<AccountPrivacyValueDto>? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("nested_description")
    private val nestedDescription: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    // Required lists are written as size and items; nullable lists get a presence flag first.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        // writeParcelable records the class name before the data, so the reader must use
        // readParcelable with a class loader rather than calling a CREATOR directly.
        parcel.writeParcelable(value, flags)
        parcel.writeInt(supportedCategories.size)
        // Elements are written inline with their own writeToParcel and no class name, so the
        // reader calls AccountPrivacyValueDto.CREATOR directly.
        supportedCategories.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(section)
        // The enum writes its constant name, which TypeDto.CREATOR later turns back into a
        // constant.
        type.writeToParcel(parcel, flags)
        if (allCategories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allCategories.size)
            allCategories.forEach { it.writeToParcel(parcel, flags) }
        }
        if (nestedItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(nestedItems.size)
            // Each nested setting writes its full field sequence, including its own nestedItems,
            // so the whole tree is written depth first.
            nestedItems.forEach { it.writeToParcel(parcel, flags) }
        }
        if (parentCategories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(parentCategories.size)
            parentCategories.forEach { it.writeToParcel(parcel, flags) }
        }
        // These nullable strings need no presence flag, because writeString records null itself
        // and readString returns it.
        parcel.writeString(description)
        parcel.writeString(nestedDescription)
    }

    /**
     * Gson maps the JSON strings "list" and "binary" to these constants through SerializedName,
     * and value holds the same string.
     */
    enum class TypeDto(val value: String) : Parcelable {
        @SerializedName("list")
        LIST("list"),
        @SerializedName("binary")
        BINARY("binary");

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the constant name (LIST or BINARY), not value, because the reader parses it
            // with valueOf.
            parcel.writeString(name)
        }

        companion object {
            @kotlin.jvm.JvmField
            val CREATOR = object : Parcelable.Creator<AccountPrivacySettingsDto.TypeDto> {
                // valueOf throws IllegalArgumentException for an unknown name, and !! throws if
                // the string read is null.
                override fun createFromParcel(parcel: Parcel): AccountPrivacySettingsDto.TypeDto = AccountPrivacySettingsDto.TypeDto.valueOf(parcel.readString()!!)

                override fun newArray(size: Int): Array<AccountPrivacySettingsDto.TypeDto?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<AccountPrivacySettingsDto> = object : Parcelable.Creator<AccountPrivacySettingsDto> {
            override fun createFromParcel(parcel: Parcel): AccountPrivacySettingsDto {
                // The !! makes a missing required string fail with NullPointerException instead of
                // building an object whose non-null field holds null.
                val key = parcel.readString()!!
                val title = parcel.readString()!!
                val value = parcel.readParcelable<AccountPrivacySettingValueDto>(AccountPrivacySettingsDto::class.java.classLoader)!!
                // The count written before the elements: 3 means exactly three
                // AccountPrivacyValueDto records follow, with no presence flag.
                val supportedCategoriesSize = parcel.readInt()
                val supportedCategories = ArrayList<AccountPrivacyValueDto>(supportedCategoriesSize)
                repeat(supportedCategoriesSize) {
                    supportedCategories.add(AccountPrivacyValueDto.CREATOR.createFromParcel(parcel))
                }
                val section = parcel.readString()!!
                val type = TypeDto.CREATOR.createFromParcel(parcel)
                val allCategories = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<AccountPrivacyValueDto>(size)
                    repeat(size) { list.add(AccountPrivacyValueDto.CREATOR.createFromParcel(parcel)) }
                    list
                }
                val nestedItems = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<AccountPrivacySettingsDto>(size)
                    // Recursion through this same CREATOR reads a nested setting's whole field
                    // sequence before the outer setting continues.
                    repeat(size) { list.add(AccountPrivacySettingsDto.CREATOR.createFromParcel(parcel)) }
                    list
                }
                val parentCategories = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<AccountPrivacyValueDto>(size)
                    repeat(size) { list.add(AccountPrivacyValueDto.CREATOR.createFromParcel(parcel)) }
                    list
                }
                return AccountPrivacySettingsDto(
                    key = key,
                    title = title,
                    value = value,
                    supportedCategories = supportedCategories,
                    section = section,
                    type = type,
                    allCategories = allCategories,
                    nestedItems = nestedItems,
                    parentCategories = parentCategories,
                    description = parcel.readString(),
                    nestedDescription = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<AccountPrivacySettingsDto?> = arrayOfNulls(size)
        }
    }
}
