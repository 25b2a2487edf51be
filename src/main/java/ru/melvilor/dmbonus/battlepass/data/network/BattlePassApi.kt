/*
 * Retrofit interface for the battle pass endpoints under users/self/lotteries/{alias}, where alias
 * picks the lottery in every path. Reads are GET calls whose bodies are parsed into the
 * Gson-annotated response models. Writes are POST calls that need an X-CSRF-Token header and
 * return Response<Unit>, so callers judge success by the HTTP status, not by a body. All calls are
 * suspend functions and must run from a coroutine.
 */
package ru.melvilor.dmbonus.battlepass.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.battlepass.data.network.model.request.SendBattlePassPrizeRequest
import ru.melvilor.dmbonus.battlepass.data.network.model.response.BattlePassDataResponse
import ru.melvilor.dmbonus.battlepass.data.network.model.response.BattlePassHistoryDataResponse
import ru.melvilor.dmbonus.battlepass.data.network.model.response.BattlePassPrizeDataResponse

interface BattlePassApi {

    @GET("users/self/lotteries/{alias}/battlepass")
    suspend fun getBattlePassDetail(
        @Path("alias") alias: String,
    ): BattlePassDataResponse

    /**
     * Uses the same path as getBattlePassDetail, but as a bodyless POST that marks the battle pass
     * as viewed.
     */
    @POST("users/self/lotteries/{alias}/battlepass")
    suspend fun sendBattlePassViewed(
        @Header("X-CSRF-Token") token: String,
        @Path("alias") alias: String
    ): Response<Unit>

    @GET("users/self/lotteries/{alias}/battlepass/prizes/{code}")
    suspend fun getBattlePassPrizeDetail(
        @Path("alias") alias: String,
        @Path("code") code: String,
    ): BattlePassPrizeDataResponse

    /**
     * Same path as getBattlePassPrizeDetail; the POST, with no body, requests receipt of the
     * prize.
     */
    @POST("users/self/lotteries/{alias}/battlepass/prizes/{code}")
    suspend fun sendBattlePassPrizeReceive(
        @Header("X-CSRF-Token") token: String,
        @Path("alias") alias: String,
        @Path("code") code: String
    ): Response<Unit>

    /**
     * Sends the given email address as a JSON body so the prize is delivered by email.
     */
    @POST("users/self/lotteries/{alias}/battlepass/prizes/{code}/email")
    suspend fun sendBattlePassPrizeEmail(
        @Header("X-CSRF-Token") token: String,
        @Path("alias") alias: String,
        @Path("code") code: String,
        @Body request: SendBattlePassPrizeRequest
    ): Response<Unit>

    /**
     * Pages through history with limit and offset; limit 20 and offset 40 asks for the third page
     * of 20 items. The path ends in artifacts/history rather than battlepass.
     */
    @GET("users/self/lotteries/{alias}/artifacts/history")
    suspend fun getBattlePassHistory(
        @Path("alias") alias: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
    ): BattlePassHistoryDataResponse
}
