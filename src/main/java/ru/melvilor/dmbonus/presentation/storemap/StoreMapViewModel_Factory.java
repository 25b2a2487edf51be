/*
 * Builds StoreMapViewModel instances from an Application and a Navigator. get() resolves both
 * providers on every call and passes the values to newInstance, so each request yields a new view
 * model. newInstance serves callers that already hold both dependencies, and create() mirrors the
 * constructor.
 */
package ru.melvilor.dmbonus.presentation.storemap;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class StoreMapViewModel_Factory implements Provider<StoreMapViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  public StoreMapViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  @Override
  public StoreMapViewModel get() {
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static StoreMapViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    return new StoreMapViewModel_Factory(appProvider, navProvider);
  }

  public static StoreMapViewModel newInstance(Application app, Navigator nav) {
    return new StoreMapViewModel(app, nav);
  }
}
