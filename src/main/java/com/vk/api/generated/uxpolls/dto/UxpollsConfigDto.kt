/*
 * Holds the poll webapp's URL and its UI translations, both optional. writeToParcel stores the URL
 * string, then the translations list behind a presence flag and its size, with each element
 * writing itself. createFromParcel reads in the same order and rebuilds each element through
 * BaseRequestParamDto.CREATOR.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.base.dto.BaseRequestParamDto

data class UxpollsConfigDto(
    /**
     * Webapp URL for the poll.
     */
    @SerializedName("webapp_url")
    val webappUrl: String? = null,

    /**
     * Translations of the webapp UI.
     */
    @SerializedName("webapp_translations")
    val webappTranslations: List<BaseRequestParamDto>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(webappUrl)
            // presence flag, then size and items
            webappTranslations?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it.writeToParcel(dest, flags)
                }
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<UxpollsConfigDto> {
        override fun createFromParcel(parcel: Parcel): UxpollsConfigDto {
            return UxpollsConfigDto(
                webappUrl = parcel.readString(),
                webappTranslations = parcel.readInt().takeIf { it != 0 }?.let {
                    val size = parcel.readInt()
                    mutableListOf<BaseRequestParamDto>().also { list ->
                        for (i in 0 until size) {
                            // Each element reads its own fields from the shared parcel, so
                            // elements must be read one after another in the order they were
                            // written.
                            list.add(BaseRequestParamDto.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<UxpollsConfigDto?> {
            return arrayOfNulls(size)
        }
    }
}
