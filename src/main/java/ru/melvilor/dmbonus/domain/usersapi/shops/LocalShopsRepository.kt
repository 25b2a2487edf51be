/*
 * Declares local storage of shops keyed by id and ShopType, mixing RxJava Single and Completable
 * calls with suspend functions.
 */
package ru.melvilor.dmbonus.domain.usersapi.shops

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType

interface LocalShopsRepository {
    /**
     * defaultItem and createdAt default to null, so callers may pass only the id and type.
     */
    fun addShop(shopId: String, shopType: ShopType, defaultItem: Boolean? = null, createdAt: Long? = null): Single<String>

    /**
     * Although suspend, it still returns a Single that the caller subscribes to for the result.
     */
    suspend fun editShop(shopId: String, shopType: ShopType, defaultItem: Boolean? = null, createdAt: Long? = null): Single<String>


    fun removeShop(shopId: String, shopType: ShopType): Completable
    /**
     * Unlike removeShop, which reports only completion, this emits a String.
     */
    fun removeShopById(shopId: String, shopType: ShopType): Single<String>
    fun getAllIds(): Single<List<String>>
    fun getShopsIds(type: ShopType): Single<List<String>>
    fun getShops(type: ShopType): Single<List<Store>>
    /**
     * Takes no ShopType, unlike getShops.
     */
    suspend fun getShopsSuspend(): List<Store>
    fun clear(shopType: ShopType): Completable

}
