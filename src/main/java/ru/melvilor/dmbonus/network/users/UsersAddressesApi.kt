/*
 * Retrofit endpoints for the current user's saved addresses at one shared path: create, edit,
 * delete and list. Create, edit and list each come in two forms, an RxJava one and a coroutine
 * one, that send the same request. Every call that changes data sends the caller's token in the
 * X-CSRF-Token header.
 */
package ru.melvilor.dmbonus.network.users

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import ru.melvilor.dmbonus.model.transport.ListResponse
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressRequest
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressResponse

interface UsersAddressesApi {
    @POST("users/self/addresses")
    fun addAddress(@Header("X-CSRF-Token") token: String, @Body address: UserAddressRequest): Single<UserAddressResponse>

    @POST("users/self/addresses")
    suspend fun addAddressSuspend(@Header("X-CSRF-Token") token: String, @Body address: UserAddressRequest): UserAddressResponse

    /**
     * The Completable form throws away the response body, while the suspend form below parses it
     * into UserAddressResponse.
     */
    @PUT("users/self/addresses/{addressId}")
    fun editAddress(@Header("X-CSRF-Token") token: String, @Path("addressId") addressId: String, @Body body: UserAddressRequest): Completable

    @PUT("users/self/addresses/{addressId}")
    suspend fun editAddressSuspend(@Header("X-CSRF-Token") token: String, @Path("addressId") addressId: String, @Body body: UserAddressRequest): UserAddressResponse

    @DELETE("users/self/addresses/{addressId}")
    fun deleteAddress(@Header("X-CSRF-Token") token: String, @Path("addressId") addressId: String): Completable

    /**
     * A Cache-Control no-cache request header makes the HTTP cache check with the server before it
     * reuses a stored list.
     */
    @Headers("Cache-Control: no-cache")
    @GET("users/self/addresses")
    fun getAddresses(): Single<ListResponse<UserAddressResponse>>

    @Headers("Cache-Control: no-cache")
    @GET("users/self/addresses")
    suspend fun getAddressesSuspend(): ListResponse<UserAddressResponse>
}
