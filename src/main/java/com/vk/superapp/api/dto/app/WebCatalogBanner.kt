/*
 * Holds a catalog banner's description, three integer colors and an optional background image url,
 * with value equality and Parcel round-tripping. writeToParcel and CREATOR must agree on one
 * order: three ints, then description, then the image url. JsonHelper is a separate helper that
 * puts a leading '#' before a JSON string value.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

class WebCatalogBanner(
    val description: String,
    val backgroundColor: Int,
    val titleColor: Int,
    val descriptionColor: Int,
    val backgroundImageUrl: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebCatalogBanner> {
            // Named arguments keep the parcel read order: colors first, then strings
            override fun createFromParcel(parcel: Parcel) =
                WebCatalogBanner(
                    backgroundColor = parcel.readInt(),
                    titleColor = parcel.readInt(),
                    descriptionColor = parcel.readInt(),
                    description = parcel.readString()!!,
                    backgroundImageUrl = parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<WebCatalogBanner>(size)
        }
    }

    object JsonHelper {
        @JvmStatic
        @Throws(JSONException::class)
        fun getPrefixedString(key: String, json: JSONObject): String {
            // getString throws JSONException when the key is missing; a value "abc" returns
            // "#abc".
            return "#" + json.getString(key)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebCatalogBanner) return false
        if (backgroundColor != other.backgroundColor) return false
        if (titleColor != other.titleColor) return false
        if (descriptionColor != other.descriptionColor) return false
        if (description != other.description) return false
        return backgroundImageUrl == other.backgroundImageUrl
    }

    /**
     * Uses the same five fields as equals, so equal banners hash equally; a null image url adds 0.
     */
    override fun hashCode(): Int {
        var result = backgroundColor
        result = 31 * result + titleColor
        result = 31 * result + descriptionColor
        result = 31 * result + description.hashCode()
        result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WebCatalogBanner(backgroundColor=$backgroundColor, titleColor=$titleColor, descriptionColor=$descriptionColor, description=$description, backgroundImageUrl=$backgroundImageUrl)"
    }

    /**
     * This write order is the read order of CREATOR; changing one without the other shifts every
     * later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(backgroundColor)
        parcel.writeInt(titleColor)
        parcel.writeInt(descriptionColor)
        parcel.writeString(description)
        parcel.writeString(backgroundImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }
}
