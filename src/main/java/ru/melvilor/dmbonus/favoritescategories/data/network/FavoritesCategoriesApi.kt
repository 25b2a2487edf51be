/*
 * Retrofit endpoints for favorite categories: reading the current user's selection with its
 * limits, replacing that selection, and loading the ui/texts content. Every call is a suspend
 * function, so it must run from a coroutine.
 */
package ru.melvilor.dmbonus.favoritescategories.data.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query
import ru.melvilor.dmbonus.favoritescategories.data.network.model.request.SendSelectedCategoriesRequest
import ru.melvilor.dmbonus.favoritescategories.data.network.model.response.FavoriteCategoryListResponse
import ru.melvilor.dmbonus.favoritescategories.data.network.model.response.FavoritesCategoriesDataResponse

interface FavoritesCategoriesApi {

    @GET("users/self/favorite-categories")
    suspend fun getFavoritesCategories(): FavoriteCategoryListResponse

    /**
     * Replacing the selection needs a CSRF token in a header alongside the ids body, and the call
     * returns no body.
     */
    @PUT("users/self/favorite-categories")
    suspend fun sendFavoritesCategories(
        @Header("X-CSRF-Token") token: String,
        @Body request: SendSelectedCategoriesRequest
    )

    @GET("ui/texts")
    suspend fun getFavoritesCategoriesAboutContent(@Query("filter") filter: String?): FavoritesCategoriesDataResponse
}
