/*
 * Builds ProductPageFeedbackDelegate for Dagger from feature flags and resources. get resolves
 * both providers and passes the values to newInstance, which calls the constructor; create is a
 * static form of the factory's constructor.
 */
package ru.melvilor.dmbonus.newreviews.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * A creation functor for {@link ProductPageFeedbackDelegate}.
 */
public final class ProductPageFeedbackDelegate_Factory implements Factory<ProductPageFeedbackDelegate> {
  private final Provider<FeatureFlags> featureProvider;

  private final Provider<ResourceManager> resManagerProvider;

  public ProductPageFeedbackDelegate_Factory(Provider<FeatureFlags> featureProvider,
      Provider<ResourceManager> resManagerProvider) {
    this.featureProvider = featureProvider;
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public ProductPageFeedbackDelegate get() {
    // Each call yields a fresh delegate; feature flags are requested first, then resources.
    return newInstance(featureProvider.get(), resManagerProvider.get());
  }

  public static ProductPageFeedbackDelegate_Factory create(
      Provider<FeatureFlags> featureProvider, Provider<ResourceManager> resManagerProvider) {
    return new ProductPageFeedbackDelegate_Factory(featureProvider, resManagerProvider);
  }

  public static ProductPageFeedbackDelegate newInstance(FeatureFlags feature,
      ResourceManager resManager) {
    return new ProductPageFeedbackDelegate(feature, resManager);
  }
}
