/*
 * Wraps a mapper and one brand as an item-state callback; the passed state is ignored and each
 * call runs applyBrand for that brand.
 */
package ru.melvilor.dmbonus.cumulativediscount.mapper.success

import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData

internal class BrandSelectAction(
    val mapper: BaseSuccessMapper,
    val brand: CumulativeDiscountData.Brand
) : (CumulativeDiscountItem.State) -> Unit {
    override fun invoke(itemState: CumulativeDiscountItem.State) {
        mapper.applyBrand(brand)
    }

}
