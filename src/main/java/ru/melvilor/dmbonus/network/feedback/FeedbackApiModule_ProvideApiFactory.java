/*
 * Supplies FeedbackApi for Dagger from FeedbackApiModule and a Retrofit instance. get() resolves
 * Retrofit at call time rather than at construction and delegates to the static provideApi.
 */
package ru.melvilor.dmbonus.network.feedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class FeedbackApiModule_ProvideApiFactory implements Factory<FeedbackApi> {
  private final FeedbackApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FeedbackApiModule_ProvideApiFactory(FeedbackApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static FeedbackApiModule_ProvideApiFactory create(FeedbackApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new FeedbackApiModule_ProvideApiFactory(module, retrofitProvider);
  }

  public static FeedbackApi provideApi(FeedbackApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module's provideApi into a
    // NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideApi(retrofit));
  }

  @Override
  public FeedbackApi get() {
    return provideApi(module, retrofitProvider.get());
  }
}
