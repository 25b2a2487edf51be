/*
 * Supplies PromoConditionsDelegate instances. Each is built from the promo-conditions mapper,
 * resolved from the single provider when get() is called. create stores the provider without
 * resolving it, and newInstance performs the construction and can also be called directly with a
 * mapper.
 */
package ru.melvilor.dmbonus.presentation.goodslist.delegates;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.goods.PromoConditionsMapper;

public final class PromoConditionsDelegate_Factory implements Provider {
  private final Provider<PromoConditionsMapper> promoConditionsMapperProvider;

  public PromoConditionsDelegate_Factory(
      Provider<PromoConditionsMapper> promoConditionsMapperProvider) {
    this.promoConditionsMapperProvider = promoConditionsMapperProvider;
  }

  @Override
  public PromoConditionsDelegate get() {
    // The mapper is resolved on each call, not held by the factory.
    return newInstance(promoConditionsMapperProvider.get());
  }

  public static PromoConditionsDelegate_Factory create(
      Provider<PromoConditionsMapper> promoConditionsMapperProvider) {
    return new PromoConditionsDelegate_Factory(promoConditionsMapperProvider);
  }

  public static PromoConditionsDelegate newInstance(PromoConditionsMapper promoConditionsMapper) {
    return new PromoConditionsDelegate(promoConditionsMapper);
  }
}
