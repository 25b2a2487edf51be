/*
 * Retrofit lookup of a short link: a GET to smm/redirects/shortUrl with the link sent as the
 * shortUrl query parameter.
 */
package ru.melvilor.dmbonus.shortlinks.data.storage.network

import retrofit2.http.GET
import retrofit2.http.Query
import ru.melvilor.dmbonus.shortlinks.data.model.ShortLinkResponse

interface ShortLinksApi {

    @GET("smm/redirects/shortUrl")
    suspend fun getLink(@Query("shortUrl") shortLink: String): ShortLinkResponse

}
