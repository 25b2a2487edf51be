/*
 * Builds PromocodesViewModel instances on demand. Four Provider holders are kept for Navigator,
 * Application, CatalogPromocodesInteractor and CatalogPromocodesMapper. Each get() call draws one
 * value from each holder and forwards them to newInstance. The order differs from the help page
 * factory: Navigator comes first here.
 */
package ru.melvilor.dmbonus.presentation.promocodes;

import android.app.Application;

import catalogpromocodes.CatalogPromocodesInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.catalogpromocodes.CatalogPromocodesMapper;

public final class PromocodesViewModel_Factory implements Provider<PromocodesViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<Application> appProvider;

  private final Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider;

  private final Provider<CatalogPromocodesMapper> catalogPromocodesMapperProvider;

  /**
   * Keeps the holders untouched; the interactor and mapper are not obtained until a view model is
   * requested.
   */
  public PromocodesViewModel_Factory(Provider<Navigator> navProvider,
      Provider<Application> appProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider,
      Provider<CatalogPromocodesMapper> catalogPromocodesMapperProvider) {
    this.navProvider = navProvider;
    this.appProvider = appProvider;
    this.catalogPromocodesInteractorProvider = catalogPromocodesInteractorProvider;
    this.catalogPromocodesMapperProvider = catalogPromocodesMapperProvider;
  }

  @Override
  public PromocodesViewModel get() {
    return newInstance(navProvider.get(), appProvider.get(), catalogPromocodesInteractorProvider.get(), catalogPromocodesMapperProvider.get());
  }

  /**
   * Thin wrapper over the constructor with the same parameter order; swapping two same-typed
   * arguments here would not be caught, but all four types differ, so the compiler rejects a wrong
   * order.
   */
  public static PromocodesViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<Application> appProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider,
      Provider<CatalogPromocodesMapper> catalogPromocodesMapperProvider) {
    return new PromocodesViewModel_Factory(navProvider, appProvider, catalogPromocodesInteractorProvider, catalogPromocodesMapperProvider);
  }

  /**
   * Builds the view model from ready values instead of Provider holders. The argument order matches the
   * PromocodesViewModel constructor.
   */
  public static PromocodesViewModel newInstance(Navigator nav, Application app,
      CatalogPromocodesInteractor catalogPromocodesInteractor,
      CatalogPromocodesMapper catalogPromocodesMapper) {
    return new PromocodesViewModel(nav, app, catalogPromocodesInteractor, catalogPromocodesMapper);
  }
}
