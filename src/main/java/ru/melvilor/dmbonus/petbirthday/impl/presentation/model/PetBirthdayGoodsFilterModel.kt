/*
 * Holds the pet profile alias, a goods list and the goods filter together, so they travel as one
 * immutable value.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.model

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.petprofile.api.domain.model.alias.AliasPetProfileModel

data class PetBirthdayGoodsFilterModel(
    val aliasModel: AliasPetProfileModel,
    val goodsList: GoodsList,
    val goodsFilter: GoodsFilter
)
