/*
 * Builds PartnerWebViewModel instances from three providers: one for the Application, one for the
 * Navigator and one for AppPreferences. The constructor and create only store the providers.
 * Nothing is resolved until get, which pulls one value from each provider in constructor order and
 * passes them to newInstance. Callers that already hold the three objects can call newInstance
 * directly.
 */
package ru.melvilor.dmbonus.presentation.partner;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class PartnerWebViewModel_Factory implements Provider<PartnerWebViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  public PartnerWebViewModel_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AppPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public PartnerWebViewModel get() {
    // Every call builds a new view model. Whether the three arguments are shared between view
    // models depends only on how each provider scopes its values.
    return newInstance(appProvider.get(), navProvider.get(), dmPreferencesProvider.get());
  }

  public static PartnerWebViewModel_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AppPreferences> dmPreferencesProvider) {
    return new PartnerWebViewModel_Factory(appProvider, navProvider, dmPreferencesProvider);
  }

  public static PartnerWebViewModel newInstance(Application app, Navigator nav,
      AppPreferences dmPreferences) {
    return new PartnerWebViewModel(app, nav, dmPreferences);
  }
}
