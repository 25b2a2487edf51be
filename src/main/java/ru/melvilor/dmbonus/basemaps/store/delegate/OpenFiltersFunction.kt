package ru.melvilor.dmbonus.basemaps.store.delegate

/** Opens the store filters (StoreFiltersDelegate::openFilters, handed to the filter items). */
typealias OpenFiltersFunction = () -> Unit
