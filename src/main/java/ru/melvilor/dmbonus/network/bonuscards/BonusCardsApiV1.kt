/*
 * Retrofit interface that fetches bonus cards with an optional filter query parameter and returns
 * them as one list.
 */
package ru.melvilor.dmbonus.network.bonuscards

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Query

import ru.melvilor.dmbonus.model.bonus.BonusCard

@Deprecated("Не используется")
interface BonusCardsApiV1 {

    @GET("bonus-cards")
    fun getCards(
        @Query("filter") filter: String?,
    ): Single<List<BonusCard>>
}
