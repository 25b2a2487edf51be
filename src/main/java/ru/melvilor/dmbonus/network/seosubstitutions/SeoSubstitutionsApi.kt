/*
 * Retrofit declaration for looking up an SEO category name by filter.
 */
package ru.melvilor.dmbonus.network.seosubstitutions

import retrofit2.http.GET
import retrofit2.http.Query
import ru.melvilor.dmbonus.network.seosubstitutions.model.SeoCategoryResponse

interface SeoSubstitutionsApi {

    /**
     * Because of encoded = true the filter is sent exactly as given, so callers must pass it
     * already URL-encoded.
     */
    @GET("seo/substitutions")
    suspend fun getSeoCategoryName(@Query(value = "filter", encoded = true) filter: String): SeoCategoryResponse
}
