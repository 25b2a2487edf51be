package ru.melvilor.dmbonus.filters2.core.domain

import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey

/**
 * sessionDataKey is fixed for the holder's lifetime, while productFilterData is a public var that
 * can be replaced wholesale.
 */
abstract class FilterStateHolder(
    val sessionDataKey: SessionDataKey,

    var productFilterData: ProductFilterData
) {

    /**
     * Добавить фильтр в список на отправку
     * */
    abstract fun updateFilter(filterSelection: FilterSelection)

    /**
     * Удалить выбранный фильтр
     * */
    abstract fun resetFilter(key: String): FilterSelection?

    /**
     * Выбрать доступные фильтры по ключу
     * */
    abstract fun selectFilter(key: String): FilterSelection?

}
