/*
 * Requests the region list from "locations", exposed both as an RxJava Single and as a suspend
 * call.
 */
package ru.melvilor.dmbonus.network.locations

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.commons.RegionResponse

interface LocationsApiV1 {

    @GET("locations")
    fun getRegions(@Query("withStoresCount") showStores: Boolean? = null): Single<List<RegionResponse>>

    /**
     * The default false is still sent as withStoresCount=false, because Retrofit drops only null
     * query values.
     */
    @GET("locations")
    suspend fun getRegionsList(@Query("withStoresCount") getStoresCount: Boolean = false): List<RegionResponse>

}
