/*
 * Builds ServicesMapper objects from three providers: the Application, a CabinetPhoneFormatter and
 * the Resources. The factory only stores the providers, and nothing is requested from them until
 * get() runs. At that point get() asks each provider for a value and passes the three results to
 * newInstance(). Every get() makes a new mapper, so whether the dependencies are shared between
 * mappers is decided by the providers, not here.
 */
package ru.melvilor.dmbonus.mapper.services;

public final class ServicesMapper_Factory implements javax.inject.Provider {
  private final javax.inject.Provider<android.app.Application> applicationProvider;

  private final javax.inject.Provider<ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter> cabinetPhoneFormatterProvider;

  private final javax.inject.Provider<android.content.res.Resources> resourcesProvider;

  public ServicesMapper_Factory(javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter> cabinetPhoneFormatterProvider,
      javax.inject.Provider<android.content.res.Resources> resourcesProvider) {
    // Providers are stored as given with no null check, so a null one fails with a
    // NullPointerException only when get() calls it.
    this.applicationProvider = applicationProvider;
    this.cabinetPhoneFormatterProvider = cabinetPhoneFormatterProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ServicesMapper_Factory create(
      javax.inject.Provider<android.app.Application> applicationProvider,
      javax.inject.Provider<ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter> cabinetPhoneFormatterProvider,
      javax.inject.Provider<android.content.res.Resources> resourcesProvider) {
    return new ServicesMapper_Factory(applicationProvider, cabinetPhoneFormatterProvider, resourcesProvider);
  }

  public static ServicesMapper newInstance(android.app.Application application,
      ru.melvilor.dmbonus.model.formatter.cabinet.CabinetPhoneFormatter cabinetPhoneFormatter,
      android.content.res.Resources resources) {
    return new ServicesMapper(application, cabinetPhoneFormatter, resources);
  }

  @Override
  public ServicesMapper get() {
    // Providers are asked in argument order (application, formatter, resources) on every call.
    return newInstance(applicationProvider.get(), cabinetPhoneFormatterProvider.get(), resourcesProvider.get());
  }
}
