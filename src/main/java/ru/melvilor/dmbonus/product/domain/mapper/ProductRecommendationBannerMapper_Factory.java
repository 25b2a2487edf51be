/*
 * Supplies ProductRecommendationBannerMapper, which needs no dependencies. A single factory held
 * by InstanceHolder is shared by every create() call, while each get() still constructs a new
 * mapper.
 */
package ru.melvilor.dmbonus.product.domain.mapper;

import dagger.internal.Factory;

public final class ProductRecommendationBannerMapper_Factory implements Factory<ProductRecommendationBannerMapper> {
  @Override
  public ProductRecommendationBannerMapper get() {
    return newInstance();
  }

  public static ProductRecommendationBannerMapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ProductRecommendationBannerMapper newInstance() {
    return new ProductRecommendationBannerMapper();
  }

  /**
   * JVM class initialization runs INSTANCE's initializer once, on the first getInstance() call.
   */
  public static final class InstanceHolder {
    private static final ProductRecommendationBannerMapper_Factory INSTANCE = new ProductRecommendationBannerMapper_Factory();

    private InstanceHolder() {
    }

    public static ProductRecommendationBannerMapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
