/*
 * Lists, creates and removes the user's product notifications. Each call is a suspend function
 * returning retrofit2.Response, so a non-2xx reply comes back as a value instead of throwing.
 * Callers must check isSuccessful and allow for a null body, while network failures still throw.
 */
package ru.melvilor.dmbonus.network.users

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.network.users.model.productnotification.request.ProductNotificationRequest
import ru.melvilor.dmbonus.network.users.model.productnotification.response.ProductNotificationItemResponse
import ru.melvilor.dmbonus.network.users.model.productnotification.response.ProductNotificationItemsResponse

interface UsersProductNotificationApi {

    /**
     * offset and filter are non-null, so both go into every list request.
     */
    @GET("users/self/products-notifications")
    suspend fun getUsersProductNotification(
        @Query("offset") offset: Int,
        @Query("filter") filter: String
    ): Response<ProductNotificationItemsResponse>

    @POST("users/self/products-notifications")
    suspend fun setProductNotification(
        @Header("X-CSRF-Token") token: String,
        @Body body: ProductNotificationRequest
    ): Response<ProductNotificationItemResponse>

    /**
     * The id is URL-encoded into the path. Create and delete both reply with a single
     * ProductNotificationItemResponse.
     */
    @DELETE("users/self/products-notifications/{id}")
    suspend fun deleteProductNotification(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String
    ): Response<ProductNotificationItemResponse>
}
