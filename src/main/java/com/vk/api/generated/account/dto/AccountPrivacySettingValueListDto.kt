/*
 * Holds two optional integer lists, filled by Gson from the JSON fields "allowed" and "excluded",
 * and carries them across Android Parcels. writeToParcel and CREATOR.createFromParcel must mirror
 * each other exactly: allowed comes first, then excluded, each as a flag int and, when the flag is
 * 1, a size and the items.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountPrivacySettingValueListDto(
    @SerializedName("allowed")
    private val allowed: List<Int>? = null,
    @SerializedName("excluded")
    private val excluded: List<Int>? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    // Each nullable list is written as a presence flag, then its size and items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null list writes only 0, while an empty list writes 1 and then size 0, so null and
        // empty stay distinct after a round trip.
        if (allowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(allowed.size)
            allowed.forEach { parcel.writeInt(it) }
        }
        if (excluded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(excluded.size)
            excluded.forEach { parcel.writeInt(it) }
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR = object : Parcelable.Creator<AccountPrivacySettingValueListDto> {
            override fun createFromParcel(parcel: Parcel): AccountPrivacySettingValueListDto {
                // Reads in the same order as writeToParcel. For example, the ints 1, 2, 5, 7, 0
                // give allowed = [5, 7] and excluded = null.
                val allowed = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The size read here sets how many following ints belong to this list, so a
                    // mismatch with the writer shifts every later read.
                    val list = ArrayList<Int>(size)
                    repeat(size) { list.add(parcel.readInt()) }
                    list
                }
                val excluded = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<Int>(size)
                    repeat(size) { list.add(parcel.readInt()) }
                    list
                }
                return AccountPrivacySettingValueListDto(
                    allowed = allowed,
                    excluded = excluded,
                )
            }

            override fun newArray(size: Int): Array<AccountPrivacySettingValueListDto?> = arrayOfNulls(size)
        }
    }
}
