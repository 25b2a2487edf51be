/*
 * Pairs the background sync settings with an optional live activity duration in seconds and
 * parcels both for Android. The sync object is written first through its own writeToParcel and
 * read back first through its CREATOR. The optional int follows, so its bytes sit after whatever
 * the sync object wrote.
 */
package com.vk.api.generated.vkRun.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class VkRunClientConfigDto(
  @SerializedName("background_sync")
  public val backgroundSync: VkRunBackgroundSyncConfigDto,
  @SerializedName("live_activity_sec")
  public val liveActivitySec: Int? = null,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(out: Parcel, flags: Int) {
    this.backgroundSync.writeToParcel(out, flags)
    // A leading 0 marks null, and a leading 1 means the value follows; for example, 30 is written
    // as 1 then 30.
    if (liveActivitySec == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(liveActivitySec)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<VkRunClientConfigDto> = VkRunClientConfigDtoCreator()
  }

  public class VkRunClientConfigDtoCreator : Parcelable.Creator<VkRunClientConfigDto> {
    public override fun createFromParcel(parcel: Parcel): VkRunClientConfigDto {
      val backgroundSync =
          VkRunBackgroundSyncConfigDto.CREATOR.createFromParcel(parcel)
      val liveActivitySec = if (parcel.readInt() == 0) null else parcel.readInt()
      return VkRunClientConfigDto(backgroundSync, liveActivitySec)
    }

    public override fun newArray(size: Int): Array<VkRunClientConfigDto?> = arrayOfNulls(size)
  }
}
