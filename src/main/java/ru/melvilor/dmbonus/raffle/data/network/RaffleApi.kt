/*
 * Declares the Retrofit endpoints for the current user's lotteries: a paged list filtered by site,
 * and joining or closing one lottery by its alias. Both POST calls send the X-CSRF-Token header
 * and return only the HTTP status.
 */
package ru.melvilor.dmbonus.raffle.data.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.raffle.data.network.model.RaffleListResponse

interface RaffleApi {

    /**
     * The body may hold no list, so callers should check both isSuccessful and
     * RaffleListResponse.list.
     */
    @GET("users/self/lotteries")
    suspend fun getListLottery(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("site") site: String
    ): Response<RaffleListResponse>

    @POST("users/self/lotteries/{alias}")
    suspend fun sendJoinLottery(
        @Header("X-CSRF-Token") token: String,
        @Path("alias") alias: String,
    ): Response<Unit>

    @POST("users/self/lotteries/{alias}/close")
    suspend fun sendCloseLottery(
        @Header("X-CSRF-Token") token: String,
        @Path("alias") alias: String
    ): Response<Unit>
}
