/*
 * Declares the paged category list, served through the @ApiV2 Retrofit as that Retrofit is
 * configured. With the defaults it sends limit=20&offset=0 and leaves out null filter and expand.
 */
package ru.melvilor.dmbonus.servicesjournal.network

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesCategoryListResponse

interface ServicesApiV2 {

    /* Список категорий */
    @GET("utility/categories")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getCategoryList(
        @Query("limit") limit: Int? = 20,
        @Query("offset") offset: Int? = 0,
        @Query(value = "filter", encoded = true) filter: String? = null,
        @Query("expand") expand: String? = null,
    ): ServicesCategoryListResponse

}
