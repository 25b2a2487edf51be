/*
 * Builds CabinetPhoneFormatter objects, each given a BuildConfigProvider taken from the provider
 * captured at construction.
 */
package ru.melvilor.dmbonus.model.formatter.cabinet;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;

public final class CabinetPhoneFormatter_Factory implements Factory<CabinetPhoneFormatter> {
  private final Provider<BuildConfigProvider> buildConfigProvider;

  public CabinetPhoneFormatter_Factory(Provider<BuildConfigProvider> buildConfigProvider) {
    this.buildConfigProvider = buildConfigProvider;
  }

  @Override
  public CabinetPhoneFormatter get() {
    // The BuildConfigProvider is fetched anew on each get() call, so each new formatter is paired
    // with whatever that provider returns at that moment.
    return newInstance(buildConfigProvider.get());
  }

  public static CabinetPhoneFormatter_Factory create(
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new CabinetPhoneFormatter_Factory(buildConfigProvider);
  }

  /**
   * Lets code that already holds a BuildConfigProvider build a formatter without a Provider
   * wrapper.
   */
  public static CabinetPhoneFormatter newInstance(BuildConfigProvider buildConfigProvider) {
    return new CabinetPhoneFormatter(buildConfigProvider);
  }
}
