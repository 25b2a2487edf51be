/*
 * Declares suspend calls for UI customizations and a discount carousel block.
 */
package ru.melvilor.dmbonus.network.ui

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

import ru.melvilor.dmbonus.model.customization.response.CustomizationResponse
import ru.melvilor.dmbonus.network.misc.deepdiscountdto.DeepDiscountCarouselDto

interface UiApiV4 {

    /**
     * filter is marked encoded = true, so Retrofit inserts it without percent-encoding and the
     * caller must pass an already encoded value; a null filter or expand is left out of the query.
     */
    @GET("ui/customizations")
    @Headers("Content-Type: application/json; charset=utf-8")
    suspend fun getCustomization(
        @Query(value = "filter", encoded = true)
        filter: String? = null,
        @Query("expand")
        expand: String? = null,
    ): CustomizationResponse

    @GET("ui/blocks/0")
    suspend fun getDeepDiscountCarouselProducts(
        @Query("filter") filter: String? = null,
        @Query("site") site: String? = null
    ): DeepDiscountCarouselDto

    companion object {
        private const val CONST_ZERO = 0
    }
}
