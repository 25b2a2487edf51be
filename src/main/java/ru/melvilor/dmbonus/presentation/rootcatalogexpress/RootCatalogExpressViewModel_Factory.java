/*
 * Builds a RootCatalogExpressViewModel from nine dependencies, each held as a javax.inject
 * Provider. The constructor and create store the providers and call none of them. Each get call
 * asks all nine providers for values and hands them to newInstance, which calls the view model's
 * constructor. The parameter order is the same in the constructor, create, get and newInstance,
 * and it must stay so. Swapping two parameters of different types fails to compile, but one more
 * parameter of a type already in the list could be passed in the wrong slot.
 */
package ru.melvilor.dmbonus.presentation.rootcatalogexpress;

import android.app.Application;

import ru.melvilor.dmbonus.analytics.Analytics;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.express.ExpressInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import promocodes.CatalogPromocodesInteractor;

import ru.melvilor.dmbonus.mapper.express.ExpressMapper;
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;

public final class RootCatalogExpressViewModel_Factory implements Provider {
  /**
   * Each field stays unread until get, so a provider that cannot yet supply its value does no harm
   * while this factory is only being built.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<ExpressMapper> expressMapperProvider;

  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  private final Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider;

  /**
   * Providers are stored as given, and null is not checked here; a null provider shows up only as
   * a NullPointerException when get calls it.
   */
  public RootCatalogExpressViewModel_Factory(Provider<AppPreferences> dmPreferencesProvider,
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<ExpressMapper> expressMapperProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider) {
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.expressMapperProvider = expressMapperProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
    this.catalogPromocodesInteractorProvider = catalogPromocodesInteractorProvider;
  }

  @Override
  public RootCatalogExpressViewModel get() {
    // Arguments are evaluated left to right: preferences, application, navigator, express
    // interactor, analytics, express mapper, goods delegate, recommendations mapper and promocodes
    // interactor. So an exception from the express mapper provider, for example, comes after the
    // first five providers have already been called. Each call builds a new view model, and this
    // class does not cache one.
    return newInstance(dmPreferencesProvider.get(), appProvider.get(), navProvider.get(), expressInteractorProvider.get(), analyticsProvider.get(), expressMapperProvider.get(), goodsDelegateProvider.get(), recommendationsMapperProvider.get(), catalogPromocodesInteractorProvider.get());
  }

  public static RootCatalogExpressViewModel_Factory create(
      Provider<AppPreferences> dmPreferencesProvider, Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<ExpressInteractor> expressInteractorProvider,
      Provider<Analytics> analyticsProvider, Provider<ExpressMapper> expressMapperProvider,
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider) {
    // Same as calling the constructor; it gives another entry point with the same parameter list.
    return new RootCatalogExpressViewModel_Factory(dmPreferencesProvider, appProvider, navProvider, expressInteractorProvider, analyticsProvider, expressMapperProvider, goodsDelegateProvider, recommendationsMapperProvider, catalogPromocodesInteractorProvider);
  }

  public static RootCatalogExpressViewModel newInstance(AppPreferences dmPreferences,
      Application app, Navigator nav, ExpressInteractor expressInteractor, Analytics analytics,
      ExpressMapper expressMapper, GoodsDelegate goodsDelegate,
      RecommendationsMapper recommendationsMapper,
      CatalogPromocodesInteractor catalogPromocodesInteractor) {
    // Passes its arguments straight to RootCatalogExpressViewModel's constructor in the same
    // order; get depends on this order matching the constructor's.
    return new RootCatalogExpressViewModel(dmPreferences, app, nav, expressInteractor, analytics, expressMapper, goodsDelegate, recommendationsMapper, catalogPromocodesInteractor);
  }
}
