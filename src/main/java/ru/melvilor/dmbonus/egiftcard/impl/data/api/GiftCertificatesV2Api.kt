/*
 * Reads two shapes from the same ui/texts endpoint with Retrofit: FAQ items or plain strings. A
 * null filter leaves the query parameter out.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.api

import retrofit2.http.GET
import retrofit2.http.Query

import ru.melvilor.dmbonus.egiftcard.impl.data.model.response.uitexts.FaqItemResponse

interface GiftCertificatesV2Api {

    @GET("ui/texts")
    suspend fun getFaqTexts(
        @Query("filter") filter: String?
    ): List<FaqItemResponse>

    @GET("ui/texts")
    suspend fun getAboutTexts(
        @Query("filter") filter: String?
    ): List<String>

}
