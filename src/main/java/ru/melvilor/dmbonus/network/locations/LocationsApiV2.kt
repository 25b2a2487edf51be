/*
 * Declares address and city lookups against the locations service, mixing RxJava Single and
 * suspend endpoints. Retrofit leaves out any query parameter passed as null, so optional arguments
 * simply disappear from the URL.
 */
package ru.melvilor.dmbonus.network.locations

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.model.commons.RegionResponse
import ru.melvilor.dmbonus.model.commons.Regions

interface LocationsApiV2 {

    @GET("locations/cities")
    fun getCitySuggestion(@Query("q") query: String, @Query("provider") provider: String?): Single<List<RegionResponse>>

    /**
     * Both parameters default to null, so a call may send yandexId, q, both or neither.
     */
    @GET("locations/byaddress")
    fun getAddressInfoByAddress(
        @Query("yandexId") yandexId: String? = null,
        @Query("q") query: String? = null
    ): Single<List<Address>>

    @GET("locations/bycoordinates")
    suspend fun getAddressByCoordinatesSuspend(@Query("lat") lat: Double, @Query("lon") lon: Double, @Query("provider") provider: String?): List<Address>

    @GET("locations/streetsandhouses")
    suspend fun getStreetsAndHousesSuspend(
        @Query(value = "q") query: String,
        @Query(value = "filter") filter: String?,
        @Query(value = "lat") lat: Double?,
        @Query(value = "lon") lon: Double?,
        @Query(value = "sort") sort: String?,
        @Query(value = "region") region: String?,
        @Query(value = "capital") capital: String?,
        @Query(value = "provider") provider: String?
    ): List<Address>

    /**
     * Two overloads share ui/locations: the Single form sends no limit, while the suspend form
     * always sends one.
     */
    @GET("ui/locations")
    fun getUiRegions(): Single<Regions>

    @GET("ui/locations")
    suspend fun getUiRegions(@Query("limit") limit: Int): Regions

}
