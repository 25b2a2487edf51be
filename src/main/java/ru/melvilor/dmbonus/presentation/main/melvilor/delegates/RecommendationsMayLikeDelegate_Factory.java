/*
 * Builds RecommendationsMayLikeDelegate objects from GoodsDelegate, RecommendationsInteractor,
 * RecommendationsMapper and Analytics providers. The constructor stores the providers, get()
 * resolves them and newInstance calls the delegate constructor. Changing that constructor
 * therefore means updating the fields, the constructor, create, get and newInstance here together.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor.delegates;

import javax.inject.Provider;

import recommendations.RecommendationsInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;

public final class RecommendationsMayLikeDelegate_Factory implements Provider {
  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Keeps references only; no provider is queried until get() is called.
   */
  public RecommendationsMayLikeDelegate_Factory(Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<Analytics> analyticsProvider) {
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RecommendationsMayLikeDelegate get() {
    // Queries the providers left to right on every call and returns a new delegate each time;
    // nothing is cached between calls.
    return newInstance(goodsDelegateProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), analyticsProvider.get());
  }

  public static RecommendationsMayLikeDelegate_Factory create(
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<Analytics> analyticsProvider) {
    return new RecommendationsMayLikeDelegate_Factory(goodsDelegateProvider, recommendationsInteractorProvider, recommendationsMapperProvider, analyticsProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can build the delegate without any
   * providers. Arguments pass through unchecked, so nulls reach the delegate constructor.
   */
  public static RecommendationsMayLikeDelegate newInstance(GoodsDelegate goodsDelegate,
      RecommendationsInteractor recommendationsInteractor,
      RecommendationsMapper recommendationsMapper, Analytics analytics) {
    return new RecommendationsMayLikeDelegate(goodsDelegate, recommendationsInteractor, recommendationsMapper, analytics);
  }
}
