/*
 * Builds OrderDamagedGoodsMapper instances for Dagger from providers of ResourceManager and
 * FeatureFlags. create wraps the two providers. Each get pulls one value from each and passes
 * them, resource manager first, to newInstance, which calls the constructor.
 */
package ru.melvilor.dmbonus.ui.orderdamagedgoods;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class OrderDamagedGoodsMapper_Factory implements Factory<OrderDamagedGoodsMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<FeatureFlags> featureProvider;

  public OrderDamagedGoodsMapper_Factory(Provider<ResourceManager> resManagerProvider,
      Provider<FeatureFlags> featureProvider) {
    this.resManagerProvider = resManagerProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public OrderDamagedGoodsMapper get() {
    return newInstance(resManagerProvider.get(), featureProvider.get());
  }

  public static OrderDamagedGoodsMapper_Factory create(Provider<ResourceManager> resManagerProvider,
      Provider<FeatureFlags> featureProvider) {
    return new OrderDamagedGoodsMapper_Factory(resManagerProvider, featureProvider);
  }

  public static OrderDamagedGoodsMapper newInstance(ResourceManager resManager,
      FeatureFlags feature) {
    // Static path for building the mapper from ready values, without going through the providers.
    return new OrderDamagedGoodsMapper(resManager, feature);
  }
}
