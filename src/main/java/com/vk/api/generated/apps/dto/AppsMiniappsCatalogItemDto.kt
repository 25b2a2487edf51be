/*
 * Represents one catalog category: its id, a required payload, and an optional trackcode, header
 * and footer. Writing it into a Parcel uses two styles. The payload goes through writeParcelable
 * with its class name, while header and footer are written inline behind a 1 or 0 presence flag.
 * CREATOR reads the same sequence back, so it must stay in step with writeToParcel.
 */
package com.vk.api.generated.apps.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseFooterDto

data class AppsMiniappsCatalogItemDto(
    /**
     * ID категории
     */
    @SerializedName("id")
    val id: Int,
    /**
     * Контент игр в категории
     */
    @SerializedName("payload")
    val payload: AppsMiniappsCatalogItemPayloadDto,
    /**
     * Трек код
     */
    @SerializedName("trackcode")
    val trackcode: String? = null,
    /**
     * Хедер категории
     */
    @SerializedName("header")
    val header: AppsMiniappsCatalogItemHeaderDto? = null,
    /**
     * Подвал категории
     */
    @SerializedName("footer")
    val footer: ExploreWidgetsBaseFooterDto? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(id)
        writeParcelable(payload, flags)
        writeString(trackcode)
        // When header is null, the let block is skipped and the elvis writes 0. Otherwise 1 comes
        // first, then the header's fields directly, so the reader checks the flag before it calls
        // the header CREATOR.
        header?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        footer?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppsMiniappsCatalogItemDto> = object :
            Parcelable.Creator<AppsMiniappsCatalogItemDto> {
            override fun createFromParcel(parcel: Parcel): AppsMiniappsCatalogItemDto = AppsMiniappsCatalogItemDto(
                id = parcel.readInt(),
                payload = parcel.readParcelable<AppsMiniappsCatalogItemPayloadDto>(AppsMiniappsCatalogItemDto::class.java.classLoader)!!,
                trackcode = parcel.readString(),
                header = if (parcel.readInt() != 0)
                    AppsMiniappsCatalogItemHeaderDto.CREATOR.createFromParcel(parcel)
                else null,
                footer = if (parcel.readInt() != 0)
                    ExploreWidgetsBaseFooterDto.CREATOR.createFromParcel(parcel)
                else null
            )

            override fun newArray(size: Int): Array<AppsMiniappsCatalogItemDto?> = arrayOfNulls(size)
        }
    }
}
