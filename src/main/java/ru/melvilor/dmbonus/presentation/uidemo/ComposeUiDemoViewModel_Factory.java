/*
 * Creates ComposeUiDemoViewModel objects from an Application provider and a Navigator provider.
 * create only stores the providers. Each get resolves both of them at that moment and passes the
 * values to newInstance, which calls the two-argument constructor, so repeated get calls build
 * separate view models.
 */
package ru.melvilor.dmbonus.presentation.uidemo;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class ComposeUiDemoViewModel_Factory implements Provider<ComposeUiDemoViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  public ComposeUiDemoViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  @Override
  public ComposeUiDemoViewModel get() {
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static ComposeUiDemoViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    return new ComposeUiDemoViewModel_Factory(appProvider, navProvider);
  }

  public static ComposeUiDemoViewModel newInstance(Application app, Navigator nav) {
    return new ComposeUiDemoViewModel(app, nav);
  }
}
