/*
 * Holds the saved goods filter, its initial value (which defaults to the filter itself) and an
 * optional start filter.
 */
package ru.melvilor.dmbonus.filters2.domain.productfiltersession

import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

data class GoodsFilterData(
    val filter: GoodsFilter = GoodsFilter(),
    val initialFilter: GoodsFilter = filter,
    val startFilter: GoodsFilter? = null
)
