/*
 * Provides ChequeApi to Dagger: get() obtains a Retrofit from the injected provider and hands it,
 * with ChequeApiModule, to provideChequeApi, which calls the module and rejects a null result.
 */
package ru.melvilor.dmbonus.network.cheque;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class ChequeApiModule_ProvideChequeApiFactory implements Factory<ChequeApi> {
  private final ChequeApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ChequeApiModule_ProvideChequeApiFactory(ChequeApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Only wraps the two arguments in a new factory; it resolves neither dependency.
   */
  public static ChequeApiModule_ProvideChequeApiFactory create(ChequeApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ChequeApiModule_ProvideChequeApiFactory(module, retrofitProvider);
  }

  public static ChequeApi provideChequeApi(ChequeApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideChequeApi(retrofit));
  }

  @Override
  public ChequeApi get() {
    return provideChequeApi(module, retrofitProvider.get());
  }
}
