/*
 * Holds the cumulative discount brands and the user's progress per brand. A UserLevel is tied to a
 * Brand by matching brandId to Brand.id.
 */
package ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount

data class CumulativeDiscountData(
    val brands: List<Brand>,
    val userLevels: List<UserLevel>,
) {
    /**
     * Returns the first UserLevel whose brandId equals the brand's id, or null if there is none.
     */
    fun getUserLevelForBrand(brand: Brand) = userLevels.find { it.brandId == brand.id }

    /**
     * This is true only when the brand has a matching level and at least one condition holds; with
     * no level, the == true turns null into false. For example, currentLevel 0,
     * startAccumulatingThisMonth false and amountToBuy 500 give false.
     */
    fun isBrandStartedParticipating(brand: Brand) = getUserLevelForBrand(brand)?.let {
        it.currentLevel > 0 || it.startAccumulatingThisMonth || it.amountToBuy == 0
    } == true

    data class Brand(
        val discountLevels: List<DiscountLevel>,
        val id: String,
        val isZoozavr: Boolean,
        val imageUrl: String,
        val sortOrder: Int,
        val title: String,
    )

    data class DiscountLevel(
        val levelDiscount: Int,
        val purchaseLevelAmount: Int,
    )

    data class UserLevel(
        val amountToBuy: Int,
        val brandId: String,
        val currentLevel: Int,
        val startAccumulatingThisMonth: Boolean,
        val textTemplates: TextTemplates,
    )

    data class TextTemplates(
        val footer: Template?,
        val header: Template?,
    )

    data class Template(
        val params: List<TextTemplatesParam>?,
        val text: String,
    )

    data class TextTemplatesParam(
        val colored: Boolean,
        val name: String,
        val value: String,
    )
}
