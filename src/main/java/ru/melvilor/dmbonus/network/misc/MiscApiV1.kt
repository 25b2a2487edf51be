/*
 * Fetches promo conditions and banners by placing the alias or id into the URL path, which
 * Retrofit URL-encodes.
 */
package ru.melvilor.dmbonus.network.misc

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import ru.melvilor.dmbonus.model.bonus.PromoConditions
import ru.melvilor.dmbonus.model.slots.response.BannerResponseItem

interface MiscApiV1 {

    @GET("article/offers/{alias}")
    fun getConditionsOfPromo(@Path("alias") promoAlias: String): Single<PromoConditions>

    @GET("banners/{bannerId}")
    suspend fun getBanner(@Path("bannerId") bannerId: String): BannerResponseItem

}
