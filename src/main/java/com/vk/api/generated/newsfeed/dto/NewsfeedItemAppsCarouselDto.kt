/*
 * Models a newsfeed entry that shows a carousel of discover items with a button, title, type,
 * source and date, plus optional app objects and display flags, and moves it through an Android
 * Parcel. writeToParcel lays out the fields in declaration order, and the private constructor,
 * reached through CREATOR, reads them back in exactly that order. Adding, removing or reordering a
 * field therefore means editing both methods. Each nullable field is preceded by a 0/1 presence
 * marker, and each list is preceded by its size.
 */
package com.vk.api.generated.newsfeed.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsAppDto
import com.vk.api.generated.discover.dto.DiscoverCarouselButtonDto
import com.vk.api.generated.discover.dto.DiscoverCarouselItemDto
import com.vk.api.generated.discover.dto.DiscoverCarouselObjectsTypeDto
import com.vk.api.generated.wall.dto.WallPostActivityDto
import com.vk.dto.common.id.UserId

/**
 * @param button - Button
 * @param items - Items
 * @param title - Title
 * @param type - Data type
 * @param sourceId - Source ID
 * @param date - Date
 * @param objects - Objects provided to construct a carousel
 * @param objectsType - Objects type
 * @param caption - Caption field
 * @param activity - Activity
 * @param pushSubscription - Push subscription
 */
data class NewsfeedItemAppsCarouselDto(
    @SerializedName("button")
    val button: DiscoverCarouselButtonDto,
    @SerializedName("items")
    val items: List<DiscoverCarouselItemDto>,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: NewsfeedNewsfeedItemTypeDto,
    @SerializedName("source_id")
    val sourceId: UserId,
    @SerializedName("date")
    val date: Int,
    @SerializedName("objects")
    val objects: List<AppsAppDto>? = null,
    @SerializedName("objects_type")
    val objectsType: DiscoverCarouselObjectsTypeDto? = null,
    @SerializedName("is_async")
    val isAsync: Boolean? = null,
    @SerializedName("can_ignore")
    val canIgnore: Boolean? = null,
    @SerializedName("caption")
    val caption: NewsfeedNewsfeedItemCaptionDto? = null,
    @SerializedName("keep_offline")
    val keepOffline: Boolean? = null,
    @SerializedName("track_code")
    val trackCode: String? = null,
    @SerializedName("activity")
    val activity: WallPostActivityDto? = null,
    @SerializedName("short_text_rate")
    val shortTextRate: Float? = null,
    @SerializedName("push_subscription")
    val pushSubscription: NewsfeedPushSubscriptionDto? = null,
    @SerializedName("suggest_subscribe")
    val suggestSubscribe: Boolean? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Required nested DTOs write their fields inline with no presence marker, and the reader
        // calls each type's CREATOR at the same point.
        button.writeToParcel(this, flags)
        // The count goes first so the reader knows how many items to consume; for example, three
        // items write 3 and then three item blocks.
        writeInt(items.size)
        items.forEach {
            it.writeToParcel(this, flags)
        }
        writeString(title)
        type.writeToParcel(this, flags)
        // writeParcelable also records the class name, so the reader must pass a class loader to
        // restore the UserId.
        writeParcelable(sourceId, flags)
        writeInt(date)
        // The objects list uses two ints before its elements, the marker and then the size, so an
        // empty list writes 1, 0 and a null list writes only 0.
        if (objects == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(objects.size)
            objects.forEach {
                writeParcelable(it, flags)
            }
        }
        if (objectsType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            objectsType.writeToParcel(this, flags)
        }
        // A nullable Boolean takes two ints, the marker and then 1 or 0, so false writes 1, 0 and
        // null writes just 0.
        if (isAsync == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isAsync) 1 else 0)
        }
        if (canIgnore == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (canIgnore) 1 else 0)
        }
        if (caption == null) {
            writeInt(0)
        } else {
            writeInt(1)
            caption.writeToParcel(this, flags)
        }
        if (keepOffline == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (keepOffline) 1 else 0)
        }
        // trackCode gets no presence marker because a Parcel string already encodes null.
        writeString(trackCode)
        if (activity == null) {
            writeInt(0)
        } else {
            writeInt(1)
            activity.writeToParcel(this, flags)
        }
        if (shortTextRate == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(shortTextRate)
        }
        if (pushSubscription == null) {
            writeInt(0)
        } else {
            writeInt(1)
            pushSubscription.writeToParcel(this, flags)
        }
        if (suggestSubscribe == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (suggestSubscribe) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsfeedItemAppsCarouselDto> =
                object : Parcelable.Creator<NewsfeedItemAppsCarouselDto> {
            override fun createFromParcel(parcel: Parcel):
                    NewsfeedItemAppsCarouselDto = NewsfeedItemAppsCarouselDto(parcel)

            override fun newArray(size: Int): Array<NewsfeedItemAppsCarouselDto?> =
                    arrayOfNulls(size)
        }
    }

    /**
     * Kotlin evaluates constructor arguments left to right, so the argument order is the read
     * order and must mirror writeToParcel. Each trailing nullable field checks its presence int
     * first, and trackCode is read as a plain nullable string. The suppression covers the list
     * cast in the objects branch.
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        DiscoverCarouselButtonDto.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { size ->
            val itemsList = ArrayList<DiscoverCarouselItemDto>(size)
            // Reads exactly the count that was written; any mismatch would shift every later read.
            repeat(size) {
                itemsList.add(DiscoverCarouselItemDto.CREATOR.createFromParcel(parcel))
            }
            itemsList
        },
        parcel.readString()!!,
        NewsfeedNewsfeedItemTypeDto.CREATOR.createFromParcel(parcel),
        parcel.readParcelable<UserId>(NewsfeedItemAppsCarouselDto::class.java.classLoader)!!,
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            // A 0 marker means the objects list was null, and no size follows it.
            null
        } else {
            val size = parcel.readInt()
            // Elements are read as written, without rejecting nulls
            val objectsArray = ArrayList<AppsAppDto?>(size)
            repeat(size) {
                // Each element comes back through readParcelable with this class's loader, pairing
                // with writeParcelable on the write side.
                objectsArray.add(parcel.readParcelable<AppsAppDto>(NewsfeedItemAppsCarouselDto::class.java.classLoader))
            }
            objectsArray as List<AppsAppDto>
        },
        if (parcel.readInt() == 0) null else DiscoverCarouselObjectsTypeDto.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else NewsfeedNewsfeedItemCaptionDto.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else WallPostActivityDto.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else NewsfeedPushSubscriptionDto.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )
}
