/*
 * Provides ProductCheckPromocodeInteractor from a single FeatureFlags provider. create stores the
 * provider, and each get() resolves the flags at that moment and builds a new interactor through
 * newInstance.
 */
package ru.melvilor.dmbonus.product.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlags;

public final class ProductCheckPromocodeInteractor_Factory implements Factory<ProductCheckPromocodeInteractor> {
  private final Provider<FeatureFlags> featureProvider;

  public ProductCheckPromocodeInteractor_Factory(Provider<FeatureFlags> featureProvider) {
    this.featureProvider = featureProvider;
  }

  @Override
  public ProductCheckPromocodeInteractor get() {
    // The flags are fetched on every call; the factory never caches them.
    return newInstance(featureProvider.get());
  }

  public static ProductCheckPromocodeInteractor_Factory create(Provider<FeatureFlags> featureProvider) {
    return new ProductCheckPromocodeInteractor_Factory(featureProvider);
  }

  public static ProductCheckPromocodeInteractor newInstance(FeatureFlags feature) {
    return new ProductCheckPromocodeInteractor(feature);
  }
}
