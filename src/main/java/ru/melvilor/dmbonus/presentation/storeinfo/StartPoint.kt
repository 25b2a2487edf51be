/*
 * Enum of four screens from which store info is opened.
 */
package ru.melvilor.dmbonus.presentation.storeinfo

enum class StartPoint {
    FILTER_CATALOG_GOODS_LIST,
    FILTER_SEARCH_GOODS_LIST,
    CABINET,
    PRODUCT
}
