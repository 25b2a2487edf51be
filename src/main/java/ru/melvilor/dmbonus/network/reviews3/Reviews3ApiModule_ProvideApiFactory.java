/*
 * Dagger factory that yields a Reviews3Api by fetching a Retrofit from its provider on every get()
 * and passing it to the module's provideApi. create() only wraps the two inputs. The static
 * provideApi does the work and rejects a null module result with an exception, so callers never
 * receive null.
 */
package ru.melvilor.dmbonus.network.reviews3;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.melvilor.dmbonus.reviews.network.reviews3.Reviews3Api;

public final class Reviews3ApiModule_ProvideApiFactory implements Factory<Reviews3Api> {
  private final Reviews3ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public Reviews3ApiModule_ProvideApiFactory(Reviews3ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Reviews3Api get() {
    return provideApi(module, retrofitProvider.get());
  }

  public static Reviews3ApiModule_ProvideApiFactory create(Reviews3ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new Reviews3ApiModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static Reviews3Api provideApi(Reviews3ApiModule instance, Retrofit retrofit) {
    Reviews3Api api = instance.provideApi(retrofit);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
