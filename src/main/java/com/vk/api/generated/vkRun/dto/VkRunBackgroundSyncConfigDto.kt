/*
 * Carries a background sync setting mapped from JSON by Gson: a list of schedule strings plus an
 * enabled flag. It can also travel through an Android Parcel. writeToParcel puts the flag first as
 * an int and the list second, and the nested creator reads them back in that same order, so the
 * two methods must change together.
 */
package com.vk.api.generated.vkRun.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

public data class VkRunBackgroundSyncConfigDto(
  @SerializedName("schedule")
  public val schedule: List<String>,
  @SerializedName("is_enabled")
  public val isEnabled: Boolean,
) : Parcelable {
  public override fun describeContents(): Int = 0

  /**
   * Adds 31 to the list hash when enabled and 0 when not, so two configs with the same schedule
   * differ only by that 31.
   */
  public override fun hashCode(): Int = schedule.hashCode() + (if (isEnabled) 1 else 0) * 31

  public override fun toString(): String =
      "VkRunBackgroundSyncConfigDto(isEnabled=" + isEnabled + ", schedule=" + schedule + ")"

  public override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(if (isEnabled) 1 else 0)
    out.writeStringList(schedule)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<VkRunBackgroundSyncConfigDto> =
        VkRunBackgroundSyncConfigDtoCreator()
  }

  public class VkRunBackgroundSyncConfigDtoCreator :
    Parcelable.Creator<VkRunBackgroundSyncConfigDto> {
    public override fun createFromParcel(parcel: Parcel): VkRunBackgroundSyncConfigDto {
      // Any nonzero int reads as true, which matches the 1 or 0 written for the flag.
      val isEnabled = parcel.readInt() != 0
      val schedule = parcel.createStringArrayList()
      return VkRunBackgroundSyncConfigDto(schedule, isEnabled)
    }

    public override fun newArray(size: Int): Array<VkRunBackgroundSyncConfigDto?> = arrayOfNulls(size)
  }
}
