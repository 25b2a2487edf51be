/*
 * Builds GoodsListAddRecommendationsMapper objects from a GoodsListItemIsCardMapper provider and a
 * RecommendationsMapper provider taken from the basket API package. create() wraps the two
 * providers in a new factory, and get() resolves them and delegates to newInstance, which calls
 * the constructor.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basket.api.RecommendationsMapper;

public final class GoodsListAddRecommendationsMapper_Factory implements Factory<GoodsListAddRecommendationsMapper> {
  private final Provider<GoodsListItemIsCardMapper> goodsListItemIsCardMapperProvider;

  private final Provider<RecommendationsMapper> recommendationsMapperProvider;

  public GoodsListAddRecommendationsMapper_Factory(
      Provider<GoodsListItemIsCardMapper> goodsListItemIsCardMapperProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider) {
    this.goodsListItemIsCardMapperProvider = goodsListItemIsCardMapperProvider;
    this.recommendationsMapperProvider = recommendationsMapperProvider;
  }

  @Override
  public GoodsListAddRecommendationsMapper get() {
    // Each call asks both providers afresh and constructs a new mapper; this factory keeps no
    // result between calls.
    return newInstance(goodsListItemIsCardMapperProvider.get(), recommendationsMapperProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor; it returns a new factory on every call
   * rather than a shared one.
   */
  public static GoodsListAddRecommendationsMapper_Factory create(
      Provider<GoodsListItemIsCardMapper> goodsListItemIsCardMapperProvider,
      Provider<RecommendationsMapper> recommendationsMapperProvider) {
    return new GoodsListAddRecommendationsMapper_Factory(goodsListItemIsCardMapperProvider, recommendationsMapperProvider);
  }

  public static GoodsListAddRecommendationsMapper newInstance(
      GoodsListItemIsCardMapper goodsListItemIsCardMapper,
      RecommendationsMapper recommendationsMapper) {
    return new GoodsListAddRecommendationsMapper(goodsListItemIsCardMapper, recommendationsMapper);
  }
}
