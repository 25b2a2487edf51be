/*
 * Groups two content blocks, common and about, as nested data classes; only the common block
 * carries text and a link.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card

data class LoyaltyCardInfoModel(
    val common: CommonInfoModel,
    val about: AboutInfoModel
) {
    data class CommonInfoModel(
        val title: String,
        val description: String,
        val text: String,
        val link: String
    )

    data class AboutInfoModel(
        val title: String,
        val description: String
    )
}
