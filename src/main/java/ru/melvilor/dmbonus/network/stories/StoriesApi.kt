/*
 * Declares Retrofit suspend calls that load a filtered, paged story list or one story by id with
 * its creative expanded.
 */
package ru.melvilor.dmbonus.network.stories

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.stories.StoriesResponse
import ru.melvilor.dmbonus.model.stories.StoryResponse

interface StoriesApi {

    /**
     * Values go out unencoded, so the filter must arrive pre-encoded; a null limit, offset or
     * driver is omitted.
     */
    @GET("ui/stories")
    suspend fun getStories(
        @Query(value = "filter", encoded = true) filter: String,
        @Query(value = "limit", encoded = true) limit: Int?,
        @Query(value = "offset", encoded = true) offset: Int?,
        @Query(value = "personalization_driver", encoded = true) driver: String?
    ): StoriesResponse

    @Headers("Cache-Control: no-cache")
    @GET("ui/stories/{id}?expand=creative")
    suspend fun getStoryById(
        @Path("id") id: Long
    ): StoryResponse
}
