/*
 * Creates GoodsListAddGoodsMapper objects from six dependency providers. The constructor and
 * create() only store the providers, and nothing is resolved until get(). get() asks every
 * provider for a value and forwards the six results to newInstance, the single place that invokes
 * the mapper's constructor. One of the dependencies is GoodsListGoodItemsStateMapper, another
 * mapper from this package, whose own factory appears further down.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.preferences.AppPreferences;
import ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class GoodsListAddGoodsMapper_Factory implements Factory<GoodsListAddGoodsMapper> {
  private final Provider<FeatureFlags> featureProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * A new GoodsListAddGoodsMapper receives whatever item-state mapper this provider returns at the
   * moment get() runs.
   */
  private final Provider<GoodsListGoodItemsStateMapper> goodsListGoodItemsStateMapperProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<GoodsListDeliveryHintMapper> goodsListDeliveryHintMapperProvider;

  /**
   * Yields the AppPreferences that goes in as the last constructor argument.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * Stores the six providers without calling them or checking them for null. A null provider fails
   * only later, with a NullPointerException inside get().
   */
  public GoodsListAddGoodsMapper_Factory(Provider<FeatureFlags> featureProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GoodsListGoodItemsStateMapper> goodsListGoodItemsStateMapperProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<GoodsListDeliveryHintMapper> goodsListDeliveryHintMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.featureProvider = featureProvider;
    this.analyticsProvider = analyticsProvider;
    this.goodsListGoodItemsStateMapperProvider = goodsListGoodItemsStateMapperProvider;
    this.resManagerProvider = resManagerProvider;
    this.goodsListDeliveryHintMapperProvider = goodsListDeliveryHintMapperProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public GoodsListAddGoodsMapper get() {
    // Resolves the providers left to right in declaration order, from FeatureFlags to
    // AppPreferences. If any provider throws, no mapper is built and the exception reaches the
    // caller.
    return newInstance(featureProvider.get(), analyticsProvider.get(), goodsListGoodItemsStateMapperProvider.get(), resManagerProvider.get(), goodsListDeliveryHintMapperProvider.get(), dmPreferencesProvider.get());
  }

  public static GoodsListAddGoodsMapper_Factory create(Provider<FeatureFlags> featureProvider,
      Provider<Analytics> analyticsProvider,
      Provider<GoodsListGoodItemsStateMapper> goodsListGoodItemsStateMapperProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<GoodsListDeliveryHintMapper> goodsListDeliveryHintMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    return new GoodsListAddGoodsMapper_Factory(featureProvider, analyticsProvider, goodsListGoodItemsStateMapperProvider, resManagerProvider, goodsListDeliveryHintMapperProvider, dmPreferencesProvider);
  }

  /**
   * Arguments go to the constructor in the same order as its parameters. A change to that
   * constructor's signature must be mirrored here, in get(), in create() and in the fields.
   */
  public static GoodsListAddGoodsMapper newInstance(FeatureFlags feature, Analytics analytics,
      GoodsListGoodItemsStateMapper goodsListGoodItemsStateMapper, ResourceManager resManager,
      GoodsListDeliveryHintMapper goodsListDeliveryHintMapper, AppPreferences dmPreferences) {
    return new GoodsListAddGoodsMapper(feature, analytics, goodsListGoodItemsStateMapper, resManager, goodsListDeliveryHintMapper, dmPreferences);
  }
}
