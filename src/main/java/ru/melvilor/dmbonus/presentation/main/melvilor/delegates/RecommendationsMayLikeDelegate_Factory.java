package ru.melvilor.dmbonus.presentation.main.melvilor.delegates;

import pw.a_2;

import recommendations.RecommendationsInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;

/**
 * Same dependency shape as RecommendationsDelegate_Factory, but it produces
 * RecommendationsMayLikeDelegate. Edits to one factory must be mirrored here only if that
 * delegate's constructor changes too.
 */
public final class RecommendationsMayLikeDelegate_Factory implements a_2 {
  private final a_2<GoodsDelegate> goodsDelegateProvider;

  private final a_2<RecommendationsInteractor> recommendationsInteractorProvider;

  private final a_2<RecommendationsMapper> recommendationsMapperProvider;

  private final a_2<Analytics> analyticsProvider;

  public RecommendationsMayLikeDelegate_Factory(a_2<GoodsDelegate> goodsDelegateProvider,
      a_2<RecommendationsInteractor> recommendationsInteractorProvider,
      a_2<RecommendationsMapper> recommendationsMapperProvider,
      a_2<Analytics> analyticsProvider) {
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RecommendationsMayLikeDelegate get() {
    // Every get() resolves all four providers afresh and returns a new delegate. Callers holding
    // the factory should not expect the same delegate back.
    return newInstance(goodsDelegateProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), analyticsProvider.get());
  }

  public static RecommendationsMayLikeDelegate_Factory create(
      a_2<GoodsDelegate> goodsDelegateProvider,
      a_2<RecommendationsInteractor> recommendationsInteractorProvider,
      a_2<RecommendationsMapper> recommendationsMapperProvider,
      a_2<Analytics> analyticsProvider) {
    return new RecommendationsMayLikeDelegate_Factory(goodsDelegateProvider, recommendationsInteractorProvider, recommendationsMapperProvider, analyticsProvider);
  }

  public static RecommendationsMayLikeDelegate newInstance(GoodsDelegate goodsDelegate,
      RecommendationsInteractor recommendationsInteractor,
      RecommendationsMapper recommendationsMapper, Analytics analytics) {
    // Order here must match the RecommendationsMayLikeDelegate constructor exactly.
    return new RecommendationsMayLikeDelegate(goodsDelegate, recommendationsInteractor, recommendationsMapper, analytics);
  }
}
