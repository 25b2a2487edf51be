/*
 * Declares the Retrofit endpoints for one lottery's battle pass, each placed under the current
 * user's path and scoped by the lottery alias. The GET calls return parsed models and throw on a
 * failed HTTP status. The POST calls return Response<Unit>, so the caller checks the status
 * itself, and every POST needs an X-CSRF-Token header. Prize calls add a prize code to the same
 * path.
 */
package ru.melvilor.dmbonus.network.raffle_battlepass

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.battlepass.data.network.model.request.SendBattlePassPrizeRequest as SendPrizeBattlePassRequest
import ru.melvilor.dmbonus.network.raffle_battlepass.response.BattlePassDataResponse
import ru.melvilor.dmbonus.network.raffle_battlepass.response.BattlePassHistoryDataResponse
import ru.melvilor.dmbonus.network.raffle_battlepass.response.BattlePassPrizeDataResponse

interface RaffleBattlePassApi {

    @GET("users/self/lotteries/{alias}/battlepass")
    suspend fun getBattlePassDetail(
        @Path("alias") alias: String
    ): BattlePassDataResponse

    /**
     * Posts with no body to the same path that getBattlePassDetail reads; only the method and the
     * CSRF header differ.
     */
    @POST("users/self/lotteries/{alias}/battlepass")
    suspend fun sendBattlePassViewed(
        @Header("X-CSRF-Token") token: String,
        @Path("alias") alias: String
    ): Response<Unit>

    @GET("users/self/lotteries/{alias}/battlepass/prizes/{code}")
    suspend fun getBattlePassPrizeDetail(
        @Path("alias") alias: String,
        @Path("code") code: String
    ): BattlePassPrizeDataResponse

    /**
     * Posts with no body to the prize path that getBattlePassPrizeDetail reads.
     */
    @POST("users/self/lotteries/{alias}/battlepass/prizes/{code}")
    suspend fun sendBattlePassPrizeReceive(
        @Header("X-CSRF-Token") token: String,
        @Path("alias") alias: String,
        @Path("code") code: String
    ): Response<Unit>

    /**
     * The request object is serialized as the JSON body.
     */
    @POST("users/self/lotteries/{alias}/battlepass/prizes/{code}/email")
    suspend fun sendBattlePassPrizeEmail(
        @Header("X-CSRF-Token") token: String,
        @Path("alias") alias: String,
        @Path("code") code: String,
       @Body request: SendPrizeBattlePassRequest
    ): Response<Unit>

    /**
     * Reads from artifacts/history, not under battlepass, and pages with query parameters:
     * limit=20 and offset=40 ask for the third page of 20.
     */
    @GET("users/self/lotteries/{alias}/artifacts/history")
    suspend fun getBattlePassHistory(
        @Path("alias") alias: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): BattlePassHistoryDataResponse
}
