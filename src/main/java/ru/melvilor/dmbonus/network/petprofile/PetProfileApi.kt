/*
 * Declares the Retrofit endpoints for pet profiles: reference data such as types, breeds, fields,
 * categories and terms is read under pets/, while a user's pets and birthday accruals sit under
 * users/{id}. Each call is a suspend function returning Response, so a non-2xx status arrives as
 * an unsuccessful Response to check rather than as an exception, though network failures still
 * throw. The calls that list, create, update or delete a user's pets all send the X-CSRF-Token
 * header.
 */
package ru.melvilor.dmbonus.network.petprofile

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.network.petprofile.model.BirthdayPetProfileResponse
import ru.melvilor.dmbonus.network.petprofile.model.BreedsPetProfileResponse
import ru.melvilor.dmbonus.network.petprofile.model.CategoriesPetProfileResponse
import ru.melvilor.dmbonus.network.petprofile.model.CreatePetProfileRequest
import ru.melvilor.dmbonus.network.petprofile.model.FieldsPetProfileResponse
import ru.melvilor.dmbonus.network.petprofile.model.ListPetProfileResponse
import ru.melvilor.dmbonus.network.petprofile.model.TermsPetProfileResponse
import ru.melvilor.dmbonus.network.petprofile.model.TypesPetProfileResponse

interface PetProfileApi {

    /**
     * Retrofit drops a null query value, so the default call sends no petTypeCode parameter at
     * all.
     */
    @GET("pets/types")
    suspend fun getTypes(
        @Query("petTypeCode") code: String? = null
    ): Response<TypesPetProfileResponse>

    /**
     * limit and offset page through the breeds, and name is left out of the query when null,
     * making it an optional filter.
     */
    @GET("pets/{petTypeCode}/breeds")
    suspend fun getBreeds(
        @Path("petTypeCode") petTypeCode: String,
        @Query("code") code: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("name") name: String? = null
    ): Response<BreedsPetProfileResponse>

    @POST("users/{id}/new-pets")
    suspend fun setPet(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String,
        @Body requestBody: CreatePetProfileRequest
    ): Response<ListPetProfileResponse.Pet>

    /**
     * Same path as setPet, but the body is a JSON array and the reply is an array of pets, so this
     * endpoint receives either shape depending on the method used.
     */
    @POST("users/{id}/new-pets")
    suspend fun setPets(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String,
        @Body requestBody: List<CreatePetProfileRequest>
    ): Response<List<ListPetProfileResponse.Pet>>

    @PUT("users/{id}/new-pets/{petId}")
    suspend fun putPet(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String,
        @Path("petId") petId: String,
        @Body requestBody: CreatePetProfileRequest
    ): Response<ListPetProfileResponse.Pet>

    @GET("pets/terms")
    suspend fun getTerms(): Response<TermsPetProfileResponse>

    @GET("users/{id}/pets/birthday-accruals")
    suspend fun getBirthdayAccruals(
        @Path("id") id: String
    ): Response<BirthdayPetProfileResponse>

    /**
     * brief is sent only when non-null, and limit falls back to 10, so a caller wanting more pets
     * must pass a larger limit.
     */
    @GET("users/{id}/new-pets")
    suspend fun getList(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String,
        @Query("brief") brief: Int? = null,
        @Query("limit") limit: Int = 10
    ): Response<ListPetProfileResponse>

    @DELETE("users/{id}/new-pets/{petId}")
    suspend fun deletePet(
        @Header("X-CSRF-Token") token: String,
        @Path("id") id: String,
        @Path("petId") petId: String,
    ): Response<Unit>

    @GET("pets/{petTypeCode}/fields")
    suspend fun getFields(
        @Path("petTypeCode") petTypeCode: String,
    ): Response<FieldsPetProfileResponse>

    /**
     * All four query values are required, and isShowPersonalPrice goes out as true or false under
     * show_personal_price.
     */
    @GET("pets/{petTypeCode}/categories")
    suspend fun getCategories(
        @Path("petTypeCode") petTypeCode: String,
        @Query("expand") expand: String,
        @Query("filter") filter: String,
        @Query("show_personal_price") isShowPersonalPrice: Boolean
    ): Response<CategoriesPetProfileResponse>

}
