/*
 * Declares the v2 offers endpoints as coroutine calls: one offer by id, a filtered offer list, and
 * the offer categories for a filter.
 */
package ru.melvilor.dmbonus.network.offers

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.offers.OfferItemResponse
import ru.melvilor.dmbonus.model.offers.OffersCategoriesResponse
import ru.melvilor.dmbonus.model.offers.OffersResponse

interface OffersApi {

    @GET("ui/offers/{id}")
    suspend fun getOffer(
        @Path("id")
        id: Int,
    ): OfferItemResponse

    /**
     * limit, offset and order default to null; like a null expand, driver or
     * personalization_driver, Retrofit then leaves them out of the query, while filter is always
     * sent.
     */
    @GET("ui/offers")
    suspend fun getOffers(
        @Query("expand")
        isCreativeExpand: String?,
        @Query("filter")
        filter: String,
        @Query("limit")
        limit: Int? = null,
        @Query("offset")
        offset: Int? = null,
        @Query("driver")
        driver: String?,
        @Query("personalization_driver")
        personalDriver: String?,
        @Query("order")
        order: String? = null
    ): OffersResponse

    @GET("ui/offers/categories")
    suspend fun getOffersCategories(
        @Query("filter")
        filter: String
    ): OffersCategoriesResponse
}
