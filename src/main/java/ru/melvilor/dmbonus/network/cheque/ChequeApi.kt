/*
 * Declares Retrofit cheque endpoints: a paged list looked up by phone, a single cheque by id, and
 * that cheque's PDF.
 */
package ru.melvilor.dmbonus.network.cheque

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import ru.melvilor.dmbonus.model.cheques.ChequeResponse
import ru.melvilor.dmbonus.model.cheques.ChequesList

interface ChequeApi {

    /**
     * phone is sent unencoded, so the caller must encode it; a null filter, limit or offset is
     * left out of the query.
     */
    @GET("cheques")
    suspend fun getCheques(
        @Query("phone", encoded = true) phone: String,
        @Query("filter") filter: String?,
        @Query("limit") limit: String?,
        @Query("offset") offset: String?
    ): ChequesList

    @GET("cheques/{id}/pdf")
    @Streaming
    suspend fun getChequePdf(
        @Path("id") id: String
    ): ResponseBody

    @GET("cheques/{id}")
    suspend fun getCheque(
        @Path("id") id: String
    ): ChequeResponse

}
