/*
 * Retrofit interface with suspend calls that read and replace the current user's favorite
 * categories on the same path.
 */
package ru.melvilor.dmbonus.network.favoritescategories

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import ru.melvilor.dmbonus.network.favoritescategories.request.SendSelectedCategoriesRequest
import ru.melvilor.dmbonus.network.favoritescategories.response.FavoriteCategoryListResponse

/**
 * API работы с категориями избранных бонусов
 */
interface FavoritesCategoriesApi {

    /**
     * Returns the category list together with its limit metadata, and must be called from a
     * coroutine.
     */
    @GET("users/self/favorite-categories")
    suspend fun getFavoritesCategories(): FavoriteCategoryListResponse

    /**
     * Replaces the selection with the ids in the body, sends the CSRF token as a header and
     * returns no body.
     */
    @PUT("users/self/favorite-categories")
    suspend fun sendFavoritesCategories(@Header("X-CSRF-Token") token: String, @Body request: SendSelectedCategoriesRequest)
}
