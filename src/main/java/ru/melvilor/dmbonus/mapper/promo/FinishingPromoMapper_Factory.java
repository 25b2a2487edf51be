/*
 * Produces FinishingPromoMapper objects from the same three dependencies as
 * AllPromoMapper_Factory: Application, Navigator and a PromoLabelMapper. Providers are stored at
 * construction and read only inside get, which forwards the resolved values to newInstance.
 */
package ru.melvilor.dmbonus.mapper.promo;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class FinishingPromoMapper_Factory implements Provider<FinishingPromoMapper> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<PromoLabelMapper> labelMapperProvider;

  public FinishingPromoMapper_Factory(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<PromoLabelMapper> labelMapperProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.labelMapperProvider = labelMapperProvider;
  }

  @Override
  public FinishingPromoMapper get() {
    // Resolves the application first, then the navigator, then the label mapper. A provider that
    // throws stops construction before the mapper exists.
    return newInstance(appProvider.get(), navProvider.get(), labelMapperProvider.get());
  }

  public static FinishingPromoMapper_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<PromoLabelMapper> labelMapperProvider) {
    return new FinishingPromoMapper_Factory(appProvider, navProvider, labelMapperProvider);
  }

  public static FinishingPromoMapper newInstance(Application app, Navigator nav,
      PromoLabelMapper labelMapper) {
    return new FinishingPromoMapper(app, nav, labelMapper);
  }
}
