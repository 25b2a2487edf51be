/*
 * Declares the bonus backend's HTTP endpoints as a Retrofit interface, and each call returns an
 * RxJava Single. The companion builds the implementation on a given base URL and OkHttp client,
 * with Gson parsing JSON bodies. Tokens are passed by the caller as header values, and only
 * checkCard and loadFaqData send one.
 */
package ru.melvilor.dmbonus.network.bonus

import io.reactivex.rxjava3.core.Single
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.melvilor.dmbonus.model.bonus.Promo
import ru.melvilor.dmbonus.network.bonus.request.CardNumberRequest
import ru.melvilor.dmbonus.network.bonus.request.RefreshRequest
import ru.melvilor.dmbonus.network.bonus.response.PhoneIdResponse
import ru.melvilor.dmbonus.network.bonus.response.PromoListResponse
import ru.melvilor.dmbonus.network.bonus.response.QuestionListResponse
import ru.melvilor.dmbonus.network.bonus.response.TokenResponse

interface BonusApi {
    /**
     * The public token goes in a header named publicToken, while the card number is serialized
     * into the JSON body.
     */
    @POST("token/check-card")
    fun checkCard(@Header("publicToken") publicToken: String, @Body body: CardNumberRequest): Single<PhoneIdResponse>

    @POST("token/refresh")
    fun refreshToken(@Body body: RefreshRequest): Single<TokenResponse>

    @GET("app/actions")
    fun loadPromoList(): Single<PromoListResponse>

    /**
     * The id replaces {id}, so id 42 requests app/actions/42. The body is parsed straight into a
     * Promo.
     */
    @GET("app/actions/{id}")
    fun loadPromo(@Path("id") id: Long): Single<Promo>

    @GET("app/faq")
    fun loadFaqData(@Header("accessToken") accessToken: String): Single<QuestionListResponse>

    companion object {
        // A new Retrofit instance is built on every call. Retrofit rejects a baseUrl whose path
        // lacks a trailing slash, and the relative paths above resolve against it.
        fun create(baseUrl: String, okHttpClient: OkHttpClient): BonusApi {
            return Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(BonusApi::class.java)
        }
    }
}
