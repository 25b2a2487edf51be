/*
 * Mapper that routes a brand tap by whether the brand has started participating. Brands the stored
 * data reports as started go to startedParticipatingAction, and all others go to
 * participatingAction with their first valid threshold.
 */
package ru.melvilor.dmbonus.cumulativediscount.mapper.success

import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.utils.domain.PlaceholderSpanner
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class StartedParticipatingMapper (
    resManager: ResourceProvider,
    templateTextParser: PlaceholderSpanner,
) : BaseSuccessMapper(resManager, templateTextParser) {

    override fun applyBrand(brand: CumulativeDiscountData.Brand) {
        val cumData = cumulativeDiscountData
        // A null cumulativeDiscountData makes the result null, which falls to the else branch just
        // like false.
        when (cumData?.isBrandStartedParticipating(brand)) {
            true -> startedParticipatingAction(brand.id, brand.isZoozavr)
            else -> participatingAction(
                brand.id,
                brand.title,
                brand.isZoozavr,
                brand.discountLevels.find { isValidLevel(it) }?.purchaseLevelAmount,
            )
        }
    }
}
