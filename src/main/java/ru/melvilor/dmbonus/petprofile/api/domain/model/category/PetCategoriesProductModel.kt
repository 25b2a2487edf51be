/*
 * Pairs an ordered, titled alias with a GoodsList of goods.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.category

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList

data class PetCategoriesProductModel(
    val order: Int,
    val alias: String,
    val title: String,
    val goodList: GoodsList,
)
