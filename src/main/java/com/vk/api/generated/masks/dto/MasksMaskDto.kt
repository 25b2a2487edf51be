/*
 * Holds one mask record: Gson fills it from JSON by the serialized names, and Android Parcelable
 * support lets it pass between components. writeToParcel and CREATOR.createFromParcel walk the
 * fields in the same fixed order over one shared byte stream, and the companion constants give
 * both sides the same encoding. Nullable numbers, booleans and nested objects get an int presence
 * flag before the value. Strings rely on Parcel's own null handling. Lists are written as a length
 * followed by their elements, and geo is written as nested lengths.
 */
package com.vk.api.generated.masks.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.api.generated.photos.dto.PhotosPhotoDto
import com.vk.dto.common.id.UserId

/**
 * Only id and ownerId are non-null properties. Every other property is optional, and the parcel
 * format records for each one whether a value is present.
 */
data class MasksMaskDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("owner_id")
    val ownerId: UserId,
    @SerializedName("name")
    val name: String?,
    @SerializedName("section_id")
    val sectionId: Int?,
    @SerializedName("update_time")
    val updateTime: Int?,
    @SerializedName("create_time")
    val createTime: Int?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("engine_version")
    val engineVersion: Int?,
    @SerializedName("vk_engine_version")
    val vkEngineVersion: Int?,
    @SerializedName("is_featured")
    val isFeatured: Boolean?,
    @SerializedName("preview_photo")
    val previewPhoto: String?,
    @SerializedName("media_preview")
    val mediaPreview: PhotosPhotoDto?,
    @SerializedName("search_tags")
    val searchTags: String?,
    @SerializedName("is_tappable")
    val isTappable: Boolean?,
    @SerializedName("is_game")
    val isGame: Boolean?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("previews")
    val previews: List<BaseImageDto>?,
    @SerializedName("preview")
    val preview: MasksMaskPreviewDto?,
    @SerializedName("is_new")
    val isNew: Boolean?,
    @SerializedName("disabled_reason")
    val disabledReason: MasksMaskDisabledReasonDto?,
    @SerializedName("disabled")
    val disabled: MasksMaskDisabledDto?,
    @SerializedName("geo")
    val geo: List<List<MasksMaskGeoDto>>?,
    @SerializedName("is_favorite")
    val isFavorite: Boolean?,
    @SerializedName("category")
    val category: MasksCategoryDto?,
    @SerializedName("category_display")
    val categoryDisplay: String?,
    @SerializedName("customer")
    val customer: MasksCustomerDto?,
    @SerializedName("display_name_lang_key")
    val displayNameLangKey: String?,
    @SerializedName("internal_note")
    val internalNote: String?,
    @SerializedName("views_count")
    val viewsCount: Int?,
    @SerializedName("saves_count")
    val savesCount: Int?
) : Parcelable {
    // Zero means the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // Nullable values are written as a presence marker followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel exactly. A new field
        // has to go in at the same position on both sides, or every later read picks up the wrong
        // bytes.
        parcel.writeInt(id)
        // The reader loads ownerId with this class's class loader and applies !!, so a null value
        // here would throw on the receiving side.
        parcel.writeParcelable(ownerId, flags)
        parcel.writeString(name)
        // For example, sectionId = 5 writes the ints 1 and 5, while null writes only 0. The reader
        // reads the flag and reads the value only when the flag is non-zero.
        if (sectionId == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(sectionId)
        }
        if (updateTime == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(updateTime)
        }
        if (createTime == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(createTime)
        }
        // writeString encodes null by itself, so strings take no presence flag.
        parcel.writeString(url)
        if (engineVersion == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(engineVersion)
        }
        if (vkEngineVersion == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(vkEngineVersion)
        }
        // After the flag, a boolean is stored as 1 or 0. For example, isFeatured = false writes 1,
        // 0, and null writes just 0. The reader treats any non-zero value as true.
        if (isFeatured == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(if (isFeatured) BOOLEAN_TRUE else BOOLEAN_FALSE)
        }
        parcel.writeString(previewPhoto)
        // The nested object writes its own fields inline after the flag. The reader calls
        // PhotosPhotoDto.CREATOR directly, so that type's read and write must also stay in step.
        if (mediaPreview == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            mediaPreview.writeToParcel(parcel, flags)
        }
        parcel.writeString(searchTags)
        if (isTappable == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(if (isTappable) BOOLEAN_TRUE else BOOLEAN_FALSE)
        }
        if (isGame == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(if (isGame) BOOLEAN_TRUE else BOOLEAN_FALSE)
        }
        parcel.writeString(hint)
        // A list writes the flag, then its size, then each element inline. Two images give 1, 2,
        // img1, img2. An empty list gives 1, 0 and reads back as an empty list, not as null.
        if (previews == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(previews.size)
            previews.forEach { it.writeToParcel(parcel, flags) }
        }
        if (preview == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            preview.writeToParcel(parcel, flags)
        }
        if (isNew == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(if (isNew) BOOLEAN_TRUE else BOOLEAN_FALSE)
        }
        if (disabledReason == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            disabledReason.writeToParcel(parcel, flags)
        }
        if (disabled == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            disabled.writeToParcel(parcel, flags)
        }
        // Each inner list is prefixed with its own size. For example, [[a], []] writes 1, 2, 1, a,
        // 0, and the reader rebuilds the same shape from those counts.
        if (geo == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(geo.size)
            geo.forEach {
                parcel.writeInt(it.size)
                it.forEach { i -> i.writeToParcel(parcel, flags) }
            }
        }
        if (isFavorite == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(if (isFavorite) BOOLEAN_TRUE else BOOLEAN_FALSE)
        }
        if (category == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            category.writeToParcel(parcel, flags)
        }
        // categoryDisplay, displayNameLangKey and internalNote are plain strings and go through
        // writeString without a flag.
        parcel.writeString(categoryDisplay)
        if (customer == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            customer.writeToParcel(parcel, flags)
        }
        parcel.writeString(displayNameLangKey)
        parcel.writeString(internalNote)
        // The counts use the same flag-then-int layout as the other nullable ints, and they close
        // the stream.
        if (viewsCount == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(viewsCount)
        }
        if (savesCount == null) {
            parcel.writeInt(NULL_MARKER)
        } else {
            parcel.writeInt(ELEMENT_NOT_NULL_MARKER)
            parcel.writeInt(savesCount)
        }
    }

    companion object {
        /**
         * NULL_MARKER and BOOLEAN_FALSE are both 0, and the other two constants are both 1. The
         * reader only tests for inequality with NULL_MARKER, so any non-zero flag counts as
         * present.
         */
        const val NULL_MARKER = 0
        const val ELEMENT_NOT_NULL_MARKER = 1
        const val BOOLEAN_TRUE = 1
        const val BOOLEAN_FALSE = 0
        @JvmField val CREATOR = object : Parcelable.Creator<MasksMaskDto> {
            // The named arguments are listed in write order, and Kotlin evaluates them left to
            // right as written, so reordering them desynchronizes the stream. Each nullable field
            // reads its flag with takeIf and reads the value inside let only when present. When
            // the flag is absent, let is skipped and no extra int is consumed.
            override fun createFromParcel(parcel: Parcel): MasksMaskDto = MasksMaskDto(
                 id = parcel.readInt(),
                 ownerId = parcel.readParcelable(MasksMaskDto::class.java.classLoader)!!,
                 name = parcel.readString(),
                 sectionId = parcel.readInt().takeIf { it != NULL_MARKER }?.let { parcel.readInt() },
                 updateTime = parcel.readInt().takeIf { it != NULL_MARKER }?.let { parcel.readInt() },
                 createTime = parcel.readInt().takeIf { it != NULL_MARKER }?.let { parcel.readInt() },
                 url = parcel.readString(),
                 engineVersion = parcel.readInt().takeIf { it != NULL_MARKER }?.let { parcel.readInt() },
                 vkEngineVersion = parcel.readInt().takeIf { it != NULL_MARKER }?.let { parcel.readInt() },
                 isFeatured = parcel.readInt().takeIf { it != NULL_MARKER }?.let { parcel.readInt() != BOOLEAN_FALSE },
                 previewPhoto = parcel.readString(),
                 mediaPreview = parcel.readInt().takeIf { it != NULL_MARKER }?.let { PhotosPhotoDto.CREATOR.createFromParcel(parcel) },
                 searchTags = parcel.readString(),
                 isTappable = parcel.readInt().takeIf { it != NULL_MARKER }?.let { parcel.readInt() != BOOLEAN_FALSE },
                 isGame = parcel.readInt().takeIf { it != NULL_MARKER }?.let { parcel.readInt() != BOOLEAN_FALSE },
                 hint = parcel.readString(),
                 previews = parcel.readInt().takeIf { it != NULL_MARKER }?.let { val size = parcel.readInt(); ArrayList<BaseImageDto>(size).apply { repeat(size) { this.add(BaseImageDto.CREATOR.createFromParcel(parcel)) } } },
                 preview = parcel.readInt().takeIf { it != NULL_MARKER }?.let { MasksMaskPreviewDto.CREATOR.createFromParcel(parcel) },
                 isNew = parcel.readInt().takeIf { it != NULL_MARKER }?.let { parcel.readInt() != BOOLEAN_FALSE },
                 disabledReason = parcel.readInt().takeIf { it != NULL_MARKER }?.let { MasksMaskDisabledReasonDto.CREATOR.createFromParcel(parcel) },
                 disabled = parcel.readInt().takeIf { it != NULL_MARKER }?.let { MasksMaskDisabledDto.CREATOR.createFromParcel(parcel) },
                 geo = parcel.readInt().takeIf { it != NULL_MARKER }?.let { val size = parcel.readInt(); ArrayList<List<MasksMaskGeoDto>>(size).apply { repeat(size) { val innerSize = parcel.readInt(); this.add(ArrayList<MasksMaskGeoDto>(innerSize).apply { repeat(innerSize) { this.add(MasksMaskGeoDto.CREATOR.createFromParcel(parcel)) } }) } } },
                 isFavorite = parcel.readInt().takeIf { it != NULL_MARKER }?.let { parcel.readInt() != BOOLEAN_FALSE },
                 category = parcel.readInt().takeIf { it != NULL_MARKER }?.let { MasksCategoryDto.CREATOR.createFromParcel(parcel) },
                 categoryDisplay = parcel.readString(),
                 customer = parcel.readInt().takeIf { it != NULL_MARKER }?.let { MasksCustomerDto.CREATOR.createFromParcel(parcel) },
                 displayNameLangKey = parcel.readString(),
                 internalNote = parcel.readString(),
                 viewsCount = parcel.readInt().takeIf { it != NULL_MARKER }?.let { parcel.readInt() },
                 savesCount = parcel.readInt().takeIf { it != NULL_MARKER }?.let { parcel.readInt() },
             )

            // The array starts filled with nulls, as the Parcelable.Creator contract expects for
            // typed arrays.
            override fun newArray(size: Int): Array<MasksMaskDto?> = arrayOfNulls(size)
        }
    }
}
