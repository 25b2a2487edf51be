package ru.melvilor.dmbonus.mapper.promo;

import android.app.Application;

import pw.a_2;

import navigation.Navigator;

/**
 * Each get() builds a new AllPromoMapper. The PromoLabelMapper comes from its own provider, so
 * whether it is shared is decided by that provider, not by this factory.
 */
public final class AllPromoMapper_Factory implements a_2<AllPromoMapper> {
  private final a_2<Application> appProvider;

  private final a_2<Navigator> navProvider;

  private final a_2<PromoLabelMapper> promoLabelMapperProvider;

  public AllPromoMapper_Factory(a_2<Application> appProvider, a_2<Navigator> navProvider,
      a_2<PromoLabelMapper> promoLabelMapperProvider) {
    this.appProvider = appProvider;
    this.navProvider = navProvider;
    this.promoLabelMapperProvider = promoLabelMapperProvider;
  }

  @Override
  public AllPromoMapper get() {
    // The argument order is app, navigator, label mapper.
    return newInstance(appProvider.get(), navProvider.get(), promoLabelMapperProvider.get());
  }

  public static AllPromoMapper_Factory create(a_2<Application> appProvider,
      a_2<Navigator> navProvider, a_2<PromoLabelMapper> promoLabelMapperProvider) {
    return new AllPromoMapper_Factory(appProvider, navProvider, promoLabelMapperProvider);
  }

  public static AllPromoMapper newInstance(Application app, Navigator nav,
      PromoLabelMapper promoLabelMapper) {
    return new AllPromoMapper(app, nav, promoLabelMapper);
  }
}
