/*
 * Holds a games catalog response as a Gson-mapped value that can also travel through an Android
 * Parcel: a count, catalog items, app records, user profiles and an optional notifications flag.
 * writeToParcel flattens the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two methods must be changed together. Each list is written as its
 * size followed by its elements, and the nullable flag uses a presence marker.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.users.dto.UsersUserFullDto

public data class AppsGamesCatalogDto(
    @SerializedName("count")
    private val count: Int,
    @SerializedName("items")
    private val items: List<AppsMiniappsCatalogItemDto>,
    @SerializedName("apps")
    private val apps: List<AppsAppDto>,
    @SerializedName("profiles")
    private val profiles: List<UsersUserFullDto>,
    @SerializedName("has_notifications")
    private val hasNotifications: Boolean? = null,
) : Parcelable {

    public override fun describeContents(): Int = 0

    /**
     * Items are written inline through their own writeToParcel, with no class name. Apps and
     * profiles go through writeParcelable, which also records the class. The reader mirrors each
     * choice.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(apps.size)
        for (item in apps) {
            dest.writeParcelable(item, flags)
        }
        dest.writeInt(profiles.size)
        for (item in profiles) {
            dest.writeParcelable(item, flags)
        }
        // A leading 0/1 marks whether the nullable flag is present.
        if (hasNotifications == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (hasNotifications) 1 else 0)
        }
    }

    public companion object CREATOR : Parcelable.Creator<AppsGamesCatalogDto> {
        public override fun createFromParcel(parcel: Parcel): AppsGamesCatalogDto {
            val count: Int = parcel.readInt()
            val items: List<AppsMiniappsCatalogItemDto> = buildList {
                repeat(parcel.readInt()) {
                    add(AppsMiniappsCatalogItemDto.CREATOR.createFromParcel(parcel))
                }
            }
            val apps: List<AppsAppDto> = buildList {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable<AppsAppDto>(AppsGamesCatalogDto::class.java.classLoader)!!)
                }
            }
            val profiles: List<UsersUserFullDto> = buildList {
                repeat(parcel.readInt()) {
                    add(parcel.readParcelable<UsersUserFullDto>(AppsGamesCatalogDto::class.java.classLoader)!!)
                }
            }
            // For example, a marker of 0 gives null, 1 then 0 gives false, and 1 then 1 gives
            // true. The second readInt happens only when the marker is non-zero, matching the
            // writer.
            val hasNotifications: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            return AppsGamesCatalogDto(
                count = count,
                items = items,
                apps = apps,
                profiles = profiles,
                hasNotifications = hasNotifications,
            )
        }

        public override fun newArray(size: Int): Array<AppsGamesCatalogDto?> = arrayOfNulls(size)
    }
}
