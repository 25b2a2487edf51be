/*
 * Declares Retrofit suspend calls that fetch search suggestions and report a click on an
 * advertisement suggestion.
 */
package ru.melvilor.dmbonus.network.suggestions

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import ru.melvilor.dmbonus.network.suggestions.model.SearchSuggestionsNewResponse

interface SuggestionsApi {

    /**
     * The filter goes out unencoded; each options entry becomes an extra query parameter.
     */
    @GET("suggestions/all")
    suspend fun getNewSearchSuggestion(
        @Query(value = "filter", encoded = true) filter: String,
        @Query("show_personal_price") showPersonalPrice: Boolean,
        @QueryMap options: Map<String, String>,
    ): SearchSuggestionsNewResponse

    /**
     * Requires the CSRF token header and returns nothing.
     */
    @PUT("advertisement-suggestions/{id}/click")
    suspend fun putClickedSuggestId(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String
    )
}
