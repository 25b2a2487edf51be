/*
 * Lists nine start points, among them filtered catalog and search lists, product, cabinet and
 * receiving methods.
 */
package ru.melvilor.dmbonus.model

enum class StartPoint {
    FILTER_CATALOG_GOODS_LIST,
    FILTER_SEARCH_GOODS_LIST,
    CABINET,
    PRODUCT,
    PAGE_CONSTRUCTOR,
    GOODS_LIST,
    RECEIVING_METHODS,
    RECEIVING_METHODS_BOTTOM_SHEET,
    OTHER_PLACES_WITH_GOODS
}
