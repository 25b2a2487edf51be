/*
 * A zero-argument click handler that passes the filter model's goods filter to the screen's
 * NavigateToGoodsRef callback.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.mapper

import ru.melvilor.dmbonus.petbirthday.impl.presentation.model.PetBirthdayGoodsFilterModel
import ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday.NavigateToGoodsRef

internal class GoodsFilterClickFunction(
    private val screen: NavigateToGoodsRef,
    private val filterModel: PetBirthdayGoodsFilterModel
) : () -> Unit {

    override fun invoke() {
        screen.invoke(filterModel.goodsFilter)
    }
}
