/*
 * Builds a NameAndRatingBlockDelegate out of two other block delegates, a BrandLinksBlockDelegate
 * and a ReviewsBlockDelegate, each obtained from its own provider. get fetches both and passes
 * them to newInstance, which calls the constructor.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NameAndRatingBlockDelegate_Factory implements Factory<NameAndRatingBlockDelegate> {
  private final Provider<BrandLinksBlockDelegate> brandLinksBlockDelegateProvider;

  private final Provider<ReviewsBlockDelegate> reviewsBlockDelegateProvider;

  public NameAndRatingBlockDelegate_Factory(
      Provider<BrandLinksBlockDelegate> brandLinksBlockDelegateProvider,
      Provider<ReviewsBlockDelegate> reviewsBlockDelegateProvider) {
    this.brandLinksBlockDelegateProvider = brandLinksBlockDelegateProvider;
    this.reviewsBlockDelegateProvider = reviewsBlockDelegateProvider;
  }

  public static NameAndRatingBlockDelegate_Factory create(
      Provider<BrandLinksBlockDelegate> brandLinksBlockDelegateProvider,
      Provider<ReviewsBlockDelegate> reviewsBlockDelegateProvider) {
    return new NameAndRatingBlockDelegate_Factory(brandLinksBlockDelegateProvider, reviewsBlockDelegateProvider);
  }

  public static NameAndRatingBlockDelegate newInstance(
      BrandLinksBlockDelegate brandLinksBlockDelegate,
      ReviewsBlockDelegate reviewsBlockDelegate) {
    return new NameAndRatingBlockDelegate(brandLinksBlockDelegate, reviewsBlockDelegate);
  }

  @Override
  public NameAndRatingBlockDelegate get() {
    // The factory keeps no reference to the child delegates it passes on. Whether two parent
    // delegates share a brand links or reviews delegate depends only on how those providers are
    // scoped.
    return newInstance(brandLinksBlockDelegateProvider.get(), reviewsBlockDelegateProvider.get());
  }
}
