/*
 * Creates the favorite categories Retrofit client from the Retrofit instance qualified with ApiV2.
 */
package ru.melvilor.dmbonus.network.favoritescategories

import retrofit2.Retrofit
import ru.melvilor.dmbonus.network.ApiV2

class FavoritesCategoriesApiModule {
    fun provideFavoritesCategoriesApi(@ApiV2 retrofit: Retrofit): FavoritesCategoriesApi =
        retrofit.create(FavoritesCategoriesApi::class.java)
}
