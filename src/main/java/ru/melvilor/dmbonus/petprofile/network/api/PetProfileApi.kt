/*
 * Declares the Retrofit HTTP calls for pet profiles as suspend functions. Calls for shared
 * reference data (types, terms, categories, breeds) send no token. Calls on a user's pets and
 * birthday accruals send the X-CSRF-Token header and the user id in the path. Every call returns a
 * Retrofit Response, so callers must check the status code and body themselves.
 */
package ru.melvilor.dmbonus.petprofile.network.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.petprofile.network.response.BirthdayAccrualsResponse
import ru.melvilor.dmbonus.petprofile.network.response.BreedsResponse
import ru.melvilor.dmbonus.petprofile.network.response.CategoriesResponse
import ru.melvilor.dmbonus.petprofile.network.response.PetListResponse.PetItemResponse
import ru.melvilor.dmbonus.petprofile.network.response.PetListResponse
import ru.melvilor.dmbonus.petprofile.network.response.PetRequestBody
import ru.melvilor.dmbonus.petprofile.network.response.PetTermsResponse
import ru.melvilor.dmbonus.petprofile.network.response.PetTypesResponse

interface PetProfileApi {

    /**
     * Retrofit leaves a null petTypeCode out of the query, so passing null sends no type filter.
     */
    @GET("pets/types")
    suspend fun getTypes(@Query("petTypeCode")code : String?): Response<PetTypesResponse>


    @GET("pets/terms")
    suspend fun getTerms(): Response<PetTermsResponse>

    @GET("users/{id}/new-pets/{petId}")
    suspend fun getPet(@Header("X-CSRF-Token") token : String,
                       @Path(value = "id") id: String,
                       @Path(value = "petId") petId: String): Response<PetItemResponse>

    /**
     * Passing null for brief, which is the default, leaves it out of the query. The limit
     * parameter is always sent.
     */
    @GET("users/{id}/new-pets")
    suspend fun getList(@Header("X-CSRF-Token") token : String,
                        @Path(value = "id") id: String,
                        @Query("brief") brief : Int? = null,
                        @Query("limit") limit : Int): Response<PetListResponse>

    /**
     * Creates one pet and returns the stored item.
     */
    @POST("users/{id}/new-pets")
    suspend fun setPet(@Header("X-CSRF-Token") token : String,
                       @Path(value = "id") id: String,
                       @Body requestBody: PetRequestBody


    ): Response<PetItemResponse>



    /**
     * Posts to the same path as setPet, but sends a JSON array and expects an array of items back.
     */
    @POST("users/{id}/new-pets")
    suspend fun setPets(@Header("X-CSRF-Token") token : String,
                       @Path(value = "id") id: String,
                       @Body requestBody: List<PetRequestBody>


    ): Response<List<PetItemResponse>>


    /**
     * Replaces the pet named by petId with the body.
     */
    @PUT("users/{id}/new-pets/{petId}")
    suspend fun putPet(@Header("X-CSRF-Token") token : String,
                       @Path(value = "id") id: String,
                       @Path(value = "petId") petId: String,
                       @Body requestBody: PetRequestBody
    ): Response<PetItemResponse>

    /**
     * No body is parsed, so callers judge success only by the status code.
     */
    @DELETE("users/{id}/new-pets/{petId}")
    suspend fun deletePet(@Header("X-CSRF-Token") token : String,
                          @Path(value = "id") id: String,
                          @Path(value = "petId") petId: String,
    ): Response<Unit>

    /**
     * All four query parameters are required. The Boolean is sent as "true" or "false".
     */
    @GET("pets/{petTypeCode}/categories")
    suspend fun getCategories(
        @Path("petTypeCode")petTypeCode: String,
        @Query("expand")expand: String,
        @Query("filter")filter: String,
        @Query("show_personal_price")isShowPersonalPrice: Boolean
    ): Response<CategoriesResponse>

    /**
     * Pages with limit and offset. A null name is left out of the query.
     */
    @GET("pets/{petTypeCode}/breeds")
    suspend fun getBreeds(
        @Path("petTypeCode")petTypeCode: String,
        @Query("code")code: String,
        @Query("limit")limit: Int,
        @Query("offset")offset: Int,
        @Query("name")name: String?,
    ): Response<BreedsResponse>


    @GET("users/{id}/pets/birthday-accruals")
    suspend fun getBirthdayAccruals(@Header("X-CSRF-Token")token: String, @Path("id")id: String): Response<BirthdayAccrualsResponse>

}
