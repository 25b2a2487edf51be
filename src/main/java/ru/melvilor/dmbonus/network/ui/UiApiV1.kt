/*
 * Declares UI content calls: the FAQ list in Rx and suspend forms against one endpoint, and a site
 * menu fetched by type.
 */
package ru.melvilor.dmbonus.network.ui

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.model.catalog.response.RootCatalogResponse
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion

interface UiApiV1 {

    @Deprecated("")
    companion object {
        const val PLATFORM = "app"
    }

    @GET("ui/content")
    fun getOrderFaq(): Single<List<OrderFaqQuestion>>

    @GET("ui/content")
    suspend fun getOrderFaqSuspend(): List<OrderFaqQuestion>

    /**
     * With a null filter this sends the same request as getOrderFaqSuspend.
     */
    @GET("ui/content")
    suspend fun getBonusFaqSuspend(
        @Query("filter")
        filter: String? = null
    ): List<OrderFaqQuestion>

    /**
     * platform defaults to the companion's PLATFORM and isNewMenu defaults to false; both are
     * non-null, so they are always in the query.
     */
    @GET("ui/siteMenu/{type}")
    fun getCatalog(
        @Path("type")
        type: String,
        @Query("filter")
        filter: String? = null,
        @Query("platform")
        platform: String = PLATFORM,
        @Query("isNewMenu")
        isNewMenu: Boolean = false
    ): Single<RootCatalogResponse>
}
