/*
 * Retrofit endpoints for approved vet-land pets: a paged list with optional age, type and details
 * filters, and a single pet looked up by id. Both require a platform query value and return the
 * raw Response, so callers see the HTTP status as well as the body.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.data.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.zoo.charity.impl.data.model.ZooCharityVetLandPetListResponse

interface ZooCharityApi {

    @GET("animal-shelter/vet-land/pets/approved")
    suspend fun getVetLandPetList(
        @Query("platform") platform: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("age") age: String?,
        @Query("type") type: String?,
        @Query("details") details: String?,
    ): Response<ZooCharityVetLandPetListResponse>

    @GET("animal-shelter/vet-land/pets/approved/{id}")
    suspend fun getVetLandPetById(
        @Path("id") id: String,
        @Query("platform") platform: String,
    ): Response<ZooCharityVetLandPetListResponse.Pet>
}
