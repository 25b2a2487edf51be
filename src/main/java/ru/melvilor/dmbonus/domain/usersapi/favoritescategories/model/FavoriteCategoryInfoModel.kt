/*
 * Holds the explanatory content for favourite categories as a common block with text and a link,
 * plus a shorter about block.
 */
package ru.melvilor.dmbonus.domain.usersapi.favoritescategories.model

data class FavoriteCategoryInfoModel(
    val common: CommonInfoModel,
    val about: AboutInfoModel,
) {
    data class CommonInfoModel(
        val title: String,
        val description: String,
        val text: String,
        val link: String,
    )

    data class AboutInfoModel(
        val title: String,
        val description: String,
    )
}
