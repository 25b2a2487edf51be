/*
 * Produces a MediaApi by handing a Retrofit instance to MediaApiModule.provideApi. get() pulls
 * Retrofit from the stored provider on every call and runs it through the static provideApi. That
 * method rejects null results.
 */
package ru.melvilor.dmbonus.network.media;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MediaApiModule_ProvideApiFactory implements Factory<MediaApi> {
  private final MediaApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MediaApiModule_ProvideApiFactory(MediaApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static MediaApiModule_ProvideApiFactory create(MediaApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new MediaApiModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static MediaApi provideApi(MediaApiModule module, Retrofit retrofit) {
    MediaApi api = module.provideApi(retrofit);
    // Throws a NullPointerException when the module returns null, keeping the failure next to its
    // source.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public MediaApi get() {
    return provideApi(module, retrofitProvider.get());
  }
}
