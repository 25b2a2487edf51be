/*
 * Supplies ProductBasketMapper instances to the Dagger object graph from six dependencies: a
 * ResourceManager, a BasketListFacade, a GoodBasketStatusCalculator, a MinOrderQuantityInteractor,
 * a GetStatusProductNotificationInteractor and FeatureFlags. The graph gets the factory through
 * create, which only stores the six Provider handles. Later, get resolves each handle and passes
 * the results to newInstance, which calls the mapper constructor. The box-piece, deep-discount and
 * one-piece basket factories in this package each take a Provider of ProductBasketMapper, so this
 * mapper sits beneath them.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade;
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.domain.productnotification.GetStatusProductNotificationInteractor;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class ProductBasketMapper_Factory implements Factory<ProductBasketMapper> {
  /**
   * Providers are kept rather than resolved objects, so no dependency is looked up until get runs,
   * and each get call asks every provider again.
   */
  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<BasketListFacade> basketListInteractorProvider;

  private final Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider;

  private final Provider<MinOrderQuantityInteractor> minOrderQuantityInteractorProvider;

  /**
   * Feeds the fifth constructor argument; the value is matched by position, not by this field's
   * name.
   */
  private final Provider<GetStatusProductNotificationInteractor> getGetStatusProductNotificationInteractorProvider;

  private final Provider<FeatureFlags> featureProvider;

  public ProductBasketMapper_Factory(Provider<ResourceManager> resManagerProvider,
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider,
      Provider<MinOrderQuantityInteractor> minOrderQuantityInteractorProvider,
      Provider<GetStatusProductNotificationInteractor> getGetStatusProductNotificationInteractorProvider,
      Provider<FeatureFlags> featureProvider) {
    this.resManagerProvider = resManagerProvider;
    this.basketListInteractorProvider = basketListInteractorProvider;
    this.getBasketStatusInteractorProvider = getBasketStatusInteractorProvider;
    this.minOrderQuantityInteractorProvider = minOrderQuantityInteractorProvider;
    this.getGetStatusProductNotificationInteractorProvider = getGetStatusProductNotificationInteractorProvider;
    this.featureProvider = featureProvider;
  }

  /**
   * Only stores the handles without calling any of them, so a binding that is not yet ready is not
   * touched at graph setup.
   */
  public static ProductBasketMapper_Factory create(Provider<ResourceManager> resManagerProvider,
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider,
      Provider<MinOrderQuantityInteractor> minOrderQuantityInteractorProvider,
      Provider<GetStatusProductNotificationInteractor> getGetStatusProductNotificationInteractorProvider,
      Provider<FeatureFlags> featureProvider) {
    return new ProductBasketMapper_Factory(resManagerProvider, basketListInteractorProvider, getBasketStatusInteractorProvider, minOrderQuantityInteractorProvider, getGetStatusProductNotificationInteractorProvider, featureProvider);
  }

  /**
   * Lets callers that already hold all six objects build a mapper without providers; the arguments
   * go to the constructor in the same order they are listed here.
   */
  public static ProductBasketMapper newInstance(ResourceManager resManager,
      BasketListFacade basketListInteractor, GoodBasketStatusCalculator getBasketStatusInteractor,
      MinOrderQuantityInteractor minOrderQuantityInteractor,
      GetStatusProductNotificationInteractor getStatusProductNotificationInteractor,
      FeatureFlags feature) {
    return new ProductBasketMapper(resManager, basketListInteractor, getBasketStatusInteractor, minOrderQuantityInteractor, getStatusProductNotificationInteractor, feature);
  }

  @Override
  public ProductBasketMapper get() {
    // Resolves the providers left to right in constructor order and builds a new
    // ProductBasketMapper on every call. Whether the dependencies themselves are shared depends on
    // how each provider is bound.
    return newInstance(resManagerProvider.get(), basketListInteractorProvider.get(), getBasketStatusInteractorProvider.get(), minOrderQuantityInteractorProvider.get(), getGetStatusProductNotificationInteractorProvider.get(), featureProvider.get());
  }
}
