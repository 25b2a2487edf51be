/*
 * Builds ProductPagePriceMapper objects for dependency injection from ten providers. These are a
 * FeatureFlags source, five price mapper types, a ResourceManager, the deep discount interactor,
 * the basket status calculator and the auth state interactor. The create method stores the
 * providers in a new factory, newInstance calls the mapper constructor with resolved objects, and
 * get() resolves every provider and passes the results through newInstance. The provider fields
 * are set once in the constructor and then only read, and each get() call reads all of them.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductBoxPiecePersonalPriceMapper;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductBoxPiecePriceMapper;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductOnePieceDeepDiscountPriceMapper;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductOnePiecePersonalPriceMapper;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.price.ProductOnePiecePriceMapper;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * Implements Dagger's Factory contract, whose single get() method returns a ready
 * ProductPagePriceMapper.
 */
public final class ProductPagePriceMapper_Factory implements Factory<ProductPagePriceMapper> {
  /**
   * FeatureFlags comes first in every argument list of this class, matching the first parameter of
   * the mapper constructor.
   */
  private final Provider<FeatureFlags> featureProvider;

  private final Provider<ProductBoxPiecePriceMapper> productBoxPiecePriceMapperProvider;

  private final Provider<ProductOnePiecePriceMapper> productOnePiecePriceMapperProvider;

  private final Provider<ProductBoxPiecePersonalPriceMapper> productBoxPiecePersonalPriceMapperProvider;

  private final Provider<ProductOnePiecePersonalPriceMapper> productOnePiecePersonalPriceMapperProvider;

  /**
   * The five price mapper providers are a box piece mapper and a one piece mapper, a personal
   * variant of each, and one deep discount mapper for one piece; newInstance passes them as
   * arguments two to six.
   */
  private final Provider<ProductOnePieceDeepDiscountPriceMapper> productOnePieceDeepDiscountPriceMapperProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<DeepDiscountInteractor> deepDiscountInteractorProvider;

  /**
   * The field is typed as a GoodBasketStatusCalculator provider under the name
   * getBasketStatusInteractorProvider; its value feeds the ninth constructor argument.
   */
  private final Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  public ProductPagePriceMapper_Factory(
      Provider<FeatureFlags> featureProvider,
      Provider<ProductBoxPiecePriceMapper> productBoxPiecePriceMapperProvider,
      Provider<ProductOnePiecePriceMapper> productOnePiecePriceMapperProvider,
      Provider<ProductBoxPiecePersonalPriceMapper> productBoxPiecePersonalPriceMapperProvider,
      Provider<ProductOnePiecePersonalPriceMapper> productOnePiecePersonalPriceMapperProvider,
      Provider<ProductOnePieceDeepDiscountPriceMapper> productOnePieceDeepDiscountPriceMapperProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider) {
    // The constructor only assigns the providers; none is resolved or checked for null here, so a
    // missing dependency first surfaces when get() calls it.
    this.featureProvider = featureProvider;
    this.productBoxPiecePriceMapperProvider = productBoxPiecePriceMapperProvider;
    this.productOnePiecePriceMapperProvider = productOnePiecePriceMapperProvider;
    this.productBoxPiecePersonalPriceMapperProvider = productBoxPiecePersonalPriceMapperProvider;
    this.productOnePiecePersonalPriceMapperProvider = productOnePiecePersonalPriceMapperProvider;
    this.productOnePieceDeepDiscountPriceMapperProvider = productOnePieceDeepDiscountPriceMapperProvider;
    this.resManagerProvider = resManagerProvider;
    this.deepDiscountInteractorProvider = deepDiscountInteractorProvider;
    this.getBasketStatusInteractorProvider = getBasketStatusInteractorProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
  }

  /**
   * The parameters mirror the constructor one to one. Each type is distinct, so passing them out
   * of order fails to compile instead of silently swapping dependencies.
   */
  public static ProductPagePriceMapper_Factory create(
      Provider<FeatureFlags> featureProvider,
      Provider<ProductBoxPiecePriceMapper> productBoxPiecePriceMapperProvider,
      Provider<ProductOnePiecePriceMapper> productOnePiecePriceMapperProvider,
      Provider<ProductBoxPiecePersonalPriceMapper> productBoxPiecePersonalPriceMapperProvider,
      Provider<ProductOnePiecePersonalPriceMapper> productOnePiecePersonalPriceMapperProvider,
      Provider<ProductOnePieceDeepDiscountPriceMapper> productOnePieceDeepDiscountPriceMapperProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider) {
    return new ProductPagePriceMapper_Factory(featureProvider, productBoxPiecePriceMapperProvider, productOnePiecePriceMapperProvider, productBoxPiecePersonalPriceMapperProvider, productOnePiecePersonalPriceMapperProvider, productOnePieceDeepDiscountPriceMapperProvider, resManagerProvider, deepDiscountInteractorProvider, getBasketStatusInteractorProvider, authStateInteractorProvider);
  }

  /**
   * Lets a caller build the mapper directly from resolved dependencies, bypassing all providers;
   * it uses new, so every call yields a separate object.
   */
  public static ProductPagePriceMapper newInstance(FeatureFlags feature,
      ProductBoxPiecePriceMapper productBoxPiecePriceMapper,
      ProductOnePiecePriceMapper productOnePiecePriceMapper,
      ProductBoxPiecePersonalPriceMapper productBoxPiecePersonalPriceMapper,
      ProductOnePiecePersonalPriceMapper productOnePiecePersonalPriceMapper,
      ProductOnePieceDeepDiscountPriceMapper productOnePieceDeepDiscountPriceMapper,
      ResourceManager resManager, DeepDiscountInteractor deepDiscountInteractor,
      GoodBasketStatusCalculator getBasketStatusInteractor, AuthStateInteractor authStateInteractor) {
    return new ProductPagePriceMapper(feature, productBoxPiecePriceMapper, productOnePiecePriceMapper, productBoxPiecePersonalPriceMapper, productOnePiecePersonalPriceMapper, productOnePieceDeepDiscountPriceMapper, resManager, deepDiscountInteractor, getBasketStatusInteractor, authStateInteractor);
  }

  @Override
  public ProductPagePriceMapper get() {
    // Arguments are evaluated left to right, so the ten providers are asked in field order, from
    // FeatureFlags to AuthStateInteractor. If one throws, the later ones are never asked and no
    // mapper is built. Each successful call returns a new mapper, whatever the providers
    // themselves return.
    return newInstance(featureProvider.get(), productBoxPiecePriceMapperProvider.get(), productOnePiecePriceMapperProvider.get(), productBoxPiecePersonalPriceMapperProvider.get(), productOnePiecePersonalPriceMapperProvider.get(), productOnePieceDeepDiscountPriceMapperProvider.get(), resManagerProvider.get(), deepDiscountInteractorProvider.get(), getBasketStatusInteractorProvider.get(), authStateInteractorProvider.get());
  }
}
