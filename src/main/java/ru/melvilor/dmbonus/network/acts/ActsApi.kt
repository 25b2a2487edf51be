/*
 * Retrofit endpoints for listing receipts by phone with optional filter and paging, and for
 * loading one receipt by id.
 */
package ru.melvilor.dmbonus.network.acts

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.network.acts.model.response.ActsResponse
import ru.melvilor.dmbonus.network.acts.model.response.GetActResponse

interface ActsApi {

    /**
     * Retrofit drops null query values; phone is sent without URL encoding.
     */
    @GET("receipts")
    suspend fun getActs(
        @Query("phone", encoded = true) phone: String,
        @Query("filter") filter: String?,
        @Query("limit") limit: String?,
        @Query("offset") offset: String?
    ): ActsResponse

    @GET("receipts/{id}")
    suspend fun getAct(
        @Path("id") actId: String
    ): GetActResponse
}
