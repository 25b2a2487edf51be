/*
 * Dagger factory that builds a PetProfileApi by taking a Retrofit from the injected provider and
 * passing it to the module's providePetProfileApi method. Nothing is cached here: each get()
 * fetches Retrofit again and calls the module again. The static helper can be used directly when a
 * Retrofit is already in hand.
 */
package ru.melvilor.dmbonus.network.petprofile.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.melvilor.dmbonus.network.petprofile.PetProfileApi;

public final class PetProfileModule_ProvidePetProfileApiFactory implements Factory<PetProfileApi> {
  private final PetProfileModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PetProfileModule_ProvidePetProfileApiFactory(PetProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PetProfileApi get() {
    return providePetProfileApi(module, retrofitProvider.get());
  }

  public static PetProfileModule_ProvidePetProfileApiFactory create(PetProfileModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PetProfileModule_ProvidePetProfileApiFactory(module, retrofitProvider);
  }

  public static PetProfileApi providePetProfileApi(PetProfileModule instance,
      Retrofit retrofit) {
    PetProfileApi api = instance.providePetProfileApi(retrofit);
    // A null result from the module fails here with an exception instead of being returned.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
