/*
 * Builds PopularBrandsDelegate objects from three dependency providers. The constructor stores the
 * providers; get() pulls one value from each and passes them to newInstance, which calls the
 * delegate constructor. create is a static shortcut for the constructor, and newInstance can be
 * called directly when the dependencies are already in hand.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor.delegates;

import javax.inject.Provider;

import brands.BrandsRepository;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.brands.PopularBrandsMapper;

public final class PopularBrandsDelegate_Factory implements Provider {
  private final Provider<BrandsRepository> brandsRepositoryProvider;

  private final Provider<PopularBrandsMapper> brandsMapperProvider;

  private final Provider<Analytics> analyticsProvider;

  public PopularBrandsDelegate_Factory(Provider<BrandsRepository> brandsRepositoryProvider,
      Provider<PopularBrandsMapper> brandsMapperProvider, Provider<Analytics> analyticsProvider) {
    this.brandsRepositoryProvider = brandsRepositoryProvider;
    this.brandsMapperProvider = brandsMapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PopularBrandsDelegate get() {
    // Each call resolves all three providers again, left to right, and returns a new delegate. A
    // null provider stored earlier fails here with a NullPointerException, not at construction.
    return newInstance(brandsRepositoryProvider.get(), brandsMapperProvider.get(), analyticsProvider.get());
  }

  public static PopularBrandsDelegate_Factory create(
      Provider<BrandsRepository> brandsRepositoryProvider,
      Provider<PopularBrandsMapper> brandsMapperProvider, Provider<Analytics> analyticsProvider) {
    return new PopularBrandsDelegate_Factory(brandsRepositoryProvider, brandsMapperProvider, analyticsProvider);
  }

  public static PopularBrandsDelegate newInstance(BrandsRepository brandsRepository,
      PopularBrandsMapper brandsMapper, Analytics analytics) {
    return new PopularBrandsDelegate(brandsRepository, brandsMapper, analytics);
  }
}
