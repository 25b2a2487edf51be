/*
 * Creates UiDemoViewModel objects from an Application provider and a Navigator provider. create
 * stores the providers, and each get resolves both and calls newInstance, which invokes the
 * two-argument constructor and returns a new view model every time.
 */
package ru.melvilor.dmbonus.presentation.uidemo;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class UiDemoViewModel_Factory implements Provider<UiDemoViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  public UiDemoViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  @Override
  public UiDemoViewModel get() {
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static UiDemoViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    return new UiDemoViewModel_Factory(appProvider, navProvider);
  }

  public static UiDemoViewModel newInstance(Application app, Navigator nav) {
    return new UiDemoViewModel(app, nav);
  }
}
