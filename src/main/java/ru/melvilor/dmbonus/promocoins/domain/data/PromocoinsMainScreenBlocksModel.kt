/*
 * Immutable settings for three screen blocks: a header, a coins block and a prizes block, each
 * holding a background colour string and image URL strings.
 */
package ru.melvilor.dmbonus.promocoins.domain.data

data class PromocoinsMainScreenBlocksModel(
    val header: HeaderModel,
    val coins: CoinsModel,
    val prizes: PrizesModel,
) {
    data class HeaderModel(
        val backgroundColor: String,
        val image: ImageModel,
        val adsCreativeText: String
    ) {
        data class ImageModel(
            val imageUrl: String
        )
    }

    data class CoinsModel(
        val backgroundColor: String,
        val imageUrl: String,
    )

    /**
     * Holds two image URLs, imageUrl and noPrizesImageUrl, side by side.
     */
    data class PrizesModel(
        val backgroundColor: String,
        val imageUrl: String,
        val noPrizesImageUrl: String,
    )
}
