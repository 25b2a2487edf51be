/*
 * Builds DiscountsDelegate objects from providers of a BrandsRepository, a
 * TotalDiscountCountRepository and a MainDiscountsMapper. Each get() resolves the three providers
 * in that order and passes them to newInstance, yielding a new DiscountsDelegate per call. The
 * constructor and create() only store the providers.
 */
package ru.melvilor.dmbonus.presentation.main.promos.delegates;

import javax.inject.Provider;

import ru.melvilor.dmbonus.mapper.discounts.MainDiscountsMapper;

import ry.BrandsRepository;

import cz.TotalDiscountCountRepository;

public final class DiscountsDelegate_Factory implements Provider {
  /**
   * Holds the BrandsRepository provider; its value reaches DiscountsDelegate as the
   * popularBrandsRepository argument.
   */
  private final Provider<BrandsRepository> popularBrandsRepositoryProvider;

  private final Provider<TotalDiscountCountRepository> totalDiscountCountRepositoryProvider;

  private final Provider<MainDiscountsMapper> mapperProvider;

  public DiscountsDelegate_Factory(Provider<BrandsRepository> popularBrandsRepositoryProvider,
      Provider<TotalDiscountCountRepository> totalDiscountCountRepositoryProvider,
      Provider<MainDiscountsMapper> mapperProvider) {
    this.popularBrandsRepositoryProvider = popularBrandsRepositoryProvider;
    this.totalDiscountCountRepositoryProvider = totalDiscountCountRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public DiscountsDelegate get() {
    // A provider that throws aborts creation, and the providers after it in the argument list are
    // not called.
    return newInstance(popularBrandsRepositoryProvider.get(), totalDiscountCountRepositoryProvider.get(), mapperProvider.get());
  }

  public static DiscountsDelegate_Factory create(
      Provider<BrandsRepository> popularBrandsRepositoryProvider,
      Provider<TotalDiscountCountRepository> totalDiscountCountRepositoryProvider,
      Provider<MainDiscountsMapper> mapperProvider) {
    return new DiscountsDelegate_Factory(popularBrandsRepositoryProvider, totalDiscountCountRepositoryProvider, mapperProvider);
  }

  /**
   * Passes the three values straight to the DiscountsDelegate constructor in the same order, with
   * no providers involved.
   */
  public static DiscountsDelegate newInstance(BrandsRepository popularBrandsRepository,
      TotalDiscountCountRepository totalDiscountCountRepository, MainDiscountsMapper mapper) {
    return new DiscountsDelegate(popularBrandsRepository, totalDiscountCountRepository, mapper);
  }
}
