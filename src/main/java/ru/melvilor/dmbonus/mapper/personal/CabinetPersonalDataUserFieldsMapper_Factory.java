/*
 * Provides CabinetPersonalDataUserFieldsMapper objects by combining four injected Providers:
 * Application, Navigator, CabinetBirthdayMapper and AppPreferences. The constructor and create
 * only store them, and nothing is resolved until get. That method pulls one value from each
 * provider and hands them to newInstance in a fixed order.
 */
package ru.melvilor.dmbonus.mapper.personal;

import android.app.Application;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.mapper.child.CabinetBirthdayMapper;

public final class CabinetPersonalDataUserFieldsMapper_Factory implements Provider<CabinetPersonalDataUserFieldsMapper> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<CabinetBirthdayMapper> birthdayMapperProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  public CabinetPersonalDataUserFieldsMapper_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<CabinetBirthdayMapper> birthdayMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.birthdayMapperProvider = birthdayMapperProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
  }

  @Override
  public CabinetPersonalDataUserFieldsMapper get() {
    // Arguments are resolved left to right, so the Application provider is asked first and the
    // AppPreferences provider last. Each call builds a new mapper.
    return newInstance(appProvider.get(), navProvider.get(), birthdayMapperProvider.get(), dmPreferencesProvider.get());
  }

  public static CabinetPersonalDataUserFieldsMapper_Factory create(
      Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<CabinetBirthdayMapper> birthdayMapperProvider,
      Provider<AppPreferences> dmPreferencesProvider) {
    return new CabinetPersonalDataUserFieldsMapper_Factory(appProvider, navProvider, birthdayMapperProvider, dmPreferencesProvider);
  }

  /**
   * Parameter order must match the mapper constructor: application, navigator, birthday mapper,
   * then preferences.
   */
  public static CabinetPersonalDataUserFieldsMapper newInstance(Application app, Navigator nav,
      CabinetBirthdayMapper birthdayMapper, AppPreferences preferences) {
    return new CabinetPersonalDataUserFieldsMapper(app, nav, birthdayMapper, preferences);
  }
}
