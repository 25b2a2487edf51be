/*
 * Produces SpecialForYouRecommendationsDelegate objects from providers of a GoodsDelegate, a
 * recommendations interactor, a recommendations mapper and analytics. The constructor, or the
 * static create, stores the four providers. get() resolves them in order and passes the results to
 * newInstance, which constructs the delegate. Its shape matches the other recommendation
 * factories, and only the delegate type it produces differs.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor.delegates;

import javax.inject.Provider;

import recommendations.RecommendationsInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;

public final class SpecialForYouRecommendationsDelegate_Factory implements Provider {
  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the providers without checking them for null; a missing provider shows up only when
   * get() dereferences it.
   */
  public SpecialForYouRecommendationsDelegate_Factory(
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<Analytics> analyticsProvider) {
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SpecialForYouRecommendationsDelegate get() {
    // For example, three get() calls produce three separate delegates, and each call asks every
    // provider once.
    return newInstance(goodsDelegateProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), analyticsProvider.get());
  }

  public static SpecialForYouRecommendationsDelegate_Factory create(
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<Analytics> analyticsProvider) {
    return new SpecialForYouRecommendationsDelegate_Factory(goodsDelegateProvider, recommendationsInteractorProvider, recommendationsMapperProvider, analyticsProvider);
  }

  /**
   * Usable directly when the four dependencies are already resolved, bypassing the providers.
   */
  public static SpecialForYouRecommendationsDelegate newInstance(GoodsDelegate goodsDelegate,
      RecommendationsInteractor recommendationsInteractor,
      RecommendationsMapper recommendationsMapper, Analytics analytics) {
    return new SpecialForYouRecommendationsDelegate(goodsDelegate, recommendationsInteractor, recommendationsMapper, analytics);
  }
}
