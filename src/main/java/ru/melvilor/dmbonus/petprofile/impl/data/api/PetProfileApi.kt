/*
 * Declares the Retrofit service for pet profile endpoints: listing, reading, creating, updating
 * and deleting the current user's pets, plus reference data such as breeds, types, terms and
 * categories. Calls on users/self paths carry an X-CSRF-Token header that the caller supplies, and
 * the reference endpoints send no token. Every method is a suspend function that returns a
 * Retrofit Response, so callers check the status and body themselves.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.petprofile.impl.data.model.BreedsPetProfileResponse
import ru.melvilor.dmbonus.petprofile.impl.data.model.CategoriesPetProfileResponse
import ru.melvilor.dmbonus.petprofile.impl.data.model.CreatePetProfileRequest
import ru.melvilor.dmbonus.petprofile.impl.data.model.ListPetProfileResponse
import ru.melvilor.dmbonus.petprofile.impl.data.model.TermsPetProfileResponse
import ru.melvilor.dmbonus.petprofile.impl.data.model.TypesPetProfileResponse

interface PetProfileApi {

    @GET("users/self/new-pets")
    suspend fun getList(
        @Header("X-CSRF-Token") token: String,
        @Query("brief") brief: Int? = null,
        @Query("limit") limit: Int
    ): Response<ListPetProfileResponse>

    @GET("users/self/new-pets/{petId}")
    suspend fun getPet(
        @Header("X-CSRF-Token") token: String,
        @Path("petId") petId: String
    ): Response<ListPetProfileResponse.Pet>

    @POST("users/self/new-pets")
    suspend fun setPet(
        @Header("X-CSRF-Token") token: String,
        @Body requestBody: CreatePetProfileRequest
    ): Response<ListPetProfileResponse.Pet>

    @PUT("users/self/new-pets/{petId}")
    suspend fun putPet(
        @Header("X-CSRF-Token") token: String,
        @Path("petId") petId: String,
        @Body requestBody: CreatePetProfileRequest
    ): Response<ListPetProfileResponse.Pet>

    /**
     * Posts to the same path as setPet, but sends a JSON array and expects a list of pets back.
     */
    @POST("users/self/new-pets")
    suspend fun setPets(
        @Header("X-CSRF-Token") token: String,
        @Body requestBody: List<CreatePetProfileRequest>
    ): Response<List<ListPetProfileResponse.Pet>>

    /**
     * limit and offset page through the breeds, and a null name is left out of the query.
     */
    @GET("pets/{petTypeCode}/breeds")
    suspend fun getBreeds(
        @Path("petTypeCode") petTypeCode: String,
        @Query(value = "code") code: String,
        @Query(value = "limit") limit: Int,
        @Query(value = "offset") offset: Int,
        @Query(value = "name") name: String?,
    ): Response<BreedsPetProfileResponse>

    /**
     * Response<Unit> means the body is not read into a model, so callers rely on the status alone.
     */
    @DELETE("users/self/new-pets/{petId}")
    suspend fun deletePet(
        @Header("X-CSRF-Token") token: String,
        @Path("petId") petId: String
    ): Response<Unit>

    /**
     * A null code leaves petTypeCode out of the query.
     */
    @GET("pets/types")
    suspend fun getTypes(
        @Query(value = "petTypeCode") code: String?,
    ): Response<TypesPetProfileResponse>

    @GET("pets/terms")
    suspend fun getTerms(): Response<TermsPetProfileResponse>

    @GET("pets/{petTypeCode}/categories")
    suspend fun getCategories(
        @Path("petTypeCode") petTypeCode: String,
        @Query(value = "expand") expand: String,
        @Query(value = "filter") filter: String,
        @Query(value = "show_personal_price") isShowPersonalPrice: Boolean,
    ): Response<CategoriesPetProfileResponse>

}
