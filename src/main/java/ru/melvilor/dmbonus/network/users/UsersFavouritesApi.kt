/*
 * Adds, removes and lists the user's favourite products. Writes carry X-CSRF-Token and return
 * Completable. Reads send no-cache, so a just-changed list is fetched fresh. Listing comes in
 * three forms on the same path: one RxJava call and two paged suspend overloads that send
 * different query flags. Any null query argument is left out of the URL.
 */
package ru.melvilor.dmbonus.network.users

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.network.users.model.favorite.FavoriteRequest
import ru.melvilor.dmbonus.network.users.model.favorite.FavoritesListResponse

interface UsersFavouritesApi {

    @POST("users/self/favorites")
    fun postFavorite(
        @Header("X-CSRF-Token") token: String,
        @Body favorite: FavoriteRequest
    ): Completable

    /**
     * favoriteId is the path key, while productId also goes out as a query parameter and is
     * dropped when null.
     */
    @DELETE("users/self/favorites/{favoriteId}")
    fun deleteFavorite(
        @Header("X-CSRF-Token") token: String,
        @Path("favoriteId") favoriteId: Long,
        @Query("productId") productId: String?
    ): Completable

    /**
     * expand is marked encoded, so Retrofit inserts it as given and the caller must escape any
     * reserved characters itself. filter defaults to null and is then omitted.
     */
    @GET("users/self/favorites")
    @Headers("Cache-Control: no-cache")
    fun getFavorites(
        @Query("expand", encoded = true) expand: String?,
        @Query("filter") filter: String? = null,
        @Query("show_personal_price") showPersonalPrice: Boolean
    ): Single<FavoritesListResponse>

    /**
     * The next method overloads this one on the same path. They differ only in the sixth and
     * seventh parameters: Boolean then String? here, String? then Boolean there, so positional
     * calls resolve by type. Only this form sends cheaperNow, and the other sends force instead.
     * Null limit and offset drop paging from the request.
     */
    @GET("users/self/favorites")
    @Headers("Cache-Control: no-cache")
    suspend fun suspendGetFavorites(
        @Query("filter")
        filter: String? = null,
        @Query("limit")
        limit: Int?,
        @Query("offset")
        offset: Int?,
        @Query("expand", encoded = true) expand: String?,
        @Query("show_personal_price") showPersonalPrice: Boolean,
        @Query("cheaperNow") isCheaperNow: Boolean,
        @Query("req.addr") isRequiredAddress: String?
    ): FavoritesListResponse

    /**
     * The form FavoritesRepositoryImpl calls: apiVersion goes out as req.addr, withMeta as
     * show_personal_price (as getFavorites' third argument takes it), forceRefresh as force.
     */
    @GET("users/self/favorites")
    @Headers("Cache-Control: no-cache")
    suspend fun suspendGetFavorites(
        @Query("filter")
        filter: String? = null,
        @Query("limit")
        limit: Int?,
        @Query("offset")
        offset: Int?,
        @Query("expand", encoded = true) expandParams: String?,
        @Query("force") forceRefresh: Boolean,
        @Query("req.addr") apiVersion: String?,
        @Query("show_personal_price") withMeta: Boolean
    ): FavoritesListResponse
}
