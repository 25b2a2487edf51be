/*
 * Builds CheckoutProductsApi objects for Dagger from CheckoutProductsApiModule and a Retrofit
 * instance. Nothing is fetched at construction; each get() call pulls a Retrofit from the provider
 * and passes it, with the module, into the static provideApi.
 */
package ru.melvilor.dmbonus.network.checkoutproducts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CheckoutProductsApiModule_ProvideApiFactory implements Factory<CheckoutProductsApi> {
  private final CheckoutProductsApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckoutProductsApiModule_ProvideApiFactory(CheckoutProductsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CheckoutProductsApiModule_ProvideApiFactory create(CheckoutProductsApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CheckoutProductsApiModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static CheckoutProductsApi provideApi(CheckoutProductsApiModule instance,
      Retrofit retrofit) {
    // A null result from the module's provideApi fails here with a NullPointerException rather
    // than reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }

  @Override
  public CheckoutProductsApi get() {
    return provideApi(module, retrofitProvider.get());
  }
}
