/*
 * Creates ExpressStoreInfoViewModel instances from eight javax.inject Providers, one for each
 * constructor argument. The constructor or create keeps the providers unchanged. get() pulls one
 * value from each provider in parameter order and passes the values to newInstance, which invokes
 * the view model's constructor. Nothing is cached, so each get() yields a new view model, and
 * whether injected objects are shared depends on the providers.
 */
package ru.melvilor.dmbonus.presentation.expressmap.storeinfo;

import ru.melvilor.dmbonus.analytics.Analytics;

import android.app.Application;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.domain.express.ExpressInteractor;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import ru.melvilor.dmbonus.ui.storesmap.StoreInfoStateMapper;
import ru.melvilor.dmbonus.delegates.favorite.FavoriteShopDelegate;

public final class ExpressStoreInfoViewModel_Factory implements Provider<ExpressStoreInfoViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<FavoriteShopDelegate> favoriteShopDelegateProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Provides the AppPreferences instance that the view model receives under the parameter name
   * dmPreferences; the value is forwarded as is.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<StoreInfoStateMapper> storeInfoStateMapperProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  public ExpressStoreInfoViewModel_Factory(Provider<Application> appProvider,
      Provider<FavoriteShopDelegate> favoriteShopDelegateProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoreInfoStateMapper> storeInfoStateMapperProvider,
      Provider<ExpressInteractor> expressInteractorProvider) {
    // Only assignments happen here, so no provider is queried and a null one goes unnoticed until
    // get() dereferences it.
    this.appProvider = appProvider;
    this.favoriteShopDelegateProvider = favoriteShopDelegateProvider;
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.analyticsProvider = analyticsProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.storeInfoStateMapperProvider = storeInfoStateMapperProvider;
    this.expressInteractorProvider = expressInteractorProvider;
  }

  @Override
  public ExpressStoreInfoViewModel get() {
    // Each provider is asked once per call, in left-to-right order, so an exception from one means
    // the later providers are never asked and no view model is built.
    return newInstance(appProvider.get(), favoriteShopDelegateProvider.get(), exchangerProvider.get(), navProvider.get(), analyticsProvider.get(), dmPreferencesProvider.get(), storeInfoStateMapperProvider.get(), expressInteractorProvider.get());
  }

  public static ExpressStoreInfoViewModel_Factory create(Provider<Application> appProvider,
      Provider<FavoriteShopDelegate> favoriteShopDelegateProvider,
      Provider<Exchanger> exchangerProvider, Provider<Navigator> navProvider,
      Provider<Analytics> analyticsProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<StoreInfoStateMapper> storeInfoStateMapperProvider,
      Provider<ExpressInteractor> expressInteractorProvider) {
    return new ExpressStoreInfoViewModel_Factory(appProvider, favoriteShopDelegateProvider, exchangerProvider, navProvider, analyticsProvider, dmPreferencesProvider, storeInfoStateMapperProvider, expressInteractorProvider);
  }

  /**
   * Takes resolved values instead of providers, so the view model can be built without any
   * providers, provided the arguments follow the constructor's order.
   */
  public static ExpressStoreInfoViewModel newInstance(Application app,
      FavoriteShopDelegate favoriteShopDelegate, Exchanger exchanger, Navigator nav,
      Analytics analytics, AppPreferences dmPreferences, StoreInfoStateMapper storeInfoStateMapper,
      ExpressInteractor expressInteractor) {
    return new ExpressStoreInfoViewModel(app, favoriteShopDelegate, exchanger, nav, analytics, dmPreferences, storeInfoStateMapper, expressInteractor);
  }
}
