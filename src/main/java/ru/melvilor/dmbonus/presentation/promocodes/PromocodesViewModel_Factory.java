package ru.melvilor.dmbonus.presentation.promocodes;

import android.app.Application;

import catalogpromocodes.CatalogPromocodesInteractor;

import navigation.Navigator;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.catalogpromocodes.CatalogPromocodesMapper;

/**
 * Builds a fresh PromocodesViewModel on each get(). No instance is kept between calls.
 */
public final class PromocodesViewModel_Factory implements a_2<PromocodesViewModel> {
  private final a_2<Navigator> navProvider;

  private final a_2<Application> appProvider;

  private final a_2<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider;

  private final a_2<CatalogPromocodesMapper> catalogPromocodesMapperProvider;

  public PromocodesViewModel_Factory(a_2<Navigator> navProvider,
      a_2<Application> appProvider,
      a_2<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider,
      a_2<CatalogPromocodesMapper> catalogPromocodesMapperProvider) {
    this.navProvider = navProvider;
    this.appProvider = appProvider;
    this.catalogPromocodesInteractorProvider = catalogPromocodesInteractorProvider;
    this.catalogPromocodesMapperProvider = catalogPromocodesMapperProvider;
  }

  @Override
  public PromocodesViewModel get() {
    // Dependencies are fetched in constructor order: navigator, application, interactor, then
    // mapper. A reordering in the constructor must be mirrored here and in newInstance.
    return newInstance(navProvider.get(), appProvider.get(), catalogPromocodesInteractorProvider.get(), catalogPromocodesMapperProvider.get());
  }

  public static PromocodesViewModel_Factory create(a_2<Navigator> navProvider,
      a_2<Application> appProvider,
      a_2<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider,
      a_2<CatalogPromocodesMapper> catalogPromocodesMapperProvider) {
    return new PromocodesViewModel_Factory(navProvider, appProvider, catalogPromocodesInteractorProvider, catalogPromocodesMapperProvider);
  }

  /**
   * Builds the view model from ready values instead of a_2 holders. The argument order matches the
   * PromocodesViewModel constructor.
   */
  public static PromocodesViewModel newInstance(Navigator nav, Application app,
      CatalogPromocodesInteractor catalogPromocodesInteractor,
      CatalogPromocodesMapper catalogPromocodesMapper) {
    return new PromocodesViewModel(nav, app, catalogPromocodesInteractor, catalogPromocodesMapper);
  }
}
