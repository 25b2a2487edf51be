/*
 * Builds and caches the SDK's networking stack from injected dependencies: one OkHttp client with
 * three interceptors, one Retrofit instance bound to the configured base URL, and a
 * Retrofit-generated implementation of each API interface. Every member is a lazy property, so
 * nothing is created until first use and each object is built once per container. Declaration
 * order therefore does not matter, even where a property reads one declared later, such as
 * versionProvider. All API objects share one Retrofit, and so one client and one JSON converter.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.tinkoff.dolyame.sdk.internal.core.system.version.VersionProvider
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.AuthApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.CardApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.ClientApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.ConfigApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.DocumentApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.FeedbackApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.LimitApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.OrderApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.PaymentApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.ScheduleApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.interceptor.AuthInterceptor
import ru.tinkoff.dolyame.sdk.internal.datasource.network.interceptor.ErrorResponseInterceptor
import ru.tinkoff.dolyame.sdk.internal.datasource.network.interceptor.UserAgentInterceptor2
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.NetworkDependencies

internal class NetworkDiContainer(
    private val dependencies: NetworkDependencies,
) {

    /**
     * Returns a fresh builder that already holds the JSON converter and the shared client but no
     * base URL. A caller can point it at another host and still reuse the same interceptors;
     * retrofit below is the instance built against dependencies.baseUrl.
     */
    fun createRetrofitBuilder(): Retrofit.Builder {
        val json = dependencies.json
        return Retrofit.Builder()
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .client(okHttpClient)
    }

    private val userAgentInterceptor by lazy { UserAgentInterceptor2(versionProvider) }

    /**
     * Internal rather than private, unlike the other two interceptors, so code elsewhere in the
     * module can reach this exact instance and its refreshEventsFlow.
     */
    internal val authInterceptor by lazy {
        AuthInterceptor(
            dependencies.accessTokenProvider,
            dependencies.sdkNotAvailableScreenProvider,
            dependencies.eventLogsFactory,
            dependencies.logger,
        )
    }

    private val errorResponseInterceptor by lazy {
        ErrorResponseInterceptor(dependencies.json, dependencies.eventLogsFactory, dependencies.logger)
    }

    private val retrofit: Retrofit by lazy { createRetrofitBuilder().baseUrl(dependencies.baseUrl).build() }

    /**
     * Interceptors run in the order they are added. The User-Agent is set first, then
     * AuthInterceptor adds the token and retries. ErrorResponseInterceptor sits nearest the
     * network, so an exception it throws for a parsable error body passes out through
     * AuthInterceptor's proceed call before any retry runs.
     */
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(userAgentInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(errorResponseInterceptor)
            .build()
    }

    val authApi: AuthApi by lazy { retrofit.create(AuthApi::class.java) }

    val clientApi: ClientApi by lazy { retrofit.create(ClientApi::class.java) }

    private val versionProvider by lazy { VersionProvider() }

    val orderApi: OrderApi by lazy { retrofit.create(OrderApi::class.java) }

    val paymentApi: PaymentApi by lazy { retrofit.create(PaymentApi::class.java) }

    val scheduleApi: ScheduleApi by lazy { retrofit.create(ScheduleApi::class.java) }

    val cardApi: CardApi by lazy { retrofit.create(CardApi::class.java) }

    val documentApi: DocumentApi by lazy { retrofit.create(DocumentApi::class.java) }

    val limitApi: LimitApi by lazy { retrofit.create(LimitApi::class.java) }

    val configApi: ConfigApi by lazy { retrofit.create(ConfigApi::class.java) }

    val feedbackApi: FeedbackApi by lazy { retrofit.create(FeedbackApi::class.java) }
}
