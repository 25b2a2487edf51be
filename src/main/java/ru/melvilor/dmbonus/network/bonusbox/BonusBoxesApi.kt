/*
 * A Retrofit interface whose relative paths resolve against the base URL of the Retrofit it is
 * created from. Through the RxJava 3 adapter, each call emits the parsed body, or an error on a
 * non-2xx status.
 */
package ru.melvilor.dmbonus.network.bonusbox

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import ru.melvilor.dmbonus.model.bonusbox.BonusBox
import ru.melvilor.dmbonus.model.bonusbox.BonusGame

/** The signed-in user's game of bonus boxes (bonus-games of the store's API v1). */
interface BonusBoxesApi {

    @GET("bonus-games")
    fun getGames(): Single<GetBonusGameResponse>

    @POST("bonus-games")
    fun createGame(@Body body: CreateBonusGameRequest): Single<BonusGame>

    /**
     * Both ids fill path segments, and the body is sent as JSON with the PATCH.
     */
    @PATCH("bonus-games/{gameId}/boxes/{boxId}")
    fun openBox(@Path("gameId") gameId: String, @Path("boxId") boxId: String, @Body body: OpenBonusBoxRequest): Single<BonusBox>

    /** Sends an opened box's prize to [body]'s email. */
    @POST("bonus-games/{gameId}/boxes/{boxId}/prize")
    fun sendPrize(@Path("gameId") gameId: String, @Path("boxId") boxId: String, @Body body: Map<String, String>): Single<BonusBox>

    /**
     * A DELETE on the whole collection; the Completable finishes without parsing any body.
     */
    @DELETE("bonus-games")
    fun resetGame(): Completable
}
