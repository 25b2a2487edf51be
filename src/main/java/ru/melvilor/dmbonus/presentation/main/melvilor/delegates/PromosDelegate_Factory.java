/*
 * Assembles PromosDelegate objects from five providers: a promo repository, app preferences and
 * three promo mappers. The constructor only stores the providers; get() resolves each one and
 * hands the values to newInstance, which calls the delegate constructor in the same parameter
 * order.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor.delegates;

import javax.inject.Provider;

import promo.PromoRepository;

import ru.melvilor.dmbonus.preferences.AppPreferences;

import ru.melvilor.dmbonus.mapper.promo.AllPromoMapper;
import ru.melvilor.dmbonus.mapper.promo.FinishingPromoMapper;
import ru.melvilor.dmbonus.mapper.promo.PromoBannersMapper;

public final class PromosDelegate_Factory implements Provider {
  private final Provider<PromoRepository> promoRepositoryProvider;

  private final Provider<AppPreferences> dmPreferencesProvider;

  private final Provider<PromoBannersMapper> promoBannersMapperProvider;

  private final Provider<FinishingPromoMapper> finishingPromoMapperProvider;

  private final Provider<AllPromoMapper> allPromoMapperProvider;

  public PromosDelegate_Factory(Provider<PromoRepository> promoRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<PromoBannersMapper> promoBannersMapperProvider,
      Provider<FinishingPromoMapper> finishingPromoMapperProvider,
      Provider<AllPromoMapper> allPromoMapperProvider) {
    this.promoRepositoryProvider = promoRepositoryProvider;
    this.dmPreferencesProvider = dmPreferencesProvider;
    this.promoBannersMapperProvider = promoBannersMapperProvider;
    this.finishingPromoMapperProvider = finishingPromoMapperProvider;
    this.allPromoMapperProvider = allPromoMapperProvider;
  }

  @Override
  public PromosDelegate get() {
    // Providers are queried left to right, so one that throws partway leaves the later ones
    // unqueried and builds no delegate. Every successful call yields a new PromosDelegate.
    return newInstance(promoRepositoryProvider.get(), dmPreferencesProvider.get(), promoBannersMapperProvider.get(), finishingPromoMapperProvider.get(), allPromoMapperProvider.get());
  }

  /**
   * Equivalent to the public constructor; it returns a fresh factory each time rather than caching
   * one.
   */
  public static PromosDelegate_Factory create(Provider<PromoRepository> promoRepositoryProvider,
      Provider<AppPreferences> dmPreferencesProvider,
      Provider<PromoBannersMapper> promoBannersMapperProvider,
      Provider<FinishingPromoMapper> finishingPromoMapperProvider,
      Provider<AllPromoMapper> allPromoMapperProvider) {
    return new PromosDelegate_Factory(promoRepositoryProvider, dmPreferencesProvider, promoBannersMapperProvider, finishingPromoMapperProvider, allPromoMapperProvider);
  }

  /**
   * Static entry point that skips the providers entirely, for when the caller already holds all
   * five dependencies. It does no checks of its own before calling the constructor.
   */
  public static PromosDelegate newInstance(PromoRepository promoRepository,
      AppPreferences dmPreferences, PromoBannersMapper promoBannersMapper,
      FinishingPromoMapper finishingPromoMapper, AllPromoMapper allPromoMapper) {
    return new PromosDelegate(promoRepository, dmPreferences, promoBannersMapper, finishingPromoMapper, allPromoMapper);
  }
}
