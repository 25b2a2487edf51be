/*
 * Holds a list of download-pattern entries and an apiRequests switch. It parcels them as a count,
 * then the entries back to back, then the Boolean as an int. Both fields are required, so unlike
 * the optional DTOs beside it there are no presence flags.
 */
package com.vk.api.generated.account.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AccountInfoProfilerSettingsDto(
    @SerializedName("download_patterns")
    val downloadPatterns: List<AccountInfoDownloadProfilerSettingsDto>,
    @SerializedName("api_requests")
    val apiRequests: Boolean,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Size followed by the elements, without per-element null markers
        out.writeInt(downloadPatterns.size)
        for (item in downloadPatterns) {
            item.writeToParcel(out, flags)
        }
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero int.
        out.writeInt(if (apiRequests) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountInfoProfilerSettingsDto> =
            object : Parcelable.Creator<AccountInfoProfilerSettingsDto> {
                override fun createFromParcel(parcel: Parcel): AccountInfoProfilerSettingsDto {
                    val size = parcel.readInt()
                    // The stored count presizes the list, and each entry is then decoded by its
                    // own CREATOR from the current position, so the count must match what
                    // writeToParcel emitted.
                    val downloadPatterns = ArrayList<AccountInfoDownloadProfilerSettingsDto>(size)
                    for (i in 0 until size) {
                        downloadPatterns.add(AccountInfoDownloadProfilerSettingsDto.CREATOR.createFromParcel(parcel))
                    }
                    return AccountInfoProfilerSettingsDto(
                        downloadPatterns = downloadPatterns,
                        apiRequests = parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<AccountInfoProfilerSettingsDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
