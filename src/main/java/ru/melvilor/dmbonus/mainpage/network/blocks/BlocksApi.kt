/*
 * Retrofit interface for block data: getBlocks fetches a list from ui/blocks, and getSpecificBlock
 * fetches one block by the id placed in the path. Retrofit leaves null query arguments out of the
 * URL, so callers may pass null for the optional ones.
 */
package ru.melvilor.dmbonus.mainpage.network.blocks

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.blocks.BlockResponse
import ru.melvilor.dmbonus.model.blocks.BlocksResponse

interface BlocksApi {

    @GET("ui/blocks")
    suspend fun getBlocks(
            @Query("filter") filter: String,
            @Query("expand") expand: String?,
            @Query("limit") limit: String?,
            @Query("personalization_driver") driver: String?,
    ): BlocksResponse

    @GET("ui/blocks/{id}")
    suspend fun getSpecificBlock(
            @Path("id") id: Int,
            @Query("filter") filter: String,
            @Query("expand") expand: String?
    ): BlockResponse

}
