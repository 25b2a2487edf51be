/*
 * Holds a page of mini-app catalog items together with a total count and a list of apps. It writes
 * the two lists into a Parcel as length-prefixed sequences. The reader mirrors the writer: item
 * size and items, then count, then app size and apps.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AppsMiniappsCatalogDto(
    @SerializedName("items")
    val items: List<AppsMiniappsCatalogItemDto>,
    /**
     * Общее количество элементов
     */
    @SerializedName("count")
    val count: Int,
    /**
     * Список приложений
     */
    @SerializedName("apps")
    val apps: List<AppsAppDto>,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(items.size)
        // Items are written with their own writeToParcel and no class name. The reader must
        // therefore rebuild them through AppsMiniappsCatalogItemDto.CREATOR and not through
        // readParcelable.
        items.forEach { it.writeToParcel(this, flags) }
        writeInt(count)
        writeInt(apps.size)
        // Apps use writeParcelable, which records each element's class name, to match
        // readParcelable in createFromParcel. For example, two apps write the int 2 followed by
        // two class-tagged entries.
        apps.forEach { writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsMiniappsCatalogDto> = object : Parcelable.Creator<AppsMiniappsCatalogDto> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AppsMiniappsCatalogDto {
                val itemsSize = parcel.readInt()
                val items = ArrayList<AppsMiniappsCatalogItemDto>(itemsSize)
                repeat(itemsSize) { items.add(AppsMiniappsCatalogItemDto.CREATOR.createFromParcel(parcel)) }
                val count = parcel.readInt()
                val appsSize = parcel.readInt()
                val apps = ArrayList<AppsAppDto?>(appsSize)
                repeat(appsSize) {
                    apps.add(parcel.readParcelable<AppsAppDto>(AppsMiniappsCatalogDto::class.java.classLoader))
                }
                return AppsMiniappsCatalogDto(
                    items = items,
                    count = count,
                    apps = apps as List<AppsAppDto>
                )
            }

            override fun newArray(size: Int): Array<AppsMiniappsCatalogDto?> = arrayOfNulls(size)
        }
    }
}
