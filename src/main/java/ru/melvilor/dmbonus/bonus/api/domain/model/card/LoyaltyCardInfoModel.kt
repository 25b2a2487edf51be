/*
 * Groups display texts for a loyalty card into a common section with title, description, text and
 * link, and an about section with only title and description.
 */
package ru.melvilor.dmbonus.bonus.api.domain.model.card

public data class LoyaltyCardInfoModel(
    val common: CommonInfoModel,
    val about: AboutInfoModel,
) {
    /**
     * The result lists both nested sections, each rendered through its own toString override.
     */
    override fun toString(): String {
        return "LoyaltyCardInfoModel(common=$common, about=$about)"
    }

    public data class CommonInfoModel(
        val title: String,
        val description: String,
        val text: String,
        val link: String,
    ) {
        override fun toString(): String {
            return "CommonInfoModel(title=$title, description=$description, text=$text, link=$link)"
        }
    }

    public data class AboutInfoModel(
        val title: String,
        val description: String,
    ) {
        override fun toString(): String {
            return "AboutInfoModel(title=$title, description=$description)"
        }
    }
}
