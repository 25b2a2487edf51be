/*
 * Builds the OkHttpClient used for API calls by handing twelve collaborators to
 * OkHttpClientModule.provideApiOkHttpClient. Those twelve are the Application, a CookieJar, a
 * CookieStore2, AppPreferences, seven interceptors and a BuildConfigProvider. Dagger keeps an
 * instance made through create and calls get whenever a client is wanted. get resolves every
 * dependency from its Provider at that moment, then the static provideApiOkHttpClient runs the
 * module and rejects a null result. Nothing is cached in this class, so each get call asks the
 * module again.
 */
package ru.melvilor.dmbonus.network;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.domain.cookies.CookieStore2;
import ru.melvilor.dmbonus.network.interceptor.AdditionalQueryParamsInterceptor;
import ru.melvilor.dmbonus.network.interceptor.CommonHeadersInterceptor;
import ru.melvilor.dmbonus.network.interceptor.DeviceIdInterceptor;
import ru.melvilor.dmbonus.network.interceptor.RequestDoubleInterceptor;
import ru.melvilor.dmbonus.network.interceptor.error.ForbiddenErrorInterceptor;
import ru.melvilor.dmbonus.network.interceptor.IOExceptionInterceptor;
import ru.melvilor.dmbonus.network.interceptor.session.EmptySessionInterceptor;
import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class OkHttpClientModule_ProvideApiOkHttpClientFactory implements Factory<OkHttpClient> {
    /**
     * Held directly rather than through a Provider, so the same module object serves every get
     * call for the life of this factory.
     */
    private final OkHttpClientModule module;
    /**
     * None of these Providers is asked for a value until get runs. A Provider that hands back a
     * new object each time therefore yields new interceptors for each client built.
     */
    private final Provider<Application> appProvider;
    /**
     * Provider of the okhttp3 CookieJar, the type OkHttpClientModule_ProvidesCookieJarFactory
     * produces.
     */
    private final Provider<CookieJar> cookieJarProvider;
    /**
     * Named cookieRepositoryProvider but typed CookieStore2. The module receives it as a separate
     * argument next to the CookieJar.
     */
    private final Provider<CookieStore2> cookieRepositoryProvider;
    private final Provider<AppPreferences> dmPreferencesProvider;
    private final Provider<IOExceptionInterceptor> ioExceptionInterceptorProvider;
    private final Provider<ForbiddenErrorInterceptor> forbiddenErrorInterceptorProvider;
    private final Provider<EmptySessionInterceptor> emptySessionInterceptorProvider;
    private final Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;
    private final Provider<AdditionalQueryParamsInterceptor> additionalQueryParamsInterceptorProvider;
    private final Provider<RequestDoubleInterceptor> requestDoubleInterceptorProvider;
    private final Provider<BuildConfigProvider> buildConfigProvider;
    private final Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider;

    /**
     * Stores the thirteen references exactly as given, with no null checks, so a null Provider
     * only surfaces later when get dereferences it.
     */
    public OkHttpClientModule_ProvideApiOkHttpClientFactory(
        OkHttpClientModule module,
        Provider<Application> appProvider,
        Provider<CookieJar> cookieJarProvider,
        Provider<CookieStore2> cookieRepositoryProvider,
        Provider<AppPreferences> dmPreferencesProvider,
        Provider<IOExceptionInterceptor> ioExceptionInterceptorProvider,
        Provider<ForbiddenErrorInterceptor> forbiddenErrorInterceptorProvider,
        Provider<EmptySessionInterceptor> emptySessionInterceptorProvider,
        Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
        Provider<AdditionalQueryParamsInterceptor> additionalQueryParamsInterceptorProvider,
        Provider<RequestDoubleInterceptor> requestDoubleInterceptorProvider,
        Provider<BuildConfigProvider> buildConfigProvider,
        Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider
    ) {
        this.module = module;
        this.appProvider = appProvider;
        this.cookieJarProvider = cookieJarProvider;
        this.cookieRepositoryProvider = cookieRepositoryProvider;
        this.dmPreferencesProvider = dmPreferencesProvider;
        this.ioExceptionInterceptorProvider = ioExceptionInterceptorProvider;
        this.forbiddenErrorInterceptorProvider = forbiddenErrorInterceptorProvider;
        this.emptySessionInterceptorProvider = emptySessionInterceptorProvider;
        this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
        this.additionalQueryParamsInterceptorProvider = additionalQueryParamsInterceptorProvider;
        this.requestDoubleInterceptorProvider = requestDoubleInterceptorProvider;
        this.buildConfigProvider = buildConfigProvider;
        this.commonHeadersInterceptorProvider = commonHeadersInterceptorProvider;
    }

    /**
     * Static counterpart of the constructor that passes the same thirteen arguments through in the
     * same order and adds nothing else.
     */
    public static OkHttpClientModule_ProvideApiOkHttpClientFactory create(
        OkHttpClientModule module,
        Provider<Application> appProvider,
        Provider<CookieJar> cookieJarProvider,
        Provider<CookieStore2> cookieRepositoryProvider,
        Provider<AppPreferences> dmPreferencesProvider,
        Provider<IOExceptionInterceptor> ioExceptionInterceptorProvider,
        Provider<ForbiddenErrorInterceptor> forbiddenErrorInterceptorProvider,
        Provider<EmptySessionInterceptor> emptySessionInterceptorProvider,
        Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
        Provider<AdditionalQueryParamsInterceptor> additionalQueryParamsInterceptorProvider,
        Provider<RequestDoubleInterceptor> requestDoubleInterceptorProvider,
        Provider<BuildConfigProvider> buildConfigProvider,
        Provider<CommonHeadersInterceptor> commonHeadersInterceptorProvider
    ) {
        return new OkHttpClientModule_ProvideApiOkHttpClientFactory(
            module,
            appProvider,
            cookieJarProvider,
            cookieRepositoryProvider,
            dmPreferencesProvider,
            ioExceptionInterceptorProvider,
            forbiddenErrorInterceptorProvider,
            emptySessionInterceptorProvider,
            deviceIdInterceptorProvider,
            additionalQueryParamsInterceptorProvider,
            requestDoubleInterceptorProvider,
            buildConfigProvider,
            commonHeadersInterceptorProvider
        );
    }

    /**
     * Builds a client without going through any Provider, so a caller that already holds all
     * twelve objects can get a client directly. The argument order must match the module method:
     * app, cookieJar, cookieRepository, dmPreferences, the six interceptors from ioException to
     * requestDouble, buildConfigProvider, then commonHeadersInterceptor.
     */
    public static OkHttpClient provideApiOkHttpClient(
        OkHttpClientModule instance,
        Application app,
        CookieJar cookieJar,
        CookieStore2 cookieRepository,
        AppPreferences dmPreferences,
        IOExceptionInterceptor ioExceptionInterceptor,
        ForbiddenErrorInterceptor forbiddenErrorInterceptor,
        EmptySessionInterceptor emptySessionInterceptor,
        DeviceIdInterceptor deviceIdInterceptor,
        AdditionalQueryParamsInterceptor additionalQueryParamsInterceptor,
        RequestDoubleInterceptor requestDoubleInterceptor,
        BuildConfigProvider buildConfigProvider,
        CommonHeadersInterceptor commonHeadersInterceptor
    ) {
        OkHttpClient client = instance.provideApiOkHttpClient(
            app,
            cookieJar,
            cookieRepository,
            dmPreferences,
            ioExceptionInterceptor,
            forbiddenErrorInterceptor,
            emptySessionInterceptor,
            deviceIdInterceptor,
            additionalQueryParamsInterceptor,
            requestDoubleInterceptor,
            buildConfigProvider,
            commonHeadersInterceptor
        );
        // checkNotNullFromProvides throws NullPointerException when the module returns null, so a
        // failing module is caught at injection time rather than at the first request.
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        // Java evaluates arguments left to right, so the Providers are queried in this exact
        // order, the Application first and commonHeadersInterceptor last, before the module runs.
        // If one Provider throws, the ones after it are never asked.
        return provideApiOkHttpClient(
            module,
            appProvider.get(),
            cookieJarProvider.get(),
            cookieRepositoryProvider.get(),
            dmPreferencesProvider.get(),
            ioExceptionInterceptorProvider.get(),
            forbiddenErrorInterceptorProvider.get(),
            emptySessionInterceptorProvider.get(),
            deviceIdInterceptorProvider.get(),
            additionalQueryParamsInterceptorProvider.get(),
            requestDoubleInterceptorProvider.get(),
            buildConfigProvider.get(),
            commonHeadersInterceptorProvider.get()
        );
    }
}
