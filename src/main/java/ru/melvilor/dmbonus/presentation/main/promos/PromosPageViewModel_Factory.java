/*
 * Builds PromosPageViewModel objects from providers of a PromosDelegate, a DiscountsDelegate and a
 * MainListProgressMapper. Each get() calls the three providers in that order and passes the
 * results to newInstance, so every call returns a new view model.
 */
package ru.melvilor.dmbonus.presentation.main.promos;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.main.MainListProgressMapper;
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.PromosDelegate;
import ru.melvilor.dmbonus.presentation.main.promos.delegates.DiscountsDelegate;

public final class PromosPageViewModel_Factory implements Provider {
  private final Provider<PromosDelegate> promosDelegateProvider;

  private final Provider<DiscountsDelegate> discountsDelegateProvider;

  private final Provider<MainListProgressMapper> progressMapperProvider;

  public PromosPageViewModel_Factory(Provider<PromosDelegate> promosDelegateProvider,
      Provider<DiscountsDelegate> discountsDelegateProvider,
      Provider<MainListProgressMapper> progressMapperProvider) {
    this.promosDelegateProvider = promosDelegateProvider;
    this.discountsDelegateProvider = discountsDelegateProvider;
    this.progressMapperProvider = progressMapperProvider;
  }

  @Override
  public PromosPageViewModel get() {
    // No instance is kept here, so calling get() twice also asks each provider twice. Two view
    // models share a delegate only if its provider returns the same object.
    return newInstance(promosDelegateProvider.get(), discountsDelegateProvider.get(), progressMapperProvider.get());
  }

  public static PromosPageViewModel_Factory create(
      Provider<PromosDelegate> promosDelegateProvider,
      Provider<DiscountsDelegate> discountsDelegateProvider,
      Provider<MainListProgressMapper> progressMapperProvider) {
    return new PromosPageViewModel_Factory(promosDelegateProvider, discountsDelegateProvider, progressMapperProvider);
  }

  /**
   * Takes the three values in the view model constructor's order and adds nothing; it needs no
   * providers at all.
   */
  public static PromosPageViewModel newInstance(PromosDelegate promosDelegate,
      DiscountsDelegate discountsDelegate, MainListProgressMapper progressMapper) {
    return new PromosPageViewModel(promosDelegate, discountsDelegate, progressMapper);
  }
}
