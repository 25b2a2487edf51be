/*
 * Builds PromocodeInfoViewModel instances on demand. Four Provider holders are kept, for
 * Navigator, Application, DeepLinkHandler and CatalogPromocodesInteractor. Each get() call draws
 * one value from each holder and forwards them to newInstance. The same interactor type also feeds
 * PromocodesViewModel_Factory; whether both receive one object depends on the provider passed in.
 */
package ru.melvilor.dmbonus.presentation.promocodes.infodialog;

import android.app.Application;

import catalogpromocodes.CatalogPromocodesInteractor;

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class PromocodeInfoViewModel_Factory implements Provider<PromocodeInfoViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<Application> appProvider;

  private final Provider<DeepLinkHandler> deepLinkProvider;

  private final Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider;

  /**
   * Stores the four holders without calling them, so building this factory resolves no dependency.
   */
  public PromocodeInfoViewModel_Factory(Provider<Navigator> navProvider,
      Provider<Application> appProvider, Provider<DeepLinkHandler> deepLinkProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider) {
    this.navProvider = navProvider;
    this.appProvider = appProvider;
    this.deepLinkProvider = deepLinkProvider;
    this.catalogPromocodesInteractorProvider = catalogPromocodesInteractorProvider;
  }

  @Override
  public PromocodeInfoViewModel get() {
    return newInstance(navProvider.get(), appProvider.get(), deepLinkProvider.get(), catalogPromocodesInteractorProvider.get());
  }

  /**
   * Static wrapper around the constructor taking the same four holders; the result is
   * indistinguishable from one built with new.
   */
  public static PromocodeInfoViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<Application> appProvider, Provider<DeepLinkHandler> deepLinkProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider) {
    return new PromocodeInfoViewModel_Factory(navProvider, appProvider, deepLinkProvider, catalogPromocodesInteractorProvider);
  }

  /**
   * Builds the view model from ready values instead of Provider holders. The argument order must match
   * the PromocodeInfoViewModel constructor.
   */
  public static PromocodeInfoViewModel newInstance(Navigator nav, Application app,
      DeepLinkHandler deepLinkHandler, CatalogPromocodesInteractor catalogPromocodesInteractor) {
    return new PromocodeInfoViewModel(nav, app, deepLinkHandler, catalogPromocodesInteractor);
  }
}
