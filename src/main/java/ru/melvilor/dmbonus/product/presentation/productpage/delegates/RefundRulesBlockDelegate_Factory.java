/*
 * Creates RefundRulesBlockDelegate objects for Dagger from five dependency providers. The
 * constructor, or create, stores the providers. Each get call then takes one instance from every
 * provider and passes them to newInstance, which calls the delegate's constructor. Nothing is
 * cached here, so every get returns a new delegate. Whether its dependencies are shared depends on
 * how their own providers are scoped.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class RefundRulesBlockDelegate_Factory implements Factory<RefundRulesBlockDelegate> {
  private final Provider<ProductCardInteractor> productCardInteractorProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<BuildConfigProvider> buildConfigProvider;

  /**
   * The providers are stored without null checks, so a null provider only fails later, with a
   * NullPointerException inside get.
   */
  public RefundRulesBlockDelegate_Factory(
      Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Navigator> navProvider,
      Provider<BuildConfigProvider> buildConfigProvider) {
    this.productCardInteractorProvider = productCardInteractorProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.resManagerProvider = resManagerProvider;
    this.navProvider = navProvider;
    this.buildConfigProvider = buildConfigProvider;
  }

  public static RefundRulesBlockDelegate_Factory create(
      Provider<ProductCardInteractor> productCardInteractor,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegate,
      Provider<ResourceManager> resManager, Provider<Navigator> nav,
      Provider<BuildConfigProvider> buildConfigProvider) {
    return new RefundRulesBlockDelegate_Factory(productCardInteractor, generalExceptionHandlerDelegate, resManager, nav, buildConfigProvider);
  }

  /**
   * The arguments reach the constructor by position, so this parameter order must match
   * RefundRulesBlockDelegate's constructor. Callers that already hold the dependencies can build a
   * delegate here without any providers.
   */
  public static RefundRulesBlockDelegate newInstance(ProductCardInteractor productCardInteractor,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate,
      ResourceManager resManager, Navigator nav, BuildConfigProvider buildConfigProvider) {
    return new RefundRulesBlockDelegate(productCardInteractor, generalExceptionHandlerDelegate, resManager, nav, buildConfigProvider);
  }

  @Override
  public RefundRulesBlockDelegate get() {
    return newInstance(productCardInteractorProvider.get(), generalExceptionHandlerDelegateProvider.get(), resManagerProvider.get(), navProvider.get(), buildConfigProvider.get());
  }
}
