/*
 * Produces the app's OkHttpClient for injection by handing a captured OkHttpClientModule the
 * Application, a CookieJar, AppPreferences, seven interceptors and a BuildConfigProvider. The
 * constructor and create() only store the providers; no provider is queried until get() runs.
 * get() resolves every provider, then passes the values to the static provideOkHttpClient(), which
 * calls the module and null-checks its result. That static method can also be called directly with
 * ready values, bypassing the providers.
 */
package ru.melvilor.dmbonus.network;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.network.interceptor.AdditionalQueryParamsInterceptor;
import ru.melvilor.dmbonus.network.interceptor.CartIdExpiredInterceptor;
import ru.melvilor.dmbonus.network.interceptor.CheckAuthInterceptor;
import ru.melvilor.dmbonus.network.interceptor.DeviceIdInterceptor;
import ru.melvilor.dmbonus.network.interceptor.IOExceptionInterceptor;
import ru.melvilor.dmbonus.network.interceptor.RequestDoubleInterceptor;
import ru.melvilor.dmbonus.network.interceptor.error.ForbiddenErrorInterceptor;
import ru.melvilor.dmbonus.preferences.AppPreferences;

/**
 * Assembles the OkHttpClient from the module plus eleven injected dependencies. The constructor,
 * create(), get() and provideOkHttpClient() share one argument order, so all four must change
 * together when a dependency is added or reordered.
 */
public final class OkHttpClientModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The module instance whose provideOkHttpClient method builds the client. Unlike every other
   * dependency, it is held directly, not behind a Provider.
   */
  private final OkHttpClientModule module;

  private final Provider<Application> appProvider;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * This block holds seven interceptor providers. Each is read once per get() and passed as its
   * own argument, so the order of the interceptors inside the client is decided by the module
   * method, not by this factory.
   */
  private final Provider<IOExceptionInterceptor> ioExceptionInterceptorProvider;

  private final Provider<CheckAuthInterceptor> checkAuthInterceptorProvider;

  private final Provider<ForbiddenErrorInterceptor> forbiddenErrorInterceptorProvider;

  private final Provider<CartIdExpiredInterceptor> cartIdExpiredInterceptorProvider;

  private final Provider<DeviceIdInterceptor> deviceIdInterceptorProvider;

  private final Provider<AdditionalQueryParamsInterceptor> additionalQueryParamsInterceptorProvider;

  private final Provider<RequestDoubleInterceptor> requestDoubleInterceptorProvider;

  /**
   * Holds a Provider of BuildConfigProvider, not the value itself. get() unwraps it, and the
   * unwrapped value keeps the same name in provideOkHttpClient.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  /**
   * Only stores references: it neither calls get() on any provider nor checks for null, so a null
   * provider shows up as a NullPointerException only when get() runs.
   */
  public OkHttpClientModule_ProvideOkHttpClientFactory(OkHttpClientModule module,
      Provider<Application> appProvider, Provider<CookieJar> cookieJarProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<IOExceptionInterceptor> ioExceptionInterceptorProvider,
      Provider<CheckAuthInterceptor> checkAuthInterceptorProvider,
      Provider<ForbiddenErrorInterceptor> forbiddenErrorInterceptorProvider,
      Provider<CartIdExpiredInterceptor> cartIdExpiredInterceptorProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<AdditionalQueryParamsInterceptor> additionalQueryParamsInterceptorProvider,
      Provider<RequestDoubleInterceptor> requestDoubleInterceptorProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.ioExceptionInterceptorProvider = ioExceptionInterceptorProvider;
    this.checkAuthInterceptorProvider = checkAuthInterceptorProvider;
    this.forbiddenErrorInterceptorProvider = forbiddenErrorInterceptorProvider;
    this.cartIdExpiredInterceptorProvider = cartIdExpiredInterceptorProvider;
    this.deviceIdInterceptorProvider = deviceIdInterceptorProvider;
    this.additionalQueryParamsInterceptorProvider = additionalQueryParamsInterceptorProvider;
    this.requestDoubleInterceptorProvider = requestDoubleInterceptorProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  /**
   * If any provider throws, the later providers are not queried and the module is not called,
   * because Java evaluates the arguments left to right.
   */
  @Override
  public OkHttpClient get() {
    // All eleven values are taken from their providers, in argument order, before the module method
    // runs. Nothing here caches the client, so each get() calls the module again.
    return provideOkHttpClient(module, appProvider.get(), cookieJarProvider.get(), dmPreferencesProvider.get(), ioExceptionInterceptorProvider.get(), checkAuthInterceptorProvider.get(), forbiddenErrorInterceptorProvider.get(), cartIdExpiredInterceptorProvider.get(), deviceIdInterceptorProvider.get(), additionalQueryParamsInterceptorProvider.get(), requestDoubleInterceptorProvider.get(), buildConfigProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It adds no validation or caching, so wiring
   * code may use either.
   */
  public static OkHttpClientModule_ProvideOkHttpClientFactory create(OkHttpClientModule module,
      Provider<Application> appProvider, Provider<CookieJar> cookieJarProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<IOExceptionInterceptor> ioExceptionInterceptorProvider,
      Provider<CheckAuthInterceptor> checkAuthInterceptorProvider,
      Provider<ForbiddenErrorInterceptor> forbiddenErrorInterceptorProvider,
      Provider<CartIdExpiredInterceptor> cartIdExpiredInterceptorProvider,
      Provider<DeviceIdInterceptor> deviceIdInterceptorProvider,
      Provider<AdditionalQueryParamsInterceptor> additionalQueryParamsInterceptorProvider,
      Provider<RequestDoubleInterceptor> requestDoubleInterceptorProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new OkHttpClientModule_ProvideOkHttpClientFactory(module, appProvider, cookieJarProvider, dmPreferencesProvider, ioExceptionInterceptorProvider, checkAuthInterceptorProvider, forbiddenErrorInterceptorProvider, cartIdExpiredInterceptorProvider, deviceIdInterceptorProvider, additionalQueryParamsInterceptorProvider, requestDoubleInterceptorProvider, buildConfigProvider);
  }

  /**
   * Static, so the same build-and-check step can run with values that are already resolved. It
   * reads none of this factory's fields, only its instance argument.
   */
  public static OkHttpClient provideOkHttpClient(OkHttpClientModule instance, Application app,
      CookieJar cookieJar, AppPreferences dmPreferences,
      IOExceptionInterceptor ioExceptionInterceptor, CheckAuthInterceptor checkAuthInterceptor,
      ForbiddenErrorInterceptor forbiddenErrorInterceptor, CartIdExpiredInterceptor cartIdExpiredInterceptor, DeviceIdInterceptor deviceIdInterceptor,
      AdditionalQueryParamsInterceptor additionalQueryParamsInterceptor,
      RequestDoubleInterceptor requestDoubleInterceptor, BuildConfigProvider buildConfigProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so get()
    // either returns a non-null client or fails at injection time, not later at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(app, cookieJar, dmPreferences, ioExceptionInterceptor, checkAuthInterceptor, forbiddenErrorInterceptor, cartIdExpiredInterceptor, deviceIdInterceptor, additionalQueryParamsInterceptor, requestDoubleInterceptor, buildConfigProvider));
  }
}
