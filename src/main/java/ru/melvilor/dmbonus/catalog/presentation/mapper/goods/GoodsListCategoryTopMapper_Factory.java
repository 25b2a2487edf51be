/*
 * Produces GoodsListCategoryTopMapper objects, which need FeatureFlags and a ResourceManager. The
 * factory keeps a provider for each, resolves them only inside get(), and forwards them to
 * newInstance.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class GoodsListCategoryTopMapper_Factory implements Factory<GoodsListCategoryTopMapper> {
  private final Provider<FeatureFlags> featureProvider;

  private final Provider<ResourceManager> resManagerProvider;

  public GoodsListCategoryTopMapper_Factory(Provider<FeatureFlags> featureProvider,
      Provider<ResourceManager> resManagerProvider) {
    this.featureProvider = featureProvider;
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public GoodsListCategoryTopMapper get() {
    // FeatureFlags is fetched before ResourceManager because Java evaluates arguments left to
    // right. A new mapper is built on each call.
    return newInstance(featureProvider.get(), resManagerProvider.get());
  }

  public static GoodsListCategoryTopMapper_Factory create(Provider<FeatureFlags> featureProvider,
      Provider<ResourceManager> resManagerProvider) {
    return new GoodsListCategoryTopMapper_Factory(featureProvider, resManagerProvider);
  }

  /**
   * Can be called directly with ready values, which bypasses the providers entirely.
   */
  public static GoodsListCategoryTopMapper newInstance(FeatureFlags feature,
      ResourceManager resManager) {
    return new GoodsListCategoryTopMapper(feature, resManager);
  }
}
