/*
 * Turns a tap on a category item into one call of the supplied handler. The call carries the
 * brand's id, its title, its isZoozavr flag and a minimum purchase amount taken from its discount
 * levels; the item state itself is ignored.
 */
package ru.melvilor.dmbonus.basket.mappers.cumulativediscount

import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

class CumulativeDiscountBrandMapper(
    private val handler: (brandId: String, brandBackgroundColor: String, isDarkTheme: Boolean, currentLevel: Int?) -> Unit,
    private val brand: CumulativeDiscountData.Brand,
    private val resourceMapper: CumulativeDiscountResourceHolder
) : (CategoryItem.State) -> Unit {

    /**
     * minAmount comes from the first level in list order, not the smallest one. For example,
     * levels (discount 0, amount 0), (5, 1000), (10, 3000) give 1000. It is null when there are no
     * levels or every level has a zero discount or zero amount.
     */
    override fun invoke(state: CategoryItem.State) {
        // Purchase amount of the first level that has both a discount and a threshold
        val minAmount = brand.discountLevels.firstOrNull { level ->
            level.levelDiscount != 0 && level.purchaseLevelAmount != 0
        }?.purchaseLevelAmount
        handler.invoke(
            brand.id,
            brand.title,
            brand.isZoozavr,
            minAmount
        )
    }
}
