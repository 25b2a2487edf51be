/*
 * Produces GoodsListSizeSelectionMapper objects from three providers: a BasketListFacade, a
 * ResourceManager and a BuildConfigProvider. The providers are only stored when the factory is
 * made. get() resolves them in that order and passes the values to newInstance, which calls the
 * mapper's constructor.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class GoodsListSizeSelectionMapper_Factory implements Factory<GoodsListSizeSelectionMapper> {
  /**
   * Holds a BasketListFacade provider, the first constructor argument.
   */
  private final Provider<BasketListFacade> basketListInteractorProvider;

  private final Provider<ResourceManager> resManagerProvider;

  /**
   * The BuildConfigProvider service is wrapped in a javax.inject Provider. get() unwraps one level
   * and passes the BuildConfigProvider itself to the mapper.
   */
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public GoodsListSizeSelectionMapper_Factory(
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.basketListInteractorProvider = basketListInteractorProvider;
    this.resManagerProvider = resManagerProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public GoodsListSizeSelectionMapper get() {
    // Each call resolves all three providers again and returns a separate mapper.
    return newInstance(basketListInteractorProvider.get(), resManagerProvider.get(), buildConfigProvider.get());
  }

  public static GoodsListSizeSelectionMapper_Factory create(
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new GoodsListSizeSelectionMapper_Factory(basketListInteractorProvider, resManagerProvider, buildConfigProvider);
  }

  public static GoodsListSizeSelectionMapper newInstance(
      BasketListFacade basketListInteractor, ResourceManager resManager,
      BuildConfigProvider buildConfig) {
    return new GoodsListSizeSelectionMapper(basketListInteractor, resManager, buildConfig);
  }
}
