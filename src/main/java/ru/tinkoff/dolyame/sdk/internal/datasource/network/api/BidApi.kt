/*
 * Declares the bid calls: creating a bid from a request body and reading the current user's info.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.request.CreateBidRequest
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response.BidResponse
import ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response.UserInfoRemote

internal interface BidApi {

    /**
     * Relative paths resolve against the base URL's path, unlike the leading-slash paths in the
     * other APIs.
     */
    @POST("create")
    suspend fun createBid(
        @Body createRequest: CreateBidRequest,
    ): BidResponse

    @GET("userinfo")
    suspend fun getUserInfo(): UserInfoRemote

}
