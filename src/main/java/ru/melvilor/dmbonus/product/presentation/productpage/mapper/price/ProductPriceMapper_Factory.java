/*
 * Supplies ProductPriceMapper, the base price mapper that the other price factories here wrap,
 * built from a single BuildConfigProvider.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.price;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;

public final class ProductPriceMapper_Factory implements Factory<ProductPriceMapper> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  /**
   * Only stores the handle; the build configuration is looked up when get runs.
   */
  public ProductPriceMapper_Factory(Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  public static ProductPriceMapper_Factory create(Provider<BuildConfigProvider> buildConfigProvider) {
    return new ProductPriceMapper_Factory(buildConfigProvider);
  }

  public static ProductPriceMapper newInstance(BuildConfigProvider buildConfigProvider) {
    return new ProductPriceMapper(buildConfigProvider);
  }

  @Override
  public ProductPriceMapper get() {
    // Every call yields a new ProductPriceMapper backed by whatever the provider returns at that
    // moment.
    return newInstance(buildConfigProvider.get());
  }
}
