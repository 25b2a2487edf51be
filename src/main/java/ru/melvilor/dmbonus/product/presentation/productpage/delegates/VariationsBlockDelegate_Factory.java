/*
 * Creates VariationsBlockDelegate objects for Dagger from feature-flag, product-page analytics and
 * location providers. The providers are stored once. Each get reads all three and passes the
 * results to newInstance, which calls the delegate's constructor, so every get returns a new
 * delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.location.LocationRepository;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;

public final class VariationsBlockDelegate_Factory implements Factory<VariationsBlockDelegate> {
  /**
   * Despite its name, this field holds a provider of FeatureFlags.
   */
  private final Provider<FeatureFlags> featureProvider;

  private final Provider<ProductPageAnalyticsDelegate> productPageAnalyticsDelegateProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  public VariationsBlockDelegate_Factory(Provider<FeatureFlags> featureProvider,
      Provider<ProductPageAnalyticsDelegate> productPageAnalyticsDelegateProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.featureProvider = featureProvider;
    this.productPageAnalyticsDelegateProvider = productPageAnalyticsDelegateProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static VariationsBlockDelegate_Factory create(Provider<FeatureFlags> feature,
      Provider<ProductPageAnalyticsDelegate> productPageAnalyticsDelegate,
      Provider<LocationRepository> locationRepository) {
    return new VariationsBlockDelegate_Factory(feature, productPageAnalyticsDelegate, locationRepository);
  }

  /**
   * The arguments go to the constructor by position, so their order must match
   * VariationsBlockDelegate's constructor.
   */
  public static VariationsBlockDelegate newInstance(FeatureFlags feature,
      ProductPageAnalyticsDelegate productPageAnalyticsDelegate,
      LocationRepository locationRepository) {
    return new VariationsBlockDelegate(feature, productPageAnalyticsDelegate, locationRepository);
  }

  @Override
  public VariationsBlockDelegate get() {
    return newInstance(featureProvider.get(), productPageAnalyticsDelegateProvider.get(), locationRepositoryProvider.get());
  }
}
