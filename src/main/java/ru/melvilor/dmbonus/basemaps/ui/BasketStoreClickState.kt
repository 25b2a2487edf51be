package ru.melvilor.dmbonus.basemaps.ui

/**
 * Footer tap kinds; only SEARCH triggers the search field refocus.
 */
enum class BasketStoreClickState {
    LIST,
    SEARCH,
    HIDE
}
