package ru.melvilor.dmbonus.mapper.loyality;

import android.app.Application;

import preferences.DmPreferences;

import familycard.FamilyCardToggle;

import navigation.Navigator;

import pw.a_2;

public final class LoyaltyCardMapper_Factory implements a_2<LoyaltyCardMapper> {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<FamilyCardToggle> isFamilyCardEnabledProvider;

  public LoyaltyCardMapper_Factory(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<FamilyCardToggle> isFamilyCardEnabledProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.isFamilyCardEnabledProvider = isFamilyCardEnabledProvider;
  }

  @Override
  public LoyaltyCardMapper get() {
    // Providers are resolved left to right on each call, so every new mapper gets current values
    // from all four; nothing is cached here.
    return newInstance(appProvider.get(), navProvider.get(), dmPreferencesProvider.get(), isFamilyCardEnabledProvider.get());
  }

  public static LoyaltyCardMapper_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<DmPreferences> dmPreferencesProvider,
      a_2<FamilyCardToggle> isFamilyCardEnabledProvider) {
    return new LoyaltyCardMapper_Factory(appProvider, navProvider, dmPreferencesProvider, isFamilyCardEnabledProvider);
  }

  public static LoyaltyCardMapper newInstance(Application app, Navigator nav,
      DmPreferences dmPreferencesInteractor, FamilyCardToggle isFamilyCardEnabled) {
    // Argument order must match the LoyaltyCardMapper constructor; the four types all differ, so a
    // swapped argument fails to compile.
    return new LoyaltyCardMapper(app, nav, dmPreferencesInteractor, isFamilyCardEnabled);
  }
}
