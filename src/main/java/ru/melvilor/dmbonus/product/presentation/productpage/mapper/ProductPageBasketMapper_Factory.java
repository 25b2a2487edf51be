/*
 * Builds ProductPageBasketMapper objects for dependency injection by holding one Provider for each
 * of the five constructor arguments and resolving all of them each time get() runs. The static
 * create method wraps a set of providers in a new factory, newInstance calls the mapper
 * constructor with objects that are already resolved, and get() joins the two by pulling each
 * dependency and handing it to newInstance. The provider fields are set once in the constructor
 * and read by every later get() call; the factory holds no other state.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor;
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.ProductBoxPieceBasketMapper;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.ProductDeepDiscountBasketMapper;
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.basket.ProductOnePieceBasketMapper;

/**
 * Implements Dagger's Factory contract, whose single get() method hands the injection graph a
 * ready ProductPageBasketMapper.
 */
public final class ProductPageBasketMapper_Factory implements Factory<ProductPageBasketMapper> {
  private final Provider<ProductBoxPieceBasketMapper> productBoxPieceBasketMapperProvider;

  private final Provider<ProductOnePieceBasketMapper> productOnePieceBasketMapperProvider;

  private final Provider<ProductDeepDiscountBasketMapper> productDeepDiscountBasketMapperProvider;

  private final Provider<DeepDiscountInteractor> deepDiscountInteractorProvider;

  /**
   * The field is typed as a GoodBasketStatusCalculator provider under the name
   * getBasketStatusInteractorProvider; its value becomes the fifth mapper argument.
   */
  private final Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider;

  public ProductPageBasketMapper_Factory(
      Provider<ProductBoxPieceBasketMapper> productBoxPieceBasketMapperProvider,
      Provider<ProductOnePieceBasketMapper> productOnePieceBasketMapperProvider,
      Provider<ProductDeepDiscountBasketMapper> productDeepDiscountBasketMapperProvider,
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider) {
    // The constructor only assigns the providers and checks none of them for null, so a null
    // provider shows up as a NullPointerException only when get() later calls it.
    this.productBoxPieceBasketMapperProvider = productBoxPieceBasketMapperProvider;
    this.productOnePieceBasketMapperProvider = productOnePieceBasketMapperProvider;
    this.productDeepDiscountBasketMapperProvider = productDeepDiscountBasketMapperProvider;
    this.deepDiscountInteractorProvider = deepDiscountInteractorProvider;
    this.getBasketStatusInteractorProvider = getBasketStatusInteractorProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and only forwards them; each position
   * has a distinct Provider type, so passing them out of order fails to compile rather than wiring
   * the wrong dependency.
   */
  public static ProductPageBasketMapper_Factory create(
      Provider<ProductBoxPieceBasketMapper> productBoxPieceBasketMapperProvider,
      Provider<ProductOnePieceBasketMapper> productOnePieceBasketMapperProvider,
      Provider<ProductDeepDiscountBasketMapper> productDeepDiscountBasketMapperProvider,
      Provider<DeepDiscountInteractor> deepDiscountInteractorProvider,
      Provider<GoodBasketStatusCalculator> getBasketStatusInteractorProvider) {
    return new ProductPageBasketMapper_Factory(productBoxPieceBasketMapperProvider, productOnePieceBasketMapperProvider, productDeepDiscountBasketMapperProvider, deepDiscountInteractorProvider, getBasketStatusInteractorProvider);
  }

  /**
   * Builds the mapper from resolved objects without touching any provider, and uses new, so every
   * call yields a separate instance.
   */
  public static ProductPageBasketMapper newInstance(
      ProductBoxPieceBasketMapper productBoxPieceBasketMapper,
      ProductOnePieceBasketMapper productOnePieceBasketMapper,
      ProductDeepDiscountBasketMapper productDeepDiscountBasketMapper,
      DeepDiscountInteractor deepDiscountInteractor,
      GoodBasketStatusCalculator getBasketStatusInteractor) {
    return new ProductPageBasketMapper(productBoxPieceBasketMapper, productOnePieceBasketMapper, productDeepDiscountBasketMapper, deepDiscountInteractor, getBasketStatusInteractor);
  }

  @Override
  public ProductPageBasketMapper get() {
    // Java evaluates arguments left to right, so the providers are asked in field order: box piece
    // mapper, one piece mapper, deep discount mapper, deep discount interactor, then the basket
    // status calculator. If one of them throws, the later ones are not asked and no mapper is
    // built.
    return newInstance(productBoxPieceBasketMapperProvider.get(), productOnePieceBasketMapperProvider.get(), productDeepDiscountBasketMapperProvider.get(), deepDiscountInteractorProvider.get(), getBasketStatusInteractorProvider.get());
  }
}
