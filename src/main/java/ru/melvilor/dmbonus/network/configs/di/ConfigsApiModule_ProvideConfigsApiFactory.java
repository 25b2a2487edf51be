/*
 * Supplies ConfigsApi from ConfigsApiModule, which sits in a di subpackage and imports ConfigsApi
 * from the parent configs package. Each get() call asks the Retrofit provider again and delegates
 * to provideConfigsApi.
 */
package ru.melvilor.dmbonus.network.configs.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.melvilor.dmbonus.network.configs.ConfigsApi;

public final class ConfigsApiModule_ProvideConfigsApiFactory implements Factory<ConfigsApi> {
  private final ConfigsApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ConfigsApiModule_ProvideConfigsApiFactory(ConfigsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ConfigsApiModule_ProvideConfigsApiFactory create(ConfigsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ConfigsApiModule_ProvideConfigsApiFactory(module, retrofitProvider);
  }

  public static ConfigsApi provideConfigsApi(ConfigsApiModule instance, Retrofit retrofit) {
    // The module's return value is checked for null here, so a null ConfigsApi surfaces as a
    // NullPointerException at provision time.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigsApi(retrofit));
  }

  @Override
  public ConfigsApi get() {
    return provideConfigsApi(module, retrofitProvider.get());
  }
}
