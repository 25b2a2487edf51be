/*
 * Fetches SaleFavoriteStore for the user's favourite stores in pages; a null limit or offset is
 * left out of the query.
 */
package ru.melvilor.dmbonus.network.users

import retrofit2.http.GET
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.store.SaleFavoriteStore

interface UsersStoresV4Api {

    @GET("users/self/stores/sale")
    suspend fun getSaleAtFavoriteStore(
        @Query("limit")
        limit: Int?,
        @Query("offset")
        offset: Int?
    ): SaleFavoriteStore
}
