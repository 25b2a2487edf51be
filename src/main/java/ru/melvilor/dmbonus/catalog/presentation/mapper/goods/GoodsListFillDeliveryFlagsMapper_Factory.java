/*
 * Makes GoodsListFillDeliveryFlagsMapper objects from a LocationRepository provider and a
 * FeatureFlags provider. The two providers are held as final fields set once in the constructor.
 * get() resolves them in that order and passes the results to newInstance, which runs the mapper's
 * constructor.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;

public final class GoodsListFillDeliveryFlagsMapper_Factory implements Factory<GoodsListFillDeliveryFlagsMapper> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<FeatureFlags> featureProvider;

  /**
   * No provider is called here, so constructing the factory does not touch the location repository
   * or the feature flags.
   */
  public GoodsListFillDeliveryFlagsMapper_Factory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<FeatureFlags> featureProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public GoodsListFillDeliveryFlagsMapper get() {
    return newInstance(locationRepositoryProvider.get(), featureProvider.get());
  }

  public static GoodsListFillDeliveryFlagsMapper_Factory create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<FeatureFlags> featureProvider) {
    return new GoodsListFillDeliveryFlagsMapper_Factory(locationRepositoryProvider, featureProvider);
  }

  public static GoodsListFillDeliveryFlagsMapper newInstance(
      LocationRepository locationRepository, FeatureFlags feature) {
    return new GoodsListFillDeliveryFlagsMapper(locationRepository, feature);
  }
}
