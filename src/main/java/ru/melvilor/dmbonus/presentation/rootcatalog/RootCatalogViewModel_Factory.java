/*
 * Builds a RootCatalogViewModel from six dependencies, each obtained from its own javax.inject
 * Provider. The constructor and create only store the providers and call none of them. Each get
 * call asks every provider for a value and passes the results to newInstance, which calls the view
 * model's constructor. Callers that already hold the six objects can call newInstance directly and
 * skip the providers.
 */
package ru.melvilor.dmbonus.presentation.rootcatalog;

import android.app.Application;

import ru.melvilor.dmbonus.analytics.Analytics;

import catalog.CatalogRepository;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import promocodes.CatalogPromocodesInteractor;

public final class RootCatalogViewModel_Factory implements Provider {
  /**
   * Providers are kept instead of their values, so each get call asks them again; whether that
   * yields a fresh or a shared object depends on each provider.
   */
  private final Provider<CatalogRepository> catalogRepositoryProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider;

  public RootCatalogViewModel_Factory(Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider) {
    this.catalogRepositoryProvider = catalogRepositoryProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.catalogPromocodesInteractorProvider = catalogPromocodesInteractorProvider;
  }

  @Override
  public RootCatalogViewModel get() {
    // Java evaluates arguments left to right, so the repository provider is called first and the
    // promocodes interactor provider last. If any provider throws, no view model is built.
    return newInstance(catalogRepositoryProvider.get(), dmPreferencesProvider.get(), appProvider.get(), navProvider.get(), analyticsProvider.get(), catalogPromocodesInteractorProvider.get());
  }

  public static RootCatalogViewModel_Factory create(
      Provider<CatalogRepository> catalogRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<Analytics> analyticsProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider) {
    // Equivalent to the constructor; no provider is called here.
    return new RootCatalogViewModel_Factory(catalogRepositoryProvider, dmPreferencesProvider, appProvider, navProvider, analyticsProvider, catalogPromocodesInteractorProvider);
  }

  public static RootCatalogViewModel newInstance(CatalogRepository catalogRepository,
      AppPreferences dmPreferences, Application app, Navigator nav, Analytics analytics,
      CatalogPromocodesInteractor catalogPromocodesInteractor) {
    // Parameter order must match RootCatalogViewModel's constructor, and get passes its values in
    // this same order.
    return new RootCatalogViewModel(catalogRepository, dmPreferences, app, nav, analytics, catalogPromocodesInteractor);
  }
}
