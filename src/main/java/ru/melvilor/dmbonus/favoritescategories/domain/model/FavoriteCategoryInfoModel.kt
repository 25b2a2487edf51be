/*
 * Immutable model holding two text sections: a common section with title, description, text and
 * link, and an about section with title and description.
 */
package ru.melvilor.dmbonus.favoritescategories.domain.model

data class FavoriteCategoryInfoModel(val common: CommonInfoModel, val about: AboutInfoModel) {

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
