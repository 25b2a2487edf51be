/*
 * Supplies CategoryApi instances to Dagger by asking CategoryApiModule to build one from a
 * Retrofit instance. get() asks the Retrofit provider on each call and routes through the static
 * provideCategoryApi, which null-checks the module's result.
 */
package ru.melvilor.dmbonus.network.category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class CategoryApiModule_ProvideCategoryApiFactory implements Factory<CategoryApi> {
  private final CategoryApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CategoryApiModule_ProvideCategoryApiFactory(CategoryApiModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static CategoryApiModule_ProvideCategoryApiFactory create(CategoryApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CategoryApiModule_ProvideCategoryApiFactory(module, retrofitProvider);
  }

  public static CategoryApi provideCategoryApi(CategoryApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null CategoryApi.
    return Preconditions.checkNotNullFromProvides(instance.provideCategoryApi(retrofit));
  }

  @Override
  public CategoryApi get() {
    return provideCategoryApi(module, retrofitProvider.get());
  }
}
