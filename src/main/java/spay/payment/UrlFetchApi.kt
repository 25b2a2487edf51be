/*
 * Retrofit GET of any URL given by the caller, with the body returned as an HtmlDocument.
 */
package spay.payment

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

internal interface UrlFetchApi {
    @GET
    suspend fun fetch(
        @Url url: String,
    ): Response<HtmlDocument>
}
