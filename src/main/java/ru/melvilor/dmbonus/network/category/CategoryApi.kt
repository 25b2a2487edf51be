/*
 * Declares Retrofit category endpoints: three suspend calls and one RxJava Single call, each
 * parsed into a category response. The filter text always travels as a query parameter, and some
 * methods expect the caller to pre-encode it.
 */
package ru.melvilor.dmbonus.network.category

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.category.response.CategoryListResponse
import ru.melvilor.dmbonus.model.category.response.ProductsCategoryResponse

interface CategoryApi {

    @GET("categories?expand=categories")
    suspend fun getCategories(
        @Query("filter") filter: String
    ): CategoryListResponse

    /**
     * With encoded = true Retrofit does not percent-encode filter, so the caller must pass an
     * already encoded string.
     */
    @GET("categories")
    suspend fun getCategoriesByAlias(
        @Query("filter", encoded = true) filter: String
    ): CategoryListResponse

    /**
     * Same request as getCategories, but returned as an RxJava Single, so it runs on subscription
     * rather than inside a coroutine.
     */
    @GET("categories?expand=categories")
    fun getGoodsCategories(
        @Query("filter") filter: String
    ): Single<CategoryListResponse>

    /**
     * Retrofit omits null optional parameters from the query; experiments has no default, so every
     * caller must pass it, even as null.
     */
    @GET("products/categories")
    suspend fun getProductsCategories(
        @Query("search") searchString: String? = null,
        @Query("searchType") searchType: String? = null,
        @Query("top") top: String? = null,
        @Query("withTopProducts") withTopProducts: String? = null,
        @Query("filter", encoded = true) filter: String,
        @Query("depth") depth: String? = null,
        @Query("experiments") experiments: String?,
        @Query("req.addr") isRequiredAddress: String? = null

    ): ProductsCategoryResponse
}
