/*
 * Wraps a list of WebImageSize variants: parseJsonArray builds it from JSON objects,
 * getClosestSize picks one for a requested width, and parceling writes a typed list that is read
 * back with WebImageSize's creator.
 */
package com.vk.superapp.api.dto.app

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONException

class WebImage(val images: List<WebImageSize>) : Parcelable {
    fun getClosestSize(width: Int): WebImageSize? {
        if (images.isEmpty()) {
            return null
        }

        var res: WebImageSize? = null
        // The first image always becomes the starting pick; a later one replaces it only if it is
        // wider, closer to the requested width and has a non-empty url. Example: widths 100, 200
        // and 400 with a request of 250 pick 100, then 200 (50 off against 150), and 400 is kept
        // out because 150 off is not closer than 50.
        for (img in images) {
            if (res == null || img.width > res.width && Math.abs(img.width - width) < Math.abs(
                    res.width - width
                ) && img.url.length > 0
            ) {
                res = img
            }
        }
        return res
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList<WebImageSize>(images)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebImage) return false

        if (images != other.images) return false

        return true
    }

    override fun hashCode(): Int {
        return images.hashCode()
    }

    override fun toString(): String {
        return "WebImage(images=$images)"
    }

    companion object CREATOR : Parcelable.Creator<WebImage> {
        override fun createFromParcel(parcel: Parcel): WebImage {
            return WebImage(parcel.createTypedArrayList(WebImageSize)!!)
        }

        @Throws(JSONException::class)
        fun parseJsonArray(array: JSONArray?): WebImage {
            val images = ArrayList<WebImageSize>()
            if (array != null) {
                for (i in 0 until array.length()) {
                    val json = array.optJSONObject(i)
                    if (json != null) {
                        // The url comes from "url" when present and otherwise from "src"; if
                        // neither exists, getString throws JSONException. Entries that are not
                        // objects are skipped, and a null array gives an empty list.
                        val urlKey = if (json.has("url")) "url" else "src"
                        val url = "" + json.getString(urlKey)
                        val width = json.optInt("width", 135)
                        val height = json.optInt("height", 100)
                        images.add(
                            WebImageSize(
                                url,
                                if ((height > 0)) height else 100,
                                if ((width > 0)) width else 135
                            )
                        )
                    }
                }
            }
            return WebImage(images)
        }

        override fun newArray(size: Int): Array<WebImage?> {
            return arrayOfNulls(size)
        }
    }

}
