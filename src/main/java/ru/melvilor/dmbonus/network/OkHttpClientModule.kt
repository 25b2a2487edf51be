/*
 * Builds the app's OkHttp stack for Dagger. A single java.net cookie manager sits on a persistent
 * store and is wrapped as one CookieJar, which the API client and the plain client both take. Both
 * therefore read and store cookies through the same manager. Each client runs its application
 * interceptors in the order they were added, so an earlier one sees the request first and the
 * response last. All three clients get the same 30-second connect, read and write timeouts from
 * one builder extension.
 */
package ru.melvilor.dmbonus.network

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.cookies.CookieStore2
import ru.melvilor.dmbonus.network.cookie.manager.SyncCookieManager
import ru.melvilor.dmbonus.network.cookie.store.persistent.PersistentCookieStore
import ru.melvilor.dmbonus.network.interceptor.AdditionalQueryParamsInterceptor
import ru.melvilor.dmbonus.network.interceptor.CartIdExpiredInterceptor
import ru.melvilor.dmbonus.network.interceptor.CheckAuthInterceptor
import ru.melvilor.dmbonus.network.interceptor.CommonHeadersInterceptor
import ru.melvilor.dmbonus.network.interceptor.DeviceIdInterceptor
import ru.melvilor.dmbonus.network.interceptor.IOExceptionInterceptor
import ru.melvilor.dmbonus.network.interceptor.RequestDoubleInterceptor
import ru.melvilor.dmbonus.network.interceptor.TimberHttpLogger
import ru.melvilor.dmbonus.network.interceptor.error.ForbiddenErrorInterceptor
import ru.melvilor.dmbonus.network.qualifier.ApiOkHttpClient
import ru.melvilor.dmbonus.network.qualifier.GlideOkHttpClient
import ru.melvilor.dmbonus.network.shop.ShopCookieHandler
import ru.melvilor.dmbonus.preferences.AppPreferences

/**
 * The OkHttp clients of the app: the API client (cookies shared with the web views, common headers,
 * device id, the query parameters of the chosen region and address, error mapping), the older plain
 * client, and the one Glide loads pictures with.
 */
@Module
class OkHttpClientModule {

    /**
     * getInstance returns the process-wide WebView cookie manager. Providing it as a binding lets
     * the java.net cookie manager below be built with it.
     */
    @Provides
    @Singleton
    fun provideWebCookieManager(): android.webkit.CookieManager = android.webkit.CookieManager.getInstance()

    /**
     * ACCEPT_ALL stores every cookie a server sets, skipping the default check that the cookie's
     * domain matches the host. As a singleton, this one manager and its persistent store serve
     * every client that takes the CookieJar.
     */
    @Provides
    @Singleton
    fun provideCookieManager(
        context: Context,
        gson: Gson,
        config: BuildConfigProvider,
        manager: android.webkit.CookieManager
    ): CookieManager = SyncCookieManager(PersistentCookieStore(context, gson), CookiePolicy.ACCEPT_ALL, config, manager)

    /**
     * JavaNetCookieJar adapts the java.net manager to OkHttp. Set-Cookie headers of responses are
     * put into it, and each request gets the cookies the manager returns for its URL.
     */
    @Provides
    @Singleton
    fun providesCookieJar(manager: CookieManager): CookieJar = JavaNetCookieJar(manager)

    /**
     * One handler shared by all its users, built with no arguments.
     */
    @Provides
    @Singleton
    fun providesShopCookieHandler(): ShopCookieHandler = ShopCookieHandler()

    /** emptySessionInterceptor is the network's internal EmptySessionInterceptor. */
    @Provides
    @Singleton
    @ApiOkHttpClient
    fun provideApiOkHttpClient(
        app: Application,
        cookieJar: CookieJar,
        cookieRepository: CookieStore2,
        dmPreferences: AppPreferences,
        ioExceptionInterceptor: IOExceptionInterceptor,
        forbiddenErrorInterceptor: ForbiddenErrorInterceptor,
        emptySessionInterceptor: Interceptor,
        deviceIdInterceptor: DeviceIdInterceptor,
        additionalQueryParamsInterceptor: AdditionalQueryParamsInterceptor,
        requestDoubleInterceptor: RequestDoubleInterceptor,
        buildConfigProvider: BuildConfigProvider,
        commonHeadersInterceptor: CommonHeadersInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .cookieJar(cookieJar)
        .addInterceptor(commonHeadersInterceptor)
        .addInterceptor(deviceIdInterceptor)
        .addInterceptor(additionalQueryParamsInterceptor)
        .addInterceptor(emptySessionInterceptor)
        .addInterceptor(requestDoubleInterceptor)
        .addInterceptor(forbiddenErrorInterceptor)
        .addInterceptor(ioExceptionInterceptor)
        .addInterceptor(TimberHttpLogger(dmPreferences).asInterceptor())
        .timeouts()
        .build()

    /**
     * Unqualified, so this is the OkHttpClient that RetrofitProvider's constructor receives, and
     * every Retrofit of RetrofitModule runs on it. Compared with the API client, it adds the auth
     * and cart-id checks but has no common headers, no empty-session interceptor and no logger.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        app: Application,
        cookieJar: CookieJar,
        dmPreferences: AppPreferences,
        ioExceptionInterceptor: IOExceptionInterceptor,
        checkAuthInterceptor: CheckAuthInterceptor,
        forbiddenErrorInterceptor: ForbiddenErrorInterceptor,
        cartIdExpiredInterceptor: CartIdExpiredInterceptor,
        deviceIdInterceptor: DeviceIdInterceptor,
        additionalQueryParamsInterceptor: AdditionalQueryParamsInterceptor,
        requestDoubleInterceptor: RequestDoubleInterceptor,
        buildConfigProvider: BuildConfigProvider
    ): OkHttpClient = OkHttpClient.Builder()
        .cookieJar(cookieJar)
        .addInterceptor(deviceIdInterceptor)
        .addInterceptor(additionalQueryParamsInterceptor)
        .addInterceptor(requestDoubleInterceptor)
        .addInterceptor(forbiddenErrorInterceptor)
        .addInterceptor(checkAuthInterceptor)
        .addInterceptor(cartIdExpiredInterceptor)
        .addInterceptor(ioExceptionInterceptor)
        .timeouts()
        .build()

    /**
     * With no cookieJar call, this client keeps OkHttp's default of no cookies, so image requests
     * send no session cookies. The common-headers interceptor is its only interceptor.
     */
    @Provides
    @Singleton
    @GlideOkHttpClient
    fun provideGlideOkHttpClient(
        config: BuildConfigProvider,
        preferences: AppPreferences,
        commonHeadersInterceptor: CommonHeadersInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(commonHeadersInterceptor)
        .timeouts()
        .build()

    /**
     * Sets 30 s for connecting, for each socket read and for each write. No overall call timeout
     * is set, so a response that keeps arriving slowly can take longer than 30 s in total.
     */
    private fun OkHttpClient.Builder.timeouts() = connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)

    private companion object {
        const val TIMEOUT_SECONDS = 30L
    }
}
