/*
 * Supplies AllPromoMapper instances, which depend on the Application, a Navigator and a
 * PromoLabelMapper. The three providers are held unchanged from construction. get resolves them in
 * that order and passes them to newInstance, which calls the mapper constructor directly.
 */
package ru.melvilor.dmbonus.mapper.promo;

import android.app.Application;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class AllPromoMapper_Factory implements Provider<AllPromoMapper> {
  private final Provider<Application> appProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<PromoLabelMapper> promoLabelMapperProvider;

  public AllPromoMapper_Factory(Provider<Application> appProvider, Provider<Navigator> navProvider,
      Provider<PromoLabelMapper> promoLabelMapperProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.promoLabelMapperProvider = promoLabelMapperProvider;
  }

  @Override
  public AllPromoMapper get() {
    // The PromoLabelMapper value comes from whatever provider was injected, so whether mappers
    // share one label mapper depends on that provider.
    return newInstance(appProvider.get(), navProvider.get(), promoLabelMapperProvider.get());
  }

  public static AllPromoMapper_Factory create(Provider<Application> appProvider,
      Provider<Navigator> navProvider, Provider<PromoLabelMapper> promoLabelMapperProvider) {
    return new AllPromoMapper_Factory(appProvider, navProvider, promoLabelMapperProvider);
  }

  public static AllPromoMapper newInstance(Application app, Navigator nav,
      PromoLabelMapper promoLabelMapper) {
    return new AllPromoMapper(app, nav, promoLabelMapper);
  }
}
