/*
 * Builds GoodsListGoodItemsStateMapper objects, the mapper here with the widest set of inputs:
 * eleven services ranging from feature flags to catalog promocodes. The constructor and create()
 * store eleven providers without calling them. Each get() resolves all eleven in field order and
 * hands them to newInstance, which passes them unchanged to the mapper's constructor. The mapper
 * produced here is one of GoodsListAddGoodsMapper's inputs.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor;
import ru.melvilor.dmbonus.domain.favorites.FavoritesChecker;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper;
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper;
import ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper;
import ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper;

public final class GoodsListGoodItemsStateMapper_Factory implements Factory<GoodsListGoodItemsStateMapper> {
  /**
   * The FeatureFlags provider, resolved first in get().
   */
  private final Provider<FeatureFlags> featureProvider;

  private final Provider<DeepDiscountInteractor> deepDiscountInteractorProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  /**
   * Supplies the same GoodsListDeliveryHintMapper type that GoodsListAddGoodsMapper also takes.
   * Whether both receive one instance depends on the providers wired in.
   */
  private final Provider<GoodsListDeliveryHintMapper> goodsListDeliveryHintMapperProvider;

  private final Provider<GoodItemMapper> goodItemMapperProvider;

  /**
   * Holds a FavoritesChecker provider, passed as the sixth constructor argument.
   */
  private final Provider<FavoritesChecker> getIsFavoriteInteractorProvider;

  private final Provider<WidgetLabelsMapper> widgetLabelsMapperProvider;

  private final Provider<MinOrderQuantityInteractor> minOrderQuantityInteractorProvider;

  /**
   * Holds a GoodBasketStatusCalculator provider, passed as the ninth constructor argument. The
   * field name and its type differ, so when editing, match positions by type.
   */
  private final Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider;

  /**
   * Provides the ProductDelegateParamsMapper from the product delegate API package, passed as the
   * tenth argument.
   */
  private final Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider;

  private final Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider;

  /**
   * The order of these assignments has no effect on behaviour; only the argument order in get()
   * and newInstance must match the mapper's constructor. The providers are not null-checked here.
   */
  public GoodsListGoodItemsStateMapper_Factory(Provider<FeatureFlags> featureProvider,
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<GoodsListDeliveryHintMapper> goodsListDeliveryHintMapperProvider,
      Provider<GoodItemMapper> goodItemMapperProvider,
      Provider<FavoritesChecker> getIsFavoriteInteractorProvider,
      Provider<WidgetLabelsMapper> widgetLabelsMapperProvider,
      Provider<MinOrderQuantityInteractor> minOrderQuantityInteractorProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider) {
    this.featureProvider = featureProvider;
    this.deepDiscountInteractorProvider = deepDiscountInteractorProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.goodsListDeliveryHintMapperProvider = goodsListDeliveryHintMapperProvider;
    this.goodItemMapperProvider = goodItemMapperProvider;
    this.getIsFavoriteInteractorProvider = getIsFavoriteInteractorProvider;
    this.widgetLabelsMapperProvider = widgetLabelsMapperProvider;
    this.minOrderQuantityInteractorProvider = minOrderQuantityInteractorProvider;
    this.getBasketStatusInteractorProvider = getBasketStatusInteractorProvider;
    this.productDelegateParamsMapperProvider = productDelegateParamsMapperProvider;
    this.catalogPromocodesInteractorProvider = catalogPromocodesInteractorProvider;
  }

  @Override
  public GoodsListGoodItemsStateMapper get() {
    // All eleven dependencies are resolved before the mapper exists, left to right from
    // FeatureFlags to CatalogPromocodesInteractor. If, say, the fifth provider (GoodItemMapper)
    // throws, the four values already obtained go unused and no mapper is returned.
    return newInstance(featureProvider.get(), deepDiscountInteractorProvider.get(), authStateInteractorProvider.get(), goodsListDeliveryHintMapperProvider.get(), goodItemMapperProvider.get(), getIsFavoriteInteractorProvider.get(), widgetLabelsMapperProvider.get(), minOrderQuantityInteractorProvider.get(), getBasketStatusInteractorProvider.get(), productDelegateParamsMapperProvider.get(), catalogPromocodesInteractorProvider.get());
  }

  /**
   * A static entry point with the same eleven parameters as the constructor. It returns a new
   * factory on every call and stores the providers exactly as given.
   */
  public static GoodsListGoodItemsStateMapper_Factory create(Provider<FeatureFlags> featureProvider,
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<GoodsListDeliveryHintMapper> goodsListDeliveryHintMapperProvider,
      Provider<GoodItemMapper> goodItemMapperProvider,
      Provider<FavoritesChecker> getIsFavoriteInteractorProvider,
      Provider<WidgetLabelsMapper> widgetLabelsMapperProvider,
      Provider<MinOrderQuantityInteractor> minOrderQuantityInteractorProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider,
      Provider<ProductDelegateParamsMapper> productDelegateParamsMapperProvider,
      Provider<CatalogPromocodesInteractor> catalogPromocodesInteractorProvider) {
    return new GoodsListGoodItemsStateMapper_Factory(featureProvider, deepDiscountInteractorProvider, authStateInteractorProvider, goodsListDeliveryHintMapperProvider, goodItemMapperProvider, getIsFavoriteInteractorProvider, widgetLabelsMapperProvider, minOrderQuantityInteractorProvider, getBasketStatusInteractorProvider, productDelegateParamsMapperProvider, catalogPromocodesInteractorProvider);
  }

  /**
   * Lets callers that already hold the eleven objects build the mapper without providers. The
   * arguments keep the constructor's order, so adding a dependency to the mapper means updating
   * this method, get(), create(), the constructor and a new field together.
   */
  public static GoodsListGoodItemsStateMapper newInstance(FeatureFlags feature,
      DeepDiscountInteractor deepDiscountInteractor, AuthStateInteractor authStateInteractor,
      GoodsListDeliveryHintMapper goodsListDeliveryHintMapper, GoodItemMapper goodItemMapper,
      FavoritesChecker getIsFavoriteInteractor, WidgetLabelsMapper widgetLabelsMapper,
      MinOrderQuantityInteractor minOrderQuantityInteractor,
      GoodBasketStatusCalculator getBasketStatusInteractor,
      ProductDelegateParamsMapper productDelegateParamsMapper,
      CatalogPromocodesInteractor catalogPromocodesInteractor) {
    return new GoodsListGoodItemsStateMapper(feature, deepDiscountInteractor, authStateInteractor, goodsListDeliveryHintMapper, goodItemMapper, getIsFavoriteInteractor, widgetLabelsMapper, minOrderQuantityInteractor, getBasketStatusInteractor, productDelegateParamsMapper, catalogPromocodesInteractor);
  }
}
