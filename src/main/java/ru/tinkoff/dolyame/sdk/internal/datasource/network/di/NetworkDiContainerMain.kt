package ru.tinkoff.dolyame.sdk.internal.datasource.network.di

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.tinkoff.dolyame.sdk.internal.data.datasource.AuthDataSource
import ru.tinkoff.dolyame.sdk.internal.data.datasource.ConfigDataSource
import ru.tinkoff.dolyame.sdk.internal.data.datasource.SdkDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.AuthApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.BidApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.ConfigApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.api.RegisterApi
import ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource.BidDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource.ConfigDataSourceImpl
import ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource.RegisterLinkDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.network.datasource.SsoAuthDataSource
import ru.tinkoff.dolyame.sdk.internal.datasource.network.interceptor.AuthInterceptor
import ru.tinkoff.dolyame.sdk.internal.datasource.network.interceptor.ErrorResponseInterceptor
import ru.tinkoff.dolyame.sdk.internal.datasource.network.interceptor.UserAgentInterceptor2
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.NetworkDependencies

/**
 * The network module of this SDK version: the four APIs the SDK calls (auth, register link,
 * config, bid), and the data sources RegisterLinkDependenciesLambda reads.
 * NetworkDiContainer.kt is another version (eight other APIs) and stays out of the build.
 * The SDK's payment service is not rebuilt here: the client points at the service_url setting
 * (ServiceUrl), this machine.
 */
internal class NetworkDiContainer(
    private val dependencies: NetworkDependencies,
) {

    internal val authInterceptor by lazy {
        AuthInterceptor(
            dependencies.accessTokenProvider,
            dependencies.sdkNotAvailableScreenProvider,
            dependencies.eventLogsFactory.value,
            dependencies.logger,
        )
    }

    /** Interceptors in NetworkDiContainer.kt's order: User-Agent, auth (retries), errors innermost. */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor2(dependencies.versionProvider))
            .addInterceptor(authInterceptor)
            .addInterceptor(
                ErrorResponseInterceptor(dependencies.json, dependencies.eventLogsFactory.value, dependencies.logger)
            )
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(dependencies.baseUrl)
            .addConverterFactory(dependencies.json.asConverterFactory("application/json".toMediaType()))
            .client(okHttpClient)
            .build()
    }

    /**
     * The calls made before there is a session (config, sign-in link, tokens: the token calls carry
     * their own Authorization) go without the auth interceptor, which needs saved credentials.
     */
    private val signInRetrofit: Retrofit by lazy {
        retrofit.newBuilder().client(
            OkHttpClient.Builder()
                .addInterceptor(UserAgentInterceptor2(dependencies.versionProvider))
                .addInterceptor(
                    ErrorResponseInterceptor(dependencies.json, dependencies.eventLogsFactory.value, dependencies.logger)
                )
                .build()
        ).build()
    }

    val registerLinkDataSource = lazy { RegisterLinkDataSource(signInRetrofit.create(RegisterApi::class.java)) }

    val authDataSource: Lazy<AuthDataSource> = lazy {
        SsoAuthDataSource(signInRetrofit.create(AuthApi::class.java), dependencies.json)
    }

    val remoteDataSource: Lazy<ConfigDataSource> = lazy { ConfigDataSourceImpl(signInRetrofit.create(ConfigApi::class.java)) }

    val sdkDataSource: Lazy<SdkDataSource> = lazy {
        BidDataSource(retrofit.create(BidApi::class.java), dependencies.json)
    }
}
