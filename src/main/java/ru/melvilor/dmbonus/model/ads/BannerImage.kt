/*
 * Gson maps desktop and tablet banner pictures, and the class exposes only each picture's original
 * URL.
 */
package ru.melvilor.dmbonus.model.ads

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

data class BannerImage(
        @SerializedName("desktop")
        private val desktopImage: PictureResponse?,

        @SerializedName("tablet")
        private val tabletImage: PictureResponse?,
) {
    /**
     * Null when the desktop picture is absent; tabletImageUrl works the same way.
     */
    val imageUrl: String? get() = desktopImage?.original
    val tabletImageUrl: String? get() = tabletImage?.original

}
