/*
 * Holds a birthday-screen payload whose fields Gson maps from the JSON keys given in
 * @SerializedName, and carries it between Android components as a Parcel. The Parcel constructor
 * reads fields in the same order writeToParcel writes them: title, image, subtitle, miniApp,
 * backgroundLottieUrl, button, coupons, items. A change on one side must be mirrored on the other,
 * or every later field is misread. CREATOR is where Android rebuilds instances, and equals and
 * hashCode both cover all eight fields.
 */
package com.vk.api.generated.superApp.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.vk.api.generated.apps.dto.AppsAppMinDto
import com.vk.api.generated.base.dto.BaseImageDto

/**
 * @param title - Заголовок
 * @param image - Картинки
 * @param subtitle - Текст под заголовком
 * @param miniApp - Мини-приложение
 * @param backgroundLottieUrl - Анимация
 */
data class SuperAppGetBirthdayResponseDto(
    @SerializedName("title")
    private val title: String,
    @SerializedName("image")
    private val image: List<BaseImageDto>? = null,
    @SerializedName("subtitle")
    private val subtitle: String? = null,
    @SerializedName("miniapp")
    private val miniApp: AppsAppMinDto? = null,
    @SerializedName("backgroung_lottie_url")
    private val backgroundLottieUrl: String? = null,
    @SerializedName("button")
    private val button: SuperAppUniversalWidgetButtonDto? = null,
    @SerializedName("coupons")
    private val coupons: List<SuperAppBirthdayItemDto>? = null,
    @SerializedName("items")
    private val items: List<SuperAppBirthdayItemDto>? = null
) : Parcelable {

    // Each nullable list is stored as a presence flag, then its size and elements
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        image = if (parcel.readInt() == 0) null else {
            // A non-zero flag is followed by the element count; for example flag 1 and size 2
            // means two image entries follow, each written by writeParcelable.
            val size = parcel.readInt()
            val list = ArrayList<BaseImageDto?>(size)
            repeat(size) {
                // readParcelable may return null, so the temporary list is typed nullable and then
                // cast; this DTO's class loader is used to resolve the stored element class.
                list.add(parcel.readParcelable(SuperAppGetBirthdayResponseDto::class.java.classLoader))
            }
            list as List<BaseImageDto>
        },
        subtitle = parcel.readString(),
        miniApp = parcel.readParcelable(SuperAppGetBirthdayResponseDto::class.java.classLoader),
        backgroundLottieUrl = parcel.readString(),
        button = if (parcel.readInt() == 0) null else SuperAppUniversalWidgetButtonDto.CREATOR.createFromParcel(parcel),
        coupons = if (parcel.readInt() == 0) null else {
            // Coupons and items are rebuilt through the element type's own CREATOR, matching the
            // direct item.writeToParcel calls, so no class name is stored per element.
            val size = parcel.readInt()
            val list = ArrayList<SuperAppBirthdayItemDto>(size)
            repeat(size) {
                list.add(SuperAppBirthdayItemDto.CREATOR.createFromParcel(parcel))
            }
            list
        },
        items = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<SuperAppBirthdayItemDto>(size)
            repeat(size) {
                list.add(SuperAppBirthdayItemDto.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    /**
     * Writes in the constructor's read order. The non-null title is written directly, while button
     * and each nullable list get a 0/1 flag first; for example coupons = [a, b] writes 1, then 2,
     * then a and b.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(image.size)
            for (item in image) {
                parcel.writeParcelable(item, flags)
            }
        }
        parcel.writeString(subtitle)
        // miniApp gets no separate flag because writeParcelable encodes null itself, and the
        // constructor reads it back with readParcelable.
        parcel.writeParcelable(miniApp, flags)
        parcel.writeString(backgroundLottieUrl)
        if (button == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            button.writeToParcel(parcel, flags)
        }
        if (coupons == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coupons.size)
            for (item in coupons) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0, meaning the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuperAppGetBirthdayResponseDto) return false

        if (title != other.title) return false
        if (image != other.image) return false
        if (subtitle != other.subtitle) return false
        if (miniApp != other.miniApp) return false
        if (backgroundLottieUrl != other.backgroundLottieUrl) return false
        if (button != other.button) return false
        if (coupons != other.coupons) return false
        if (items != other.items) return false

        return true
    }

    /**
     * Folds the fields with the multiply-by-31 scheme in the same order as equals, and a null
     * field adds 0. Instances that are equal under equals therefore get equal hashes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (miniApp?.hashCode() ?: 0)
        result = 31 * result + (backgroundLottieUrl?.hashCode() ?: 0)
        result = 31 * result + (button?.hashCode() ?: 0)
        result = 31 * result + (coupons?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SuperAppGetBirthdayResponseDto(title=$title, image=$image, subtitle=$subtitle, miniapp=$miniApp, backgroungLottieUrl=$backgroundLottieUrl, button=$button, coupons=$coupons, items=$items)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SuperAppGetBirthdayResponseDto> {
            override fun createFromParcel(parcel: Parcel): SuperAppGetBirthdayResponseDto {
                return SuperAppGetBirthdayResponseDto(parcel)
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<SuperAppGetBirthdayResponseDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
