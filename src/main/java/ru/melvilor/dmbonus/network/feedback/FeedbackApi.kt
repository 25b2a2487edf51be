/*
 * Declares the Retrofit calls for order surveys as RxJava types: a Single that emits the parsed
 * survey and a Completable that only signals whether posting a result succeeded.
 */
package ru.melvilor.dmbonus.network.feedback

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import ru.melvilor.dmbonus.model.order.OrderSurveyResponce
import ru.melvilor.dmbonus.model.order.SurveyResult

interface FeedbackApi {

    @GET("feedback/order/surveys")
    fun orderSurvey(
        @Query("nps_probability") npsProbability: Int
    ): Single<OrderSurveyResponce>

    /**
     * The CSRF token goes out as a header on every call, and the rating type travels in the query
     * beside the serialized SurveyResult body.
     */
    @POST("feedback/order/surveys-results")
    fun orderSurveyResult(
        @Header("X-CSRF-Token") token: String,
        @Query("rating_type") type: String,
        @Body surveyResult: SurveyResult
    ): Completable

}
