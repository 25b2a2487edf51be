/*
 * Declares one Retrofit suspend call that fetches recommendation catalog links and parses the
 * reply into CatalogLinkResponce.
 */
package ru.melvilor.dmbonus.network.recommendation

import retrofit2.http.GET
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.birthdaysecond.CatalogLinkResponce

interface RecommendationApi {

    @GET("recommendation/catalog-links")
    suspend fun getRecommendationCatalogLinks(
        @Query("expand") expand: String? = "products",
        @Query(value = "filter", encoded = true) filter: String,
        @Query("show_personal_price") showPersonalPrice: Boolean,
    ): CatalogLinkResponce
}
