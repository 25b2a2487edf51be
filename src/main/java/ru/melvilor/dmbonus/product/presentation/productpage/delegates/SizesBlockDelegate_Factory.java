/*
 * Creates SizesBlockDelegate objects for Dagger from providers for the available variant sizes,
 * the basket list, resources, navigation and build config. The providers are stored by the
 * constructor or create. Each get pulls one instance from each provider and forwards them to
 * newInstance, which calls the delegate's constructor. No instance is kept here, so each get
 * yields a new delegate.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade;
import ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class SizesBlockDelegate_Factory implements Factory<SizesBlockDelegate> {
  private final Provider<ProductAvailableVariantSizesInteractor> productAvailableVariantSizesInteractorProvider;

  /**
   * Despite the word interactor in its name, this field holds a provider of BasketListFacade; the
   * type decides what is injected.
   */
  private final Provider<BasketListFacade> basketListInteractorProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  /**
   * The providers are not null-checked. A null one is only noticed when get calls it.
   */
  public SizesBlockDelegate_Factory(
      Provider<ProductAvailableVariantSizesInteractor> productAvailableVariantSizesInteractorProvider,
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Navigator> navProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.productAvailableVariantSizesInteractorProvider = productAvailableVariantSizesInteractorProvider;
    this.basketListInteractorProvider = basketListInteractorProvider;
    this.resManagerProvider = resManagerProvider;
    this.navProvider = navProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  public static SizesBlockDelegate_Factory create(
      Provider<ProductAvailableVariantSizesInteractor> productAvailableVariantSizesInteractor,
      Provider<BasketListFacade> basketListInteractor, Provider<ResourceManager> resManager,
      Provider<Navigator> nav, Provider<BuildConfigProvider> buildConfigProvider) {
    return new SizesBlockDelegate_Factory(productAvailableVariantSizesInteractor, basketListInteractor, resManager, nav, buildConfigProvider);
  }

  /**
   * The arguments follow SizesBlockDelegate's constructor by position. Callers holding ready
   * instances can use this directly and skip the providers.
   */
  public static SizesBlockDelegate newInstance(
      ProductAvailableVariantSizesInteractor productAvailableVariantSizesInteractor,
      BasketListFacade basketListInteractor, ResourceManager resManager, Navigator nav,
      BuildConfigProvider buildConfigProvider) {
    return new SizesBlockDelegate(productAvailableVariantSizesInteractor, basketListInteractor, resManager, nav, buildConfigProvider);
  }

  @Override
  public SizesBlockDelegate get() {
    return newInstance(productAvailableVariantSizesInteractorProvider.get(), basketListInteractorProvider.get(), resManagerProvider.get(), navProvider.get(), buildConfigProvider.get());
  }
}
