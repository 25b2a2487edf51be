/*
 * Builds a CourierExpressSelectAddressDelegate from eleven providers, among them a CoroutineScope
 * and a UserLocationViewModel taken as plain dependencies. The constructor and the static create()
 * only store the providers; get() fetches one value from each and forwards them to newInstance,
 * which calls the delegate constructor in the same order. Nothing is cached, so each get() builds
 * a separate delegate. Whether the scope or the view model is shared between delegates depends
 * entirely on what the supplied providers return.
 */
package ru.melvilor.dmbonus.presentation.expressmap;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.domain.location.LocationRepository;

import ru.melvilor.dmbonus.domain.address.CourierAddressInteractor;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.melvilor.dmbonus.presentation.cart.selectdelivery.FavoritesCourierAddressesMapper;
import ru.melvilor.dmbonus.presentation.storelist.base.UserLocationViewModel;

import ru.melvilor.dmbonus.domain.favoritecourieraddress.FavoriteAddressesCache;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.domain.express.ExpressInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class CourierExpressSelectAddressDelegate_Factory implements Provider<CourierExpressSelectAddressDelegate> {
  private final Provider<Application> appProvider;

  /**
   * The factory neither creates nor cancels this scope; it only passes on whatever the provider
   * returns.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Another view model handed in as a collaborator; this factory neither creates nor owns it.
   */
  private final Provider<UserLocationViewModel> userLocationViewModelProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<ExpressInteractor> expressInteractorProvider;

  private final Provider<CourierAddressInteractor> courierAddressInteractorProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Holds a FavoriteAddressesCache provider, whose value fills the
   * favoriteCourierAddressInteractor argument of newInstance.
   */
  private final Provider<FavoriteAddressesCache> favoriteCourierAddressInteractorProvider;

  private final Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider;

  /**
   * Preferences provider, fetched last to match the final constructor argument.
   */
  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * Every provider has a distinct type argument, and generic types are invariant, so passing them
   * in the wrong order fails to compile rather than miswiring the delegate.
   */
  public CourierExpressSelectAddressDelegate_Factory(Provider<Application> appProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<UserLocationViewModel> userLocationViewModelProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FavoriteAddressesCache> favoriteCourierAddressInteractorProvider,
      Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    // Assignments only; storing the providers does no work and cannot fail on a dependency.
    this.appProvider = appProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.userLocationViewModelProvider = userLocationViewModelProvider;
    this.navProvider = navProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.expressInteractorProvider = expressInteractorProvider;
    this.courierAddressInteractorProvider = courierAddressInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.favoriteCourierAddressInteractorProvider = favoriteCourierAddressInteractorProvider;
    this.favoritesCourierAddressesMapperProvider = favoritesCourierAddressesMapperProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public CourierExpressSelectAddressDelegate get() {
    // Resolves the eleven providers left to right; a throwing provider stops the build and leaves
    // no partial delegate.
    return newInstance(appProvider.get(), viewModelScopeProvider.get(), userLocationViewModelProvider.get(), navProvider.get(), locationRepositoryProvider.get(), expressInteractorProvider.get(), courierAddressInteractorProvider.get(), analyticsProvider.get(), favoriteCourierAddressInteractorProvider.get(), favoritesCourierAddressesMapperProvider.get(), dmPreferencesProvider.get());
  }

  public static CourierExpressSelectAddressDelegate_Factory create(Provider<Application> appProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<UserLocationViewModel> userLocationViewModelProvider, Provider<Navigator> navProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<ExpressInteractor> expressInteractorProvider,
      Provider<CourierAddressInteractor> courierAddressInteractorProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FavoriteAddressesCache> favoriteCourierAddressInteractorProvider,
      Provider<FavoritesCourierAddressesMapper> favoritesCourierAddressesMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    // Static equivalent of the constructor; no provider is touched until get() runs, so a null
    // provider surfaces only then.
    return new CourierExpressSelectAddressDelegate_Factory(appProvider, viewModelScopeProvider, userLocationViewModelProvider, navProvider, locationRepositoryProvider, expressInteractorProvider, courierAddressInteractorProvider, analyticsProvider, favoriteCourierAddressInteractorProvider, favoritesCourierAddressesMapperProvider, dmPreferencesProvider);
  }

  public static CourierExpressSelectAddressDelegate newInstance(Application app,
      CoroutineScope viewModelScope, UserLocationViewModel userLocationViewModel, Navigator nav,
      LocationRepository locationRepository, ExpressInteractor expressInteractor,
      CourierAddressInteractor courierAddressInteractor, Analytics analytics,
      FavoriteAddressesCache favoriteCourierAddressInteractor,
      FavoritesCourierAddressesMapper favoritesCourierAddressesMapper,
      AppPreferences dmPreferences) {
    // Direct construction path for callers that already hold every value, skipping the providers
    // entirely.
    return new CourierExpressSelectAddressDelegate(app, viewModelScope, userLocationViewModel, nav, locationRepository, expressInteractor, courierAddressInteractor, analytics, favoriteCourierAddressInteractor, favoritesCourierAddressesMapper, dmPreferences);
  }
}
