/*
 * Supplies PromoConditionsDelegate objects to Dagger, each built around a PromoConditionsMapper
 * drawn from the stored provider. create wraps that provider, and newInstance builds a delegate
 * directly from a mapper already at hand.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.PromoConditionsMapper;

public final class PromoConditionsDelegate_Factory implements Factory<PromoConditionsDelegate> {
  private final Provider<PromoConditionsMapper> promoConditionsMapperProvider;

  public PromoConditionsDelegate_Factory(Provider<PromoConditionsMapper> promoConditionsMapper) {
    this.promoConditionsMapperProvider = promoConditionsMapper;
  }

  public static PromoConditionsDelegate_Factory create(
      Provider<PromoConditionsMapper> promoConditionsMapper) {
    return new PromoConditionsDelegate_Factory(promoConditionsMapper);
  }

  public static PromoConditionsDelegate newInstance(PromoConditionsMapper promoConditionsMapper) {
    return new PromoConditionsDelegate(promoConditionsMapper);
  }

  @Override
  public PromoConditionsDelegate get() {
    // The mapper is requested on each get(), so whether delegates share one mapper depends on how
    // that provider is bound.
    return newInstance(promoConditionsMapperProvider.get());
  }
}
