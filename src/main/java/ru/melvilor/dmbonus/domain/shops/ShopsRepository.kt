package ru.melvilor.dmbonus.domain.shops

import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType
import ru.melvilor.dmbonus.model.store.SaleFavoriteStore

/**
 * Репозиторий по работе с магазинами
 */
interface ShopsRepository {

    /**
     * Пункты выдачи (POS) региона
     */
    fun getShopById(region: String?): Single<List<Store>>

    /**
     * Получение списка идентификаторов избранных магазинов локально
     */
    fun getFavoriteShopIds(): LinkedHashSet<String>

    /**
     * Получение списка идентификаторов всех магазинов локально
     */
    fun getAllShopIds(): LinkedHashSet<String>

    /**
     * Сохранение настроек в локальном хранилище (доставка/самовывоз/избранное)
     */
    suspend fun saveShopPreferences(city: String, type: List<ShopType>): List<Store>

    /**
     * Получение списка магазинов в городе с фильтром наличия постаматов
     *
     * @param cityCode - код города
     * @param withPostamat - флаг наличия постамата
     */
    fun getShopsWithFilter(
        iso: String?,
        showAllShops: Boolean
    ): Single<List<Store>>

    /**
     * Список магазинов по списку ид
     */
    fun getShopsByIds(iso: String?, ids: List<String>): Single<List<Store>>

    /**
     * Хранилище для обновления магазинов
     */
    suspend fun getShopsPage(page: Int?, size: Int?): SaleFavoriteStore

    /**
     * Обновление списка магазинов
     */
    suspend fun refreshShops(): Store?

    /**
     * Получение магазинов по коду города
     */
    fun getShopsByCityCode(cityId: String?, street: String?, house: String?, shopCode: String? = null): Single<List<Store>>

    /**
     * Магазины, выбранные в фильтре "Магазины"; списки товаров берут их в свой фильтр
     */
    fun getStoresSelected(): MutableSet<FilterKeyId>

    /**
     * "Интернет-магазины", выбранные в фильтре
     */
    fun getGoodsOnlineStoresSelected(): MutableSet<FilterKeyId>
}
