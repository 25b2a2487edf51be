package ru.melvilor.dmbonus.presentation.main.promos;

import pw.a_2;

import ru.melvilor.dmbonus.mapper.main.MainListProgressMapper;
import ru.melvilor.dmbonus.presentation.main.melvilor.delegates.PromosDelegate;
import ru.melvilor.dmbonus.presentation.main.promos.delegates.DiscountsDelegate;

/**
 * Builds PromosPageViewModel from two delegates and a progress mapper.
 */
public final class PromosPageViewModel_Factory implements a_2 {
  private final a_2<PromosDelegate> promosDelegateProvider;

  private final a_2<DiscountsDelegate> discountsDelegateProvider;

  private final a_2<MainListProgressMapper> progressMapperProvider;

  public PromosPageViewModel_Factory(a_2<PromosDelegate> promosDelegateProvider,
      a_2<DiscountsDelegate> discountsDelegateProvider,
      a_2<MainListProgressMapper> progressMapperProvider) {
    this.promosDelegateProvider = promosDelegateProvider;
    this.discountsDelegateProvider = discountsDelegateProvider;
    this.progressMapperProvider = progressMapperProvider;
  }

  /**
   * Each call queries all three providers in order and returns a new view model. A caller that
   * needs one shared instance has to keep the result.
   */
  @Override
  public PromosPageViewModel get() {
    return newInstance(promosDelegateProvider.get(), discountsDelegateProvider.get(), progressMapperProvider.get());
  }

  public static PromosPageViewModel_Factory create(
      a_2<PromosDelegate> promosDelegateProvider,
      a_2<DiscountsDelegate> discountsDelegateProvider,
      a_2<MainListProgressMapper> progressMapperProvider) {
    return new PromosPageViewModel_Factory(promosDelegateProvider, discountsDelegateProvider, progressMapperProvider);
  }

  /**
   * Builds the view model from ready instances without going through providers.
   */
  public static PromosPageViewModel newInstance(PromosDelegate promosDelegate,
      DiscountsDelegate discountsDelegate, MainListProgressMapper progressMapper) {
    return new PromosPageViewModel(promosDelegate, discountsDelegate, progressMapper);
  }
}
