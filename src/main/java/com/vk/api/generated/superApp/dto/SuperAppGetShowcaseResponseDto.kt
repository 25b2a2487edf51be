/*
 * Carries a showcase response whose fields Gson fills from the named JSON keys, and copies it into
 * and back out of an Android Parcel. The write and read paths must use the same field order:
 * session id, then four lists each written as a count followed by its elements, then three
 * nullable fields each led by a 0/1 presence flag. Showcase items and the two nullable objects are
 * written through their own writeToParcel and read back with their CREATORs. Mini apps, games and
 * profiles go through writeParcelable and readParcelable.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsAppDto
import com.vk.api.generated.apps.dto.AppsAppMinDto
import com.vk.api.generated.superAppShowcase.dto.SuperAppShowcaseItemDto
import com.vk.api.generated.users.dto.UsersUserFullDto

public data class SuperAppGetShowcaseResponseDto(
  @SerializedName("session_id")
  public val sessionId: Int,
  @SerializedName("items")
  public val items: List<SuperAppShowcaseItemDto>,
  @SerializedName("mini_apps")
  public val miniApps: List<AppsAppMinDto>,
  @SerializedName("games")
  public val games: List<AppsAppDto>,
  @SerializedName("profiles")
  public val profiles: List<UsersUserFullDto>,
  @SerializedName("update_options")
  public val updateOptions: SuperAppItemUpdateOptionsDto?,
  @SerializedName("queue")
  public val queue: SuperAppQueueSubscriptionInfoDto?,
  @SerializedName("next_offset")
  public val nextOffset: Int?,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(sessionId)
    out.writeInt(items.size)
    for (item in items) {
      // Written without a class name, so the reader must call SuperAppShowcaseItemDto.CREATOR at
      // this same position.
      item.writeToParcel(out, flags)
    }
    out.writeInt(miniApps.size)
    for (miniApp in miniApps) {
      out.writeParcelable(miniApp, flags)
    }
    out.writeInt(games.size)
    for (game in games) {
      out.writeParcelable(game, flags)
    }
    out.writeInt(profiles.size)
    for (profile in profiles) {
      out.writeParcelable(profile, flags)
    }
    // A null value writes only the int 0. A non-null value writes 1 and then its contents, so the
    // reader checks the flag before reading anything else.
    if (updateOptions == null) {
    out.writeInt(0)
    } else {
    out.writeInt(1)
    updateOptions.writeToParcel(out, flags)
    }
    if (queue == null) {
    out.writeInt(0)
    } else {
    out.writeInt(1)
    queue.writeToParcel(out, flags)
    }
    if (nextOffset == null) {
    out.writeInt(0)
    } else {
    out.writeInt(1)
    out.writeInt(nextOffset!!)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<SuperAppGetShowcaseResponseDto> = object :
        Parcelable.Creator<SuperAppGetShowcaseResponseDto> {
      // The suppression covers the casts below, which turn lists of nullable readParcelable
      // results into the non-null list types the constructor takes.
      @Suppress("UNCHECKED_CAST")
      public override fun createFromParcel(parcel: Parcel): SuperAppGetShowcaseResponseDto {
        val sessionId = parcel.readInt()
        val itemsSize = parcel.readInt()
        // The count read just before sets the initial capacity, and the loop reads exactly that
        // many items. A count of 0 yields an empty list.
        val items = ArrayList<SuperAppShowcaseItemDto>(itemsSize)
        for (index in 0 until itemsSize) {
          items.add(SuperAppShowcaseItemDto.CREATOR.createFromParcel(parcel))
        }
        // Parcelable entries are read with this class's loader
        val classLoader = SuperAppGetShowcaseResponseDto::class.java.classLoader
        val miniAppsSize = parcel.readInt()
        val miniApps = ArrayList<AppsAppMinDto?>(miniAppsSize)
        for (index in 0 until miniAppsSize) {
          miniApps.add(parcel.readParcelable(classLoader))
        }
        val gamesSize = parcel.readInt()
        val games = ArrayList<AppsAppDto?>(gamesSize)
        for (index in 0 until gamesSize) {
          games.add(parcel.readParcelable(classLoader))
        }
        val profilesSize = parcel.readInt()
        val profiles = ArrayList<UsersUserFullDto?>(profilesSize)
        for (index in 0 until profilesSize) {
          profiles.add(parcel.readParcelable(classLoader))
        }
        // The three flag reads sit in the constructor arguments. Kotlin evaluates arguments left
        // to right, so they run after the lists, in the order they were written.
        return SuperAppGetShowcaseResponseDto(
          sessionId = sessionId,
          items = items,
          miniApps = miniApps as List<AppsAppMinDto>,
          games = games as List<AppsAppDto>,
          profiles = profiles as List<UsersUserFullDto>,
          updateOptions = if (parcel.readInt() == 0) null else
              SuperAppItemUpdateOptionsDto.CREATOR.createFromParcel(parcel),
          queue = if (parcel.readInt() == 0) null else
              SuperAppQueueSubscriptionInfoDto.CREATOR.createFromParcel(parcel),
          nextOffset = if (parcel.readInt() == 0) null else parcel.readInt()
        )
      }

      // Returns an array of nulls of the requested size, for the Parcelable framework to fill.
      public override fun newArray(size: Int): Array<SuperAppGetShowcaseResponseDto?> =
          arrayOfNulls(size)
    }
  }
}
