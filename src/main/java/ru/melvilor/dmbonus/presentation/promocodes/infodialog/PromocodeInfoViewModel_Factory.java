package ru.melvilor.dmbonus.presentation.promocodes.infodialog;

import android.app.Application;

import catalogpromocodes.CatalogPromocodesInteractor;

import deeplink.DeepLinkHandler;

import navigation.Navigator;

import pw.a_2;

/**
 * Builds a new PromocodeInfoViewModel on every get(). Nothing is cached, so each call yields a
 * distinct instance.
 */
public final class PromocodeInfoViewModel_Factory implements a_2<PromocodeInfoViewModel> {
  private final a_2<Navigator> navProvider;

  private final a_2<Application> appProvider;

  private final a_2<DeepLinkHandler> deepLinkProvider;

  private final a_2<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider;

  public PromocodeInfoViewModel_Factory(a_2<Navigator> navProvider,
      a_2<Application> appProvider, a_2<DeepLinkHandler> deepLinkProvider,
      a_2<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider) {
    this.navProvider = navProvider;
    this.appProvider = appProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.catalogPromocodesInteractorProvider = catalogPromocodesInteractorProvider;
  }

  @Override
  public PromocodeInfoViewModel get() {
    // Dependencies are fetched in constructor order: navigator, application, deep-link handler,
    // then interactor.
    return newInstance(navProvider.get(), appProvider.get(), deepLinkProvider.get(), catalogPromocodesInteractorProvider.get());
  }

  public static PromocodeInfoViewModel_Factory create(a_2<Navigator> navProvider,
      a_2<Application> appProvider, a_2<DeepLinkHandler> deepLinkProvider,
      a_2<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider) {
    return new PromocodeInfoViewModel_Factory(navProvider, appProvider, deepLinkProvider, catalogPromocodesInteractorProvider);
  }

  /**
   * Builds the view model from ready values instead of a_2 holders. The argument order must match
   * the PromocodeInfoViewModel constructor.
   */
  public static PromocodeInfoViewModel newInstance(Navigator nav, Application app,
      DeepLinkHandler deepLinkHandler, CatalogPromocodesInteractor catalogPromocodesInteractor) {
    return new PromocodeInfoViewModel(nav, app, deepLinkHandler, catalogPromocodesInteractor);
  }
}
