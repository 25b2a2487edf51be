/*
 * Creates RecommendationsDelegate objects from four providers: a GoodsDelegate, a recommendations
 * interactor, a recommendations mapper and analytics. get() resolves the providers stored by the
 * constructor and forwards the values to newInstance, which calls the delegate constructor. The
 * may-like and special-for-you factories beside it take the same four inputs in the same order.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor.delegates;

import javax.inject.Provider;

import recommendations.RecommendationsInteractor;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper;
import ru.melvilor.dmbonus.presentation.GoodsDelegate;

public final class RecommendationsDelegate_Factory implements Provider {
  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<RecommendationsInteractor> recommendationsInteractorProvider;

  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  private final Provider<Analytics> analyticsProvider;

  public RecommendationsDelegate_Factory(Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<Analytics> analyticsProvider) {
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.recommendationsInteractorProvider = recommendationsInteractorProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public RecommendationsDelegate get() {
    // GoodsDelegate is itself taken from a provider here, so whether the new
    // RecommendationsDelegate shares it with other consumers depends on how that provider supplies
    // it.
    return newInstance(goodsDelegateProvider.get(), recommendationsInteractorProvider.get(), recommendationsMapperProvider.get(), analyticsProvider.get());
  }

  /**
   * Static factory that mirrors the constructor one-to-one; nothing is cached.
   */
  public static RecommendationsDelegate_Factory create(
      Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<RecommendationsInteractor> recommendationsInteractorProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider,
      Provider<Analytics> analyticsProvider) {
    return new RecommendationsDelegate_Factory(goodsDelegateProvider, recommendationsInteractorProvider, recommendationsMapperProvider, analyticsProvider);
  }

  public static RecommendationsDelegate newInstance(GoodsDelegate goodsDelegate,
      RecommendationsInteractor recommendationsInteractor,
      RecommendationsMapper recommendationsMapper, Analytics analytics) {
    return new RecommendationsDelegate(goodsDelegate, recommendationsInteractor, recommendationsMapper, analytics);
  }
}
