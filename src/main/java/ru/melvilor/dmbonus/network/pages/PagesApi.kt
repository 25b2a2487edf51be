/*
 * Retrofit interface that fetches a constructor page by its alias as a suspend call.
 */
package ru.melvilor.dmbonus.network.pages

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.pageconstructor.response.PagesResponse

interface PagesApi {

    /**
     * Retrofit omits null query values, so preview and expand are sent only when non-null.
     */
    @GET("ui/pages/alias/{alias}")
    suspend fun getPage(
        @Path("alias")
        alias: String,
        @Query("preview")
        isPreview: Boolean?,
        @Query("expand")
        expand: String?,
    ): PagesResponse
}
