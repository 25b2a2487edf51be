/*
 * Creates PopularCategoriesDelegate objects from four providers: a location repository, a
 * categories repository, a popular-categories mapper and analytics. At construction the factory
 * only stores the providers. get resolves each provider in that fixed order and forwards the
 * results to newInstance, which calls the delegate's constructor. create is a static alias for the
 * constructor. newInstance serves callers that already hold the four dependencies.
 */
package ru.melvilor.dmbonus.presentation.popularcategories;

import location.LocationRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.popularcategories.PopularCategoriesMapper;

import categories.CategoriesRepository;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class PopularCategoriesDelegate_Factory implements Provider<PopularCategoriesDelegate> {
  /**
   * The factory keeps providers, not resolved values, so each get call can ask for a current
   * instance of each dependency.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  private final Provider<PopularCategoriesMapper> popularCategoriesMapperProvider;

  private final Provider<Analytics> analyticsProvider;

  public PopularCategoriesDelegate_Factory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<PopularCategoriesMapper> popularCategoriesMapperProvider,
      Provider<Analytics> analyticsProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
    this.popularCategoriesMapperProvider = popularCategoriesMapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PopularCategoriesDelegate get() {
    // The providers are resolved on every call rather than at construction. If a dependency cannot
    // be supplied, the failure happens here, not when the factory is built.
    return newInstance(locationRepositoryProvider.get(), categoriesRepositoryProvider.get(), popularCategoriesMapperProvider.get(), analyticsProvider.get());
  }

  public static PopularCategoriesDelegate_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider,
      Provider<PopularCategoriesMapper> popularCategoriesMapperProvider,
      Provider<Analytics> analyticsProvider) {
    return new PopularCategoriesDelegate_Factory(locationRepositoryProvider, categoriesRepositoryProvider, popularCategoriesMapperProvider, analyticsProvider);
  }

  public static PopularCategoriesDelegate newInstance(LocationRepository locationRepository,
      CategoriesRepository categoriesRepository, PopularCategoriesMapper popularCategoriesMapper,
      Analytics analytics) {
    // The argument order matches the constructor: location, categories, mapper, analytics.
    return new PopularCategoriesDelegate(locationRepository, categoriesRepository, popularCategoriesMapper, analytics);
  }
}
