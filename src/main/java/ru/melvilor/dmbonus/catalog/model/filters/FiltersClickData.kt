/*
 * Carries one filter click: the filter id and type, plus optional fullscreen and key details.
 */
package ru.melvilor.dmbonus.catalog.model.filters

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.model.goods.filter.FilterType

/**
 * Only filterId and type are required; others default to false and null.
 */
data class FiltersClickData(
    val filterId: String,
    val type: FilterType,
    val isNeedFullscreen: Boolean = false,
    val filterKeyIdWithType: FilterKeyIdWithType? = null
)
