/*
 * Describes the header, coins and prizes blocks of the main screen, each carrying a background
 * colour string and image data. Gson fills them from the blocks object of the config.
 */
package ru.melvilor.dmbonus.promocoins.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PromocoinsMainScreenBlocksResponse(
    @SerializedName("header")
    val header: HeaderResponse?,
    @SerializedName("coins")
    val coins: CoinsResponse?,
    @SerializedName("prizes")
    val prizes: PrizesResponse?
) {
    /**
     * Unlike the other two blocks, the header nests its image under a mobile key and carries an ad
     * creative.
     */
    data class HeaderResponse(
        @SerializedName("background")
        val backgroundColor: String?,
        @SerializedName("image")
        val image: ImageResponse?,
        @SerializedName("creative")
        val adsCreativeData: PromocoinsAdsResponse?
    ) {
        data class ImageResponse(
            @SerializedName("mobile")
            val imageUrl: String?
        )
    }

    data class CoinsResponse(
        @SerializedName("background")
        val backgroundColor: String?,
        @SerializedName("image")
        val imageUrl: String?
    )

    /**
     * no_prizes_image supplies a second image alongside image.
     */
    data class PrizesResponse(
        @SerializedName("background")
        val backgroundColor: String?,
        @SerializedName("image")
        val imageUrl: String?,
        @SerializedName("no_prizes_image")
        val noPrizesImageUrl: String?
    )
}
