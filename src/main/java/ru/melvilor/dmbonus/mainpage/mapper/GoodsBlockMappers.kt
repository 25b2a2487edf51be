/*
 * Bundles the mappers and the APM reporter that goods block handlers share. The click handlers
 * here read only productDelegateParamsMapper, which turns captured goods into product delegate
 * parameters.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.mainpage.main.delegates.apm.ApmBlockReporter
import ru.melvilor.dmbonus.mainpage.mapper.common.MainPageBlockMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper

class GoodsBlockMappers(
    val mainPageCommonStatesMapper: MainPageBlockMapper,
    val goodItemMapper: GoodItemMapper,
    val productDelegateParamsMapper: ProductDelegateMapper,
    val blockApmEventsProcessor: ApmBlockReporter,
)
