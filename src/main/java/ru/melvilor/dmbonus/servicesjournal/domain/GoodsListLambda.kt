package ru.melvilor.dmbonus.servicesjournal.domain

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

suspend fun goodsListLambda(
    basicKeys: List<String>,
    deps: ServicesJournalDependencies,
): GoodsList {
    val keys = StringBuilder()
    // Joins keys with commas and no trailing separator, e.g. ["a","b"] gives "a,b"; an empty list
    // gives an empty string.
    basicKeys.forEachIndexed { index, key ->
        keys.append(key)
        if (index < basicKeys.size - 1) {
            keys.append(",")
        }
    }

    // One page of the listed goods (goodsIds) in the current region.
    val response = deps.getGoodsListUseCase.applyExperimentFilters(
        query = "",
        page = 0,
        catalogId = 0L,
        filters = GoodsFilter(
            goodsIds = keys.toString()
        ),
        regionId = deps.regionsRepository.getCurrentRegion().iso,
    )

    deps.goodsPatcher.patchGoods(response.items)

    return response
}
