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

    val personalParams = deps.getPersonalPriceParamsInteractor.loadPersonalPriceParams()
    // Limit equals the key count with offset zero, so one page covers every listed item. The built
    // interactor names them query (region), page (limit), catalogId (offset), regionId (user segment),
    // showUnavailable (personal price), as the catalog's GoodsListLoader passes them.
    val response = deps.getGoodsListUseCase.applyExperimentFilters(
        query = deps.regionsRepository.getCurrentRegion().iso,
        page = basicKeys.size,
        catalogId = 0L,
        filters = GoodsFilter(
            goodsIds = keys.toString()
        ),
        regionId = personalParams.userSegment,
        showUnavailable = personalParams.isShowPersonalPrice,
    )

    deps.goodsPatcher.patchGoods(response.items)

    return response
}
