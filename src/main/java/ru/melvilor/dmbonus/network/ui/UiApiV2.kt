/*
 * Declares UI text and promo calls. Most methods share the ui/texts endpoint and differ only in
 * the filter they send and the type the response is decoded into, so the filter value is what
 * separates these requests. Promo listing and lookup by id return Rx Singles; the rest are suspend
 * calls.
 */
package ru.melvilor.dmbonus.network.ui

import io.reactivex.rxjava3.core.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo
import ru.melvilor.dmbonus.model.banklimits.BankLimit
import ru.melvilor.dmbonus.model.bonus.AboutBonusCard
import ru.melvilor.dmbonus.model.promo.PromoActionsResponse
import ru.melvilor.dmbonus.model.promo.SinglePromoActionResponse
import ru.melvilor.dmbonus.network.orders.model.OrderReturnConditionsContentResponse
import ru.melvilor.dmbonus.network.payment.model.PaymentContentResponse
import ru.melvilor.dmbonus.network.ui.model.CartBonusDto
import ru.melvilor.dmbonus.network.ui.model.OrderCancelTextResponse
import ru.melvilor.dmbonus.network.ui.model.ReasonOrderCancellationResponse
import ru.melvilor.dmbonus.network.ui.model.ServiceFeeContentResponse

interface UiApiV2 {

    @GET("ui/texts")
    suspend fun getCartContentBonus(
        @Query("filter")
        filter: String? = null,
    ): CartBonusDto

    @GET("ui/bank-limits")
    suspend fun getBankLimits(): List<BankLimit>

    @GET("ui/texts")
    suspend fun getPaymentsContent(@Query("filter") filter: String): PaymentContentResponse

    @GET("ui/texts")
    suspend fun getAboutBonusCardContent(
        @Query("filter") filter: String? = null
    ): AboutBonusCard

    /**
     * The namespace query is fixed in the path, so this request takes no parameters and always
     * asks for namespace=orders.
     */
    @GET("ui/texts?namespace=orders")
    suspend fun getOrderCancelText(): OrderCancelTextResponse

    @GET("ui/texts")
    suspend fun getOrderReturnConditionsContent(
        @Query("filter") filter: String
    ): OrderReturnConditionsContentResponse

    /**
     * Callers that omit filter get the cancel_order namespace; getServiceFeeContent below follows
     * the same pattern with service_fee.
     */
    @GET("ui/texts")
    suspend fun getReasonOrderCancellation(
        @Query("filter") filter: String = "namespace:cancel_order"
    ): ReasonOrderCancellationResponse

    @GET("ui/texts")
    suspend fun getFamilyContent(
        @Query("filter") filter: String? = null
    ): FamilyProfileInfo

    @GET("ui/texts")
    suspend fun getServiceFeeContent(
        @Query("filter") filter: String = "namespace:service_fee"
    ): ServiceFeeContentResponse

    /**
     * All paging and filter parameters are optional. Retrofit omits the null ones, so a call with
     * no arguments sends a bare request.
     */
    @GET("ui/mobile-actions")
    fun loadPromosList(
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int? = null,
        @Query("filter") filter: String? = null,
        @Query("order") order: String? = null,
        @Query("expand") expand: String? = null
    ): Single<PromoActionsResponse>

    @GET("ui/mobile-actions/{id}")
    fun loadPromoById(
        @Path("id") id: Long
    ): Single<SinglePromoActionResponse>
}
