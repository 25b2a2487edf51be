/*
 * Supplies GoodsListFillGapesMapper objects, each constructed with a GoodsListItemIsCardMapper
 * taken from the single stored provider at the moment get() runs.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsListFillGapesMapper_Factory implements Factory<GoodsListFillGapesMapper> {
  private final Provider<GoodsListItemIsCardMapper> goodsListItemIsCardMapperProvider;

  public GoodsListFillGapesMapper_Factory(
      Provider<GoodsListItemIsCardMapper> goodsListItemIsCardMapperProvider) {
    this.goodsListItemIsCardMapperProvider = goodsListItemIsCardMapperProvider;
  }

  @Override
  public GoodsListFillGapesMapper get() {
    // The card-check mapper is requested on every call, so whether several gap mappers share one
    // depends only on how that provider is bound.
    return newInstance(goodsListItemIsCardMapperProvider.get());
  }

  public static GoodsListFillGapesMapper_Factory create(
      Provider<GoodsListItemIsCardMapper> goodsListItemIsCardMapperProvider) {
    return new GoodsListFillGapesMapper_Factory(goodsListItemIsCardMapperProvider);
  }

  /**
   * Static, so the mapper can be built from a ready value without a factory.
   */
  public static GoodsListFillGapesMapper newInstance(
      GoodsListItemIsCardMapper goodsListItemIsCardMapper) {
    return new GoodsListFillGapesMapper(goodsListItemIsCardMapper);
  }
}
