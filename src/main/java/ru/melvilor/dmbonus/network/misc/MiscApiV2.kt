/*
 * Declares brand, popular-product and deep-discount endpoints that are internal to this module.
 * Retrofit leaves null query arguments out of the request.
 */
package ru.melvilor.dmbonus.network.misc

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.model.popularproducts.PopularProducts
import ru.melvilor.dmbonus.network.misc.deepdiscountdto.DeepDiscountGoodsDto

internal interface MiscApiV2 {

    @GET("brands")
    suspend fun suspendGetBrands(@Query("filter") filter: String? = null, @Query("limit") limit: Int): List<Brand>

    @GET("brands")
    fun getBrands(@Query("popular") isPopular: Boolean, @Query("site") site: String? = null, @Query("filter") filter: String? = null): Single<List<Brand>>

    /**
     * The response is declared as a list even though one brand id is requested.
     */
    @GET("brands/{brandId}")
    suspend fun getBrandById(@Path("brandId") brandId: String): List<Brand>

    /**
     * showPersonalPrice defaults to false and, being non-null, is always sent.
     */
    @GET("popularproducts")
    suspend fun getPopularProducts(
        @Query(value = "filter") filter: String? = null,
        @Query("show_personal_price") showPersonalPrice: Boolean = false
    ): PopularProducts

    /**
     * Each element of id becomes its own repeated parameter, so ["1","2"] gives id=1&id=2.
     */
    @GET("deep-discounts/products")
    suspend fun getDeepDiscountProducts(
        @Query("id") id: List<String>,
        @Query("region") region: String? = null,
        @Query("site") site: String? = null
    ): DeepDiscountGoodsDto

}
