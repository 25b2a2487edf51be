/*
 * Retrofit interface for the current user's lotteries. It can list them page by page, or join or
 * close one through an alias path parameter. Both POST calls send a CSRF token in a header.
 */
package ru.melvilor.dmbonus.network.raffle

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.network.raffle.model.LotteriesListResponse

interface RaffleApi {

    /**
     * limit and offset default to 20 and 0, so a call passing only site gets the first 20 entries;
     * the next page needs offset = 20.
     */
    @GET("users/self/lotteries")
    suspend fun getListLottery(
        @Query("limit") limit: Int = 20,
        @Query("offset") offset: Int = 0,
        @Query("site") site: String,
    ): Response<LotteriesListResponse>

    /**
     * Response<Unit> reads no body, so the caller decides success from the HTTP status alone.
     */
    @POST("users/self/lotteries/{alias}")
    suspend fun joinLottery(
        @Header("X-CSRF-Token") token: String,
        @Path("alias") alias: String
    ): Response<Unit>

    @POST("users/self/lotteries/{alias}/close")
    suspend fun closeLottery(
        @Header("X-CSRF-Token") token: String,
        @Path("alias") alias: String
    ): Response<Unit>
}
