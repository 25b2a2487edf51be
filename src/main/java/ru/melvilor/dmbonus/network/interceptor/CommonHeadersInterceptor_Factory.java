/*
 * Builds CommonHeadersInterceptor for Dagger from a BuildConfigProvider and AppPreferences. Unlike
 * the Lazy-wired query params interceptor, both dependencies are resolved eagerly: get() calls
 * each provider and passes the concrete objects to newInstance, which invokes the constructor.
 */
package ru.melvilor.dmbonus.network.interceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.preferences.AppPreferences;

public final class CommonHeadersInterceptor_Factory implements Factory<CommonHeadersInterceptor> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  public CommonHeadersInterceptor_Factory(Provider<BuildConfigProvider> buildConfigProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.buildConfigProvider = buildConfigProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  public static CommonHeadersInterceptor_Factory create(
      Provider<BuildConfigProvider> buildConfigProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    return new CommonHeadersInterceptor_Factory(buildConfigProvider, dmPreferencesProvider);
  }

  public static CommonHeadersInterceptor newInstance(BuildConfigProvider buildConfigProvider,
      AppPreferences dmPreferences) {
    return new CommonHeadersInterceptor(buildConfigProvider, dmPreferences);
  }

  @Override
  public CommonHeadersInterceptor get() {
    // The providers are called in the constructor's argument order, build config first, then
    // preferences. Each call of get() yields a new interceptor.
    return newInstance(buildConfigProvider.get(), dmPreferencesProvider.get());
  }
}
