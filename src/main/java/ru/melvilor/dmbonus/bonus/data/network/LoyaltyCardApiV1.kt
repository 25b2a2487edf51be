/*
 * Declares the Retrofit endpoint for the FAQ content, which returns its entries as a list.
 */
package ru.melvilor.dmbonus.bonus.data.network

import retrofit2.http.GET
import retrofit2.http.Query
import ru.melvilor.dmbonus.bonus.data.network.model.response.LoyaltyFaqResponse

interface LoyaltyCardApiV1 {

    /**
     * Retrofit omits the filter parameter when it is null.
     */
    @GET("ui/content")
    suspend fun getLoyaltyCardFaqBonusContent(
        @Query("filter") filter: String?
    ): List<LoyaltyFaqResponse>

}
