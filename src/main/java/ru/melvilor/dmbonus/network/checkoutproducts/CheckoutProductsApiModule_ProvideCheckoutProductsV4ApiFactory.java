/*
 * Supplies CheckoutProductsV4Api for Dagger from the same CheckoutProductsApiModule that backs the
 * other checkout products factory, but through its provideCheckoutProductsV4Api method. The
 * Retrofit dependency is resolved once per get() call, and the static helper null-checks the
 * module's return value.
 */
package ru.melvilor.dmbonus.network.checkoutproducts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CheckoutProductsApiModule_ProvideCheckoutProductsV4ApiFactory implements Factory<CheckoutProductsV4Api> {
  private final CheckoutProductsApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CheckoutProductsApiModule_ProvideCheckoutProductsV4ApiFactory(
      CheckoutProductsApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CheckoutProductsApiModule_ProvideCheckoutProductsV4ApiFactory create(
      CheckoutProductsApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CheckoutProductsApiModule_ProvideCheckoutProductsV4ApiFactory(module, retrofitProvider);
  }

  /**
   * Being static, it can be called with an already resolved Retrofit without building a factory;
   * it throws NullPointerException when the module returns null.
   */
  public static CheckoutProductsV4Api provideCheckoutProductsV4Api(CheckoutProductsApiModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutProductsV4Api(retrofit));
  }

  @Override
  public CheckoutProductsV4Api get() {
    return provideCheckoutProductsV4Api(module, retrofitProvider.get());
  }
}
