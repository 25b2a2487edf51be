/*
 * Builds GoodsToProductCartItemProductMapper instances for Dagger from two injected providers, one
 * for ProductCartItemCommonMapper and one for ProductCartItemPromoCodeMapper. The graph obtains
 * the factory through create. Each get call then asks both providers for a value and passes them,
 * common mapper first, to newInstance, which calls the constructor.
 */
package ru.melvilor.dmbonus.ui.gooditembasket.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsToProductCartItemProductMapper_Factory implements Factory<GoodsToProductCartItemProductMapper> {
  private final Provider<ProductCartItemCommonMapper> productCartItemCommonMapperProvider;

  private final Provider<ProductCartItemPromoCodeMapper> productCartItemPromoCodeMapperProvider;

  public GoodsToProductCartItemProductMapper_Factory(
      Provider<ProductCartItemCommonMapper> productCartItemCommonMapperProvider,
      Provider<ProductCartItemPromoCodeMapper> productCartItemPromoCodeMapperProvider) {
    this.productCartItemCommonMapperProvider = productCartItemCommonMapperProvider;
    this.productCartItemPromoCodeMapperProvider = productCartItemPromoCodeMapperProvider;
  }

  @Override
  public GoodsToProductCartItemProductMapper get() {
    // No instance is cached here, so every call builds a new mapper. Whether the two dependencies
    // are shared between mappers depends only on what their providers return.
    return newInstance(productCartItemCommonMapperProvider.get(), productCartItemPromoCodeMapperProvider.get());
  }

  public static GoodsToProductCartItemProductMapper_Factory create(
      Provider<ProductCartItemCommonMapper> productCartItemCommonMapperProvider,
      Provider<ProductCartItemPromoCodeMapper> productCartItemPromoCodeMapperProvider) {
    return new GoodsToProductCartItemProductMapper_Factory(productCartItemCommonMapperProvider, productCartItemPromoCodeMapperProvider);
  }

  public static GoodsToProductCartItemProductMapper newInstance(
      ProductCartItemCommonMapper productCartItemCommonMapper,
      ProductCartItemPromoCodeMapper productCartItemPromoCodeMapper) {
    return new GoodsToProductCartItemProductMapper(productCartItemCommonMapper, productCartItemPromoCodeMapper);
  }
}
