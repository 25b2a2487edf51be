package ru.melvilor.dmbonus.presentation.main.melvilor.delegates;

import pw.a_2;

import promo.PromoRepository;

import preferences.DmPreferences;

import ru.melvilor.dmbonus.mapper.promo.AllPromoMapper;
import ru.melvilor.dmbonus.mapper.promo.FinishingPromoMapper;
import ru.melvilor.dmbonus.mapper.promo.PromoBannersMapper;

/**
 * Builds a PromosDelegate from five dependencies of five different types. Because the types all
 * differ, a reordered argument fails to compile rather than silently swapping values.
 */
public final class PromosDelegate_Factory implements a_2 {
  private final a_2<PromoRepository> promoRepositoryProvider;

  private final a_2<DmPreferences> dmPreferencesProvider;

  private final a_2<PromoBannersMapper> promoBannersMapperProvider;

  private final a_2<FinishingPromoMapper> finishingPromoMapperProvider;

  private final a_2<AllPromoMapper> allPromoMapperProvider;

  public PromosDelegate_Factory(a_2<PromoRepository> promoRepositoryProvider,
      a_2<DmPreferences> dmPreferencesProvider,
      a_2<PromoBannersMapper> promoBannersMapperProvider,
      a_2<FinishingPromoMapper> finishingPromoMapperProvider,
      a_2<AllPromoMapper> allPromoMapperProvider) {
    this.promoRepositoryProvider = promoRepositoryProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.promoBannersMapperProvider = promoBannersMapperProvider;
    this.finishingPromoMapperProvider = finishingPromoMapperProvider;
    this.allPromoMapperProvider = allPromoMapperProvider;
  }

  @Override
  public PromosDelegate get() {
    // Providers are called left to right. If one throws, the ones before it have already run and
    // no delegate is returned.
    return newInstance(promoRepositoryProvider.get(), dmPreferencesProvider.get(), promoBannersMapperProvider.get(), finishingPromoMapperProvider.get(), allPromoMapperProvider.get());
  }

  public static PromosDelegate_Factory create(a_2<PromoRepository> promoRepositoryProvider,
      a_2<DmPreferences> dmPreferencesProvider,
      a_2<PromoBannersMapper> promoBannersMapperProvider,
      a_2<FinishingPromoMapper> finishingPromoMapperProvider,
      a_2<AllPromoMapper> allPromoMapperProvider) {
    return new PromosDelegate_Factory(promoRepositoryProvider, dmPreferencesProvider, promoBannersMapperProvider, finishingPromoMapperProvider, allPromoMapperProvider);
  }

  /**
   * Argument order must follow the PromosDelegate constructor. Adding a dependency means changing
   * the constructor, create, newInstance and get() together.
   */
  public static PromosDelegate newInstance(PromoRepository promoRepository,
      DmPreferences dmPreferences, PromoBannersMapper promoBannersMapper,
      FinishingPromoMapper finishingPromoMapper, AllPromoMapper allPromoMapper) {
    return new PromosDelegate(promoRepository, dmPreferences, promoBannersMapper, finishingPromoMapper, allPromoMapper);
  }
}
