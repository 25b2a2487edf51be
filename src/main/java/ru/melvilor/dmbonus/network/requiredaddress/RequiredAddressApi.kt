/*
 * Declares Retrofit suspend calls that check whether delivery to an address is possible, read the
 * user's receiving methods, make an address or store active and add a receiving method. The three
 * write calls need an X-CSRF-Token header value from the caller, and the two reads send none. Each
 * call suspends until the reply arrives and throws on a failed or non-2xx response instead of
 * returning an error value.
 */
package ru.melvilor.dmbonus.network.requiredaddress

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.network.requiredaddress.model.AddReceivingMethodsResponse
import ru.melvilor.dmbonus.network.requiredaddress.model.AvailabilityResponse
import ru.melvilor.dmbonus.network.requiredaddress.model.ReceivingMethodsRequest
import ru.melvilor.dmbonus.network.requiredaddress.model.ReceivingMethodsResponse
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressRequest
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressResponse

interface RequiredAddressApi {

    @GET("addresses/delivery-availability")
    suspend fun getAddressAvailability(
        @Query("filter") filter: String?,
    ): AvailabilityResponse

    @GET("users/self/receiving-methods")
    @Headers("Cache-Control: no-cache")
    suspend fun getReceivingMethods(): ReceivingMethodsResponse

    @PUT("users/self/addresses/{addressId}")
    suspend fun activateAddress(
        @Header("X-CSRF-Token") token: String,
        @Path("addressId") addressId: String,
        @Body body: UserAddressRequest,
    ): UserAddressResponse

    @PUT("users/self/stores/{storeId}")
    suspend fun activateStore(
        @Header("X-CSRF-Token") token: String,
        @Path("storeId") storeId: String,
        @Body body: Store,
    )

    @POST("users/self/receiving-methods")
    suspend fun addReceivingMethod(
        @Header("X-CSRF-Token") token: String,
        @Body receivingMethod: ReceivingMethodsRequest,
    ): AddReceivingMethodsResponse
}
