/*
 * Holds a list response: a count, the required items, and optional session id, mini apps, games,
 * profiles, update options, queue info and promo widget ids, with Gson mapping each field from its
 * @SerializedName key. The required items are written as a size plus elements with no presence
 * flag. Each nullable object or list is preceded by a 0/1 flag, except promoWidgetIds, which
 * relies on Parcel's string-list encoding. writeToParcel and the Parcel constructor must keep the
 * same field order, because one field read out of place shifts every field after it. CREATOR
 * rebuilds instances, and equals and hashCode cover all nine fields.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsAppDto
import com.vk.api.generated.apps.dto.AppsAppMinDto
import com.vk.api.generated.users.dto.UsersUserFullDto

/**
 * @param count - Общее число элементов
 * @param items - Список
 * @param sessionId - Идентификатор сессии
 * @param miniApps - Массив приложений
 * @param games - Массив игр
 * @param profiles - Массив профилей пользователей
 * @param promoWidgetIds - Список id промо виджетов
 */
data class SuperAppGetResponseDto(
    @SerializedName("count")
    private val count: Int,
    @SerializedName("items")
    private val items: List<SuperAppItemDto>,
    @SerializedName("session_id")
    private val sessionId: Int? = null,
    @SerializedName("mini_apps")
    private val miniApps: List<AppsAppMinDto>? = null,
    @SerializedName("games")
    private val games: List<AppsAppDto>? = null,
    @SerializedName("profiles")
    private val profiles: List<UsersUserFullDto>? = null,
    @SerializedName("update_options")
    private val updateOptions: SuperAppItemUpdateOptionsDto? = null,
    @SerializedName("queue")
    private val queue: SuperAppQueueSubscriptionInfoDto? = null,
    @SerializedName("promo_widget_ids")
    private val promoWidgetIds: List<String>? = null
) : Parcelable {

    // Nullable values are stored behind a presence flag; lists also carry their size
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        count = parcel.readInt(),
        items = run {
            // items is non-null, so it has no flag. The first int after count is the element
            // count, and a count of 0 yields an empty list.
            val size = parcel.readInt()
            val list = ArrayList<SuperAppItemDto>(size)
            repeat(size) {
                list.add(SuperAppItemDto.CREATOR.createFromParcel(parcel))
            }
            list
        },
        sessionId = if (parcel.readInt() == 0) null else parcel.readInt(),
        miniApps = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<AppsAppMinDto?>(size)
            repeat(size) {
                // Elements go through readParcelable, matching writeParcelable on the write side,
                // which stores each element's class name. Nulls are allowed in the temporary list,
                // which is then cast to the non-null list type.
                list.add(parcel.readParcelable(SuperAppGetResponseDto::class.java.classLoader))
            }
            list as List<AppsAppMinDto>
        },
        games = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<AppsAppDto?>(size)
            repeat(size) {
                list.add(parcel.readParcelable(SuperAppGetResponseDto::class.java.classLoader))
            }
            list as List<AppsAppDto>
        },
        profiles = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<UsersUserFullDto?>(size)
            repeat(size) {
                list.add(parcel.readParcelable(SuperAppGetResponseDto::class.java.classLoader))
            }
            list as List<UsersUserFullDto>
        },
        updateOptions = if (parcel.readInt() == 0) null else SuperAppItemUpdateOptionsDto.CREATOR.createFromParcel(parcel),
        queue = if (parcel.readInt() == 0) null else SuperAppQueueSubscriptionInfoDto.CREATOR.createFromParcel(parcel),
        promoWidgetIds = parcel.createStringArrayList()
    )

    /**
     * Mirrors the constructor's order: count, the items size and elements, then the flagged
     * optional values. For example, sessionId = 7 writes 1 then 7, while a null sessionId writes
     * only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
        if (sessionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sessionId)
        }
        if (miniApps == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(miniApps.size)
            for (item in miniApps) {
                parcel.writeParcelable(item, flags)
            }
        }
        if (games == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(games.size)
            for (item in games) {
                parcel.writeParcelable(item, flags)
            }
        }
        if (profiles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(profiles.size)
            for (item in profiles) {
                parcel.writeParcelable(item, flags)
            }
        }
        if (updateOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            updateOptions.writeToParcel(parcel, flags)
        }
        if (queue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            queue.writeToParcel(parcel, flags)
        }
        // writeStringList handles a null list itself, which is why this is the only nullable field
        // written without a 0/1 flag.
        parcel.writeStringList(promoWidgetIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares every field, and the lists compare element by element through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuperAppGetResponseDto) return false

        if (count != other.count) return false
        if (items != other.items) return false
        if (sessionId != other.sessionId) return false
        if (miniApps != other.miniApps) return false
        if (games != other.games) return false
        if (profiles != other.profiles) return false
        if (updateOptions != other.updateOptions) return false
        if (queue != other.queue) return false
        if (promoWidgetIds != other.promoWidgetIds) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from count itself, which is its own Int hash. For example, count = 1 with an
        // empty items list (list hash 1) gives 31 * 1 + 1 = 32 after the next step.
        var result = count
        result = 31 * result + items.hashCode()
        // sessionId contributes its value directly, so a null and a 0 session id add the same
        // amount.
        result = 31 * result + (sessionId ?: 0)
        result = 31 * result + (miniApps?.hashCode() ?: 0)
        result = 31 * result + (games?.hashCode() ?: 0)
        result = 31 * result + (profiles?.hashCode() ?: 0)
        result = 31 * result + (updateOptions?.hashCode() ?: 0)
        result = 31 * result + (queue?.hashCode() ?: 0)
        result = 31 * result + (promoWidgetIds?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SuperAppGetResponseDto(count=$count, items=$items, sessionId=$sessionId, miniApps=$miniApps, games=$games, profiles=$profiles, updateOptions=$updateOptions, queue=$queue, promoWidgetIds=$promoWidgetIds)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuperAppGetResponseDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppGetResponseDto {
                return SuperAppGetResponseDto(parcel)
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<SuperAppGetResponseDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
