/*
 * Builds StoreInfoStateMapper objects for dependency injection from six providers: store services,
 * resources, title formatting, delivery state, error state and feature flags. create() only stores
 * the providers, and nothing is read until get(), which pulls one value from each and passes them
 * through newInstance in constructor order. StoreServicesMapper_Factory and
 * StoreInfoErrorStateMapper_Factory in this package, and DeliveryStateViewDataMapper_Factory in
 * storecommon, build three of these input types.
 */
package ru.melvilor.dmbonus.ui.storesmap;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.melvilor.dmbonus.domain.shops.map.StoreTitleFormatter;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;
import ru.melvilor.dmbonus.ui.storecommon.DeliveryStateViewDataMapper;
import ru.melvilor.dmbonus.utils.resources.ResourceProvider;

public final class StoreInfoStateMapper_Factory implements Factory<StoreInfoStateMapper> {
  private final Provider<StoreServicesMapper> storeServicesMapperProvider;

  private final Provider<ResourceProvider> resManagerProvider;

  /**
   * Supplies the StoreTitleFormatter that the constructor takes third, between the
   * ResourceProvider and the DeliveryStateViewDataMapper.
   */
  private final Provider<StoreTitleFormatter> storeSubtypeMapperProvider;

  private final Provider<DeliveryStateViewDataMapper> deliveryStateViewDataMapperProvider;

  private final Provider<StoreInfoErrorStateMapper> storeInfoErrorStateMapperProvider;

  /**
   * Supplies the FeatureFlagManager, the constructor's last argument.
   */
  private final Provider<FeatureFlagManager> featureProvider;

  public StoreInfoStateMapper_Factory(Provider<StoreServicesMapper> storeServicesMapperProvider,
      Provider<ResourceProvider> resManagerProvider,
      Provider<StoreTitleFormatter> storeSubtypeMapperProvider,
      Provider<DeliveryStateViewDataMapper> deliveryStateViewDataMapperProvider,
      Provider<StoreInfoErrorStateMapper> storeInfoErrorStateMapperProvider,
      Provider<FeatureFlagManager> featureProvider) {
    this.storeServicesMapperProvider = storeServicesMapperProvider;
    this.resManagerProvider = resManagerProvider;
    this.storeSubtypeMapperProvider = storeSubtypeMapperProvider;
    this.deliveryStateViewDataMapperProvider = deliveryStateViewDataMapperProvider;
    this.storeInfoErrorStateMapperProvider = storeInfoErrorStateMapperProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public StoreInfoStateMapper get() {
    // Arguments are evaluated left to right, so the providers are queried in field order; if one
    // throws, the later ones are not read and no mapper is built.
    return newInstance(storeServicesMapperProvider.get(), resManagerProvider.get(), storeSubtypeMapperProvider.get(), deliveryStateViewDataMapperProvider.get(), storeInfoErrorStateMapperProvider.get(), featureProvider.get());
  }

  public static StoreInfoStateMapper_Factory create(
      Provider<StoreServicesMapper> storeServicesMapperProvider,
      Provider<ResourceProvider> resManagerProvider,
      Provider<StoreTitleFormatter> storeSubtypeMapperProvider,
      Provider<DeliveryStateViewDataMapper> deliveryStateViewDataMapperProvider,
      Provider<StoreInfoErrorStateMapper> storeInfoErrorStateMapperProvider,
      Provider<FeatureFlagManager> featureProvider) {
    // Parameter order here must match the constructor above, since all six are Provider values and
    // a swap of two same-typed ones would not fail to compile.
    return new StoreInfoStateMapper_Factory(storeServicesMapperProvider, resManagerProvider, storeSubtypeMapperProvider, deliveryStateViewDataMapperProvider, storeInfoErrorStateMapperProvider, featureProvider);
  }

  /**
   * Forwards its six arguments unchanged and in the same order to the StoreInfoStateMapper
   * constructor; get() builds every mapper through this method.
   */
  public static StoreInfoStateMapper newInstance(StoreServicesMapper storeServicesMapper,
      ResourceProvider resManager, StoreTitleFormatter storeSubtypeMapper,
      DeliveryStateViewDataMapper deliveryStateViewDataMapper,
      StoreInfoErrorStateMapper storeInfoErrorStateMapper, FeatureFlagManager feature) {
    return new StoreInfoStateMapper(storeServicesMapper, resManager, storeSubtypeMapper, deliveryStateViewDataMapper, storeInfoErrorStateMapper, feature);
  }
}
