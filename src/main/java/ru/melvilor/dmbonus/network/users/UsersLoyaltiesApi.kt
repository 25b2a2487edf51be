/*
 * Reads and manages the user's loyalty cards: the list, one card, its paged operation history,
 * adding, removing and getting a card's QR. Reads are RxJava Singles with no-cache and an expand
 * value inserted unencoded. Writes send X-CSRF-Token. A card's cardId keys the single-card,
 * operations and delete calls, while getLoyaltyQR is keyed by cftid.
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
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyOperationsResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyQR
import ru.melvilor.dmbonus.model.transport.MessageResponse
import ru.melvilor.dmbonus.model.transport.bonuscard.LoyaltyPostBody

interface UsersLoyaltiesApi {

    @GET("users/self/loyalties")
    @Headers("Cache-Control: no-cache")
    fun getLoyalties(
        @Query("expand", encoded = true) expand: String?
    ): Single<LoyaltiesResponse>

    @GET("users/self/loyalties/{cardId}")
    @Headers("Cache-Control: no-cache")
    fun getLoyalty(
        @Path("cardId") cardId: String,
        @Query("expand", encoded = true) expand: String?
    ): Single<LoyaltyCard>

    /**
     * limit and offset are non-null Ints, so both are sent on every request, unlike the nullable
     * paging in the other APIs.
     */
    @GET("users/self/loyalties/{cardId}/operations")
    @Headers("Cache-Control: no-cache")
    fun getLoyaltyOperations(
        @Path("cardId") cardId: String,
        @Query("expand", encoded = true) expand: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<LoyaltyOperationsResponse>

    /**
     * Returns a MessageResponse rather than the created card, so the list must be re-read to show
     * it.
     */
    @POST("users/self/loyalties")
    fun postLoyalties(
        @Header("X-CSRF-Token") token: String,
        @Body card: LoyaltyPostBody
    ): Single<MessageResponse>

    @DELETE("users/self/loyalties/{cardId}")
    fun deleteLoyalty(
        @Header("X-CSRF-Token") token: String,
        @Path("cardId") cardId: String
    ): Completable

    /**
     * Though it fetches a QR, it uses POST and therefore needs the CSRF token like the other
     * writes.
     */
    @POST("users/self/loyalties/{cftid}/qr")
    fun getLoyaltyQR(
        @Header("X-CSRF-Token") token: String,
        @Path("cftid") cftid: String
    ): Single<LoyaltyQR>
}
