/*
 * Declares the Retrofit endpoint that fetches recommended banners as a suspend call, with the
 * result limit and an optional filter sent as query parameters.
 */
package ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket

import retrofit2.http.GET
import retrofit2.http.Query
import ru.melvilor.dmbonus.retailrocket.banner.data.network.retailrocket.model.response.RetailRocketBannerListResponse

internal interface RetailRocketBannerApi {

    /**
     * The path is relative, so it resolves against the base URL of the Retrofit instance. A
     * non-2xx reply throws instead of returning a body. encoded = true sends the filter string as
     * given, and a null filter leaves the parameter out.
     */
    @GET("recommendation/banners")
    suspend fun getBanners(
        @Query("limit") limit: Int,
        @Query("filter", encoded = true) filter: String?,
    ): RetailRocketBannerListResponse

}
