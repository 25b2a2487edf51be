/*
 * Builds DeletedAccountViewModel objects from an Application provider and a Navigator provider.
 * The constructor and create() just store both providers, and newInstance() is for callers that
 * already hold both values.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.deletedaccount;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class DeletedAccountViewModel_Factory implements Provider<DeletedAccountViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  public DeletedAccountViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
  }

  @Override
  public DeletedAccountViewModel get() {
    // Each call queries both providers, app first, and constructs a new view model. A null
    // provider only fails here, with a NullPointerException.
    return newInstance(appProvider.get(), navProvider.get());
  }

  public static DeletedAccountViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider) {
    return new DeletedAccountViewModel_Factory(appProvider, navProvider);
  }

  public static DeletedAccountViewModel newInstance(Application app, Navigator nav) {
    return new DeletedAccountViewModel(app, nav);
  }
}
