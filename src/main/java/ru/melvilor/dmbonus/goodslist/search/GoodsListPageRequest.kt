/*
 * Wraps the goods page request, so that the page index decides whether the request is a double
 * request.
 */
package ru.melvilor.dmbonus.goodslist.search

import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/**
 * onlyServices is read from the shared flag. isDoubleRequest is true only on page 0 while auto
 * filters are enabled.
 */
internal suspend fun SearchGoodsListViewModel.loadGoodsListPage(
    requestId: Long,
    goodsFilter: GoodsFilter,
    autoFilters: Ref.BooleanRef,
    page: Int,
) = provideGoodsListRequest(
    requestId = requestId,
    pFilter = goodsFilter,
    withButtons = true,
    onlyServices = autoFilters.element,
    isDoubleRequest = isAutoFilterEnabled && page == 0,
)
