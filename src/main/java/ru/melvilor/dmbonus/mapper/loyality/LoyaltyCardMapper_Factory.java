/*
 * Creates a new LoyaltyCardMapper on each get call from four providers: Application, Navigator,
 * AppPreferences and FamilyCardToggle. create or the constructor stores the providers. get then
 * resolves all four at call time and passes them, in that fixed order, to newInstance, which alone
 * calls the mapper's constructor. None of the providers is read while the factory is built.
 */
package ru.melvilor.dmbonus.mapper.loyality;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import familycard.FamilyCardToggle;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class LoyaltyCardMapper_Factory implements Provider<LoyaltyCardMapper> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  /**
   * Despite its name, this provider yields a FamilyCardToggle object, not a boolean, and the
   * mapper receives that object.
   */
  private final Provider<FamilyCardToggle> isFamilyCardEnabledProvider;

  public LoyaltyCardMapper_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<FamilyCardToggle> isFamilyCardEnabledProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.isFamilyCardEnabledProvider = isFamilyCardEnabledProvider;
  }

  @Override
  public LoyaltyCardMapper get() {
    // The arguments are evaluated left to right, so the Application provider runs first and the
    // FamilyCardToggle provider last; any side effects in the providers happen in that order.
    return newInstance(appProvider.get(), navProvider.get(), dmPreferencesProvider.get(), isFamilyCardEnabledProvider.get());
  }

  public static LoyaltyCardMapper_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<AppPreferences> dmPreferencesProvider,
      Provider<FamilyCardToggle> isFamilyCardEnabledProvider) {
    return new LoyaltyCardMapper_Factory(appProvider, navProvider, dmPreferencesProvider, isFamilyCardEnabledProvider);
  }

  /**
   * The AppPreferences argument is named dmPreferencesInteractor here and is passed as the
   * mapper's third constructor argument.
   */
  public static LoyaltyCardMapper newInstance(Application app, Navigator nav,
      AppPreferences dmPreferencesInteractor, FamilyCardToggle isFamilyCardEnabled) {
    return new LoyaltyCardMapper(app, nav, dmPreferencesInteractor, isFamilyCardEnabled);
  }
}
