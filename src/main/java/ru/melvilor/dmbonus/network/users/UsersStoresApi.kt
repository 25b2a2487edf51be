/*
 * Reads and edits the user's favourite shops. Three readers hit users/self/stores: a compact one
 * without expand, and two with expand=stores fixed in the URL, one returning a Single and one
 * suspend. Adding and deleting need X-CSRF-Token and return the affected FavoriteShop.
 */
package ru.melvilor.dmbonus.network.users

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShop
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShops
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreData

interface UsersStoresApi {

    /**
     * Sends no expand parameter, unlike the two readers that follow.
     */
    @GET("users/self/stores")
    @Headers("Cache-Control: no-cache")
    fun getFavoriteShopsCompact(): Single<FavoriteShops>

    @GET("users/self/stores?expand=stores")
    @Headers("Cache-Control: no-cache")
    fun getFavoriteShops(): Single<FavoriteShops>

    /**
     * The only shop reader here without no-cache, so an HTTP cache may answer it.
     */
    @GET("users/self/stores?expand=stores")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getFavoriteShopsSuspend(): FavoriteShops

    /**
     * Fetches one StoreData from the latest path, with no token or parameters.
     */
    @GET("users/self/stores/latest")
    suspend fun getStoreFromLastOrder(): StoreData

    @POST("users/self/stores")
    fun addFavoriteShop(
        @Header("X-CSRF-Token") token: String,
        @Body favoriteShop: FavoriteShop
    ): Single<FavoriteShop>

    @DELETE("users/self/stores/{favoriteShopId}")
    fun deleteFavoriteShop(
        @Header("X-CSRF-Token") token: String,
        @Path("favoriteShopId") favoriteShopId: String
    ): Single<FavoriteShop>
}
