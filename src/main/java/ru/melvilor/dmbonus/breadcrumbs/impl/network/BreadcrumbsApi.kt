/*
 * Declares a Retrofit service that fetches the breadcrumbs for an alias as a list of responses.
 */
package ru.melvilor.dmbonus.breadcrumbs.impl.network

import retrofit2.http.GET
import retrofit2.http.Path
import ru.melvilor.dmbonus.breadcrumbs.impl.network.model.BreadcrumbsResponse

interface BreadcrumbsApi {

    /**
     * The alias fills the path segment and is URL-encoded.
     */
    @GET("breadcrumbs/{alias}")
    suspend fun getBreadcrumbs(
        @Path("alias") alias: String
    ): List<BreadcrumbsResponse>
}
