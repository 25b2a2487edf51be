/*
 * Builds StoreServicesMainViewModel instances from three providers: the Application, the Navigator
 * and the StoreServicesInteractor. create() and the constructor only store the providers. get()
 * resolves each provider and passes the results to newInstance, which forwards them to the
 * view-model constructor in the same order.
 */
package ru.melvilor.dmbonus.presentation.storeservices.main;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor;

public final class StoreServicesMainViewModel_Factory implements Provider {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<StoreServicesInteractor> storeServicesInteractorProvider;

  public StoreServicesMainViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider,
      Provider<StoreServicesInteractor> storeServicesInteractorProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.storeServicesInteractorProvider = storeServicesInteractorProvider;
  }

  @Override
  public StoreServicesMainViewModel get() {
    // Providers are resolved left to right, app first, on each call, so each view model receives
    // whatever its providers return at that moment.
    return newInstance(appProvider.get(), navProvider.get(), storeServicesInteractorProvider.get());
  }

  public static StoreServicesMainViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider,
      Provider<StoreServicesInteractor> storeServicesInteractorProvider) {
    return new StoreServicesMainViewModel_Factory(appProvider, navProvider, storeServicesInteractorProvider);
  }

  public static StoreServicesMainViewModel newInstance(Application app, Navigator nav,
      StoreServicesInteractor storeServicesInteractor) {
    return new StoreServicesMainViewModel(app, nav, storeServicesInteractor);
  }
}
