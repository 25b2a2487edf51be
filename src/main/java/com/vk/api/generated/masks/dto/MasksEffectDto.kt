/*
 * Holds one effect's data as Gson reads it from JSON and flattens it into an Android Parcel and
 * back. Only id and ownerId are required, and every other field may be null. Each nullable field
 * that Parcel cannot store as null by itself (Int, Boolean, nested objects and the previews list)
 * is written after an int flag of 0 or 1. CREATOR reads the same sequence, so writer and reader
 * must change together.
 */
package com.vk.api.generated.masks.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseImageDto
import com.vk.dto.common.id.UserId

/**
 * Object that describes effect.
 *
 * @param id - effect id
 * @param ownerId - owner id
 * @param versionId - effect version id
 * @param name - effect name
 * @param category - effect category
 * @param categoryDisplay - effect category display
 * @param isFavorite - is favorite
 */
data class MasksEffectDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("owner_id")
    val ownerId: UserId,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("version_id")
    val versionId: Int? = null,
    @SerializedName("previews")
    val previews: List<BaseImageDto>? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("texts")
    val texts: List<String>? = null,
    @SerializedName("category")
    val category: MasksCategoryDto? = null,
    @SerializedName("category_display")
    val categoryDisplay: String? = null,
    @SerializedName("is_favorite")
    val isFavorite: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // id is non-null, so it is written bare, with no presence flag.
        parcel.writeInt(id)
        // writeParcelable records the object's class, which is why the reader passes a class
        // loader.
        parcel.writeParcelable(ownerId, flags)
        parcel.writeString(url)
        if (versionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(versionId)
        }
        // Presence flag, then size, then each item without a per-item flag
        if (previews == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(previews.size)
            for (preview in previews) {
                preview.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(name)
        // writeStringList stores null itself, and createStringArrayList returns null for it, so
        // texts needs no extra flag.
        parcel.writeStringList(texts)
        if (category == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            category.writeToParcel(parcel, flags)
        }
        parcel.writeString(categoryDisplay)
        if (isFavorite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean takes two ints: isFavorite = false becomes 1, 0, and a null becomes a
            // single 0.
            parcel.writeInt(if (isFavorite) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasksEffectDto> = object : Parcelable.Creator<MasksEffectDto> {
            override fun createFromParcel(parcel: Parcel): MasksEffectDto = MasksEffectDto(
                id = parcel.readInt(),
                ownerId = parcel.readParcelable(MasksEffectDto::class.java.classLoader)!!,
                url = parcel.readString(),
                versionId = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                },
                previews = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        // The reader trusts this count, so it must match the number of items the
                        // writer looped over, or the fields after previews are misread.
                        val size = parcel.readInt()
                        val list = ArrayList<BaseImageDto>(size)
                        for (index in 0 until size) {
                            // Each preview was written without its own flag, so each read goes
                            // straight to BaseImageDto.CREATOR.
                            list.add(BaseImageDto.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                },
                name = parcel.readString(),
                texts = parcel.createStringArrayList(),
                category = when (parcel.readInt()) {
                    0 -> null
                    else -> MasksCategoryDto.CREATOR.createFromParcel(parcel)
                },
                categoryDisplay = parcel.readString(),
                isFavorite = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
            )

            // The array comes back filled with nulls, which the platform then fills with parceled
            // items.
            override fun newArray(size: Int): Array<MasksEffectDto?> = arrayOfNulls(size)
        }
    }
}
