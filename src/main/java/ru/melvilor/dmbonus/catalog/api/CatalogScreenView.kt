package ru.melvilor.dmbonus.catalog.api

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.Identifiable
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey

/**
 * Most getters are nullable, so callers must handle a missing filter, goods list, category or
 * delivery filters.
 */
interface CatalogScreenView : Identifiable {

    /**
     * Текущий фильтр каталога.
     *
     * @return текущий фильтр
     */
    fun getFilter(): GoodsFilter?

    /**
     * Второй фильтр каталога.
     *
     * @return фильтр или null
     */
    fun getFilter2(): GoodsFilter?

    /**
     * Установить фильтр в представление.
     *
     * @param goodsFilter новый фильтр
     */
    fun setFilter(goodsFilter: GoodsFilter?)

    /**
     * Список товаров, отображаемых в каталоге.
     *
     * @return список товаров
     */
    fun getGoods(): GoodsList?

    /**
     * Список категорий, доступных в каталоге.
     *
     * @return список категорий
     */
    fun getCategories(): List<Category>?

    /**
     * Категория каталога.
     *
     * @return категория или null
     */
    fun getCategory2(): Category?

    /**
     * Применить сформированный [filter].
     *
     * @param filter фильтр для применения
     */
     fun applyFilter(filter: GoodsFilter)

    /**
     * Обновить список товаров.
     */
    fun refreshGoods()

    /**
     * Показать пустое состояние каталога.
     */
    fun showEmptyState()

    /**
     * Управление видимостью панели фильтров на экране каталога.
     *
     * @param visible флаг видимости панели фильтров
     */
    fun setFiltersVisible(visible: Boolean)

    /**
     * Отображение поиска.
     *
     * @param visible флаг видимости поиска
     */
    fun setSearchVisible(visible: Boolean)

    /**
     * Управление видимостью быстрых фильтров.
     *
     * @param visible флаг видимости быстрых фильтров
     */
    fun setFastFiltersVisible(visible: Boolean)

    /**
     * Отображение промо-блока в каталоге.
     *
     * @param promoVisible флаг видимости промо-блока
     */
    fun setPromoVisible(promoVisible: Boolean)

    /**
     * Флаг того, что на экране сейчас активен режим поиска.
     *
     * @return признак активного поиска
     */
    fun isSearchActive(): Boolean

    /**
     * Текущее количество колонок в списке.
     *
     * @return количество spanCount
     */
    fun getSpanCount(): Int

    /**
     * Фильтры доставки, выбранные пользователем.
     *
     * @return фильтры доставки либо null
     */
    fun getDeliveryFilters(): DeliveryFiltersModel?

    /**
     * Локальная установка фильтров доставки.
     *
     * @param deliveryFilters набор фильтров доставки
     */
    fun setDeliveryFilters(deliveryFilters: DeliveryFiltersModel?)

    /**
     * Флаг примененных фильтров.
     *
     * @return true, если фильтры применены
     */
    fun isFiltersApplied(): Boolean

    /**
     * Признак режима выбора товаров.
     *
     * @return true, если включён режим выбора
     */
    fun isSelectionMode(): Boolean
    fun setLoadingMore(isLoadingMore: Boolean)
    fun resetFilters()

    /**
     * Nullable, unlike getGoodsViewFrom, which always has to return a value.
     */
    fun getProductViewFrom(): Analytics.ProductViewFrom?

    fun getSessionKey(): SessionDataKey?

    fun getFoundGoods(): GoodsList?

    fun getGoodsViewFrom(): Analytics.GoodsViewFrom

}
