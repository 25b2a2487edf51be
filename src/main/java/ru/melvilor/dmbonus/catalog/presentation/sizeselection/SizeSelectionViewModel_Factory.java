/*
 * Builds SizeSelectionViewModel instances for Dagger from ten providers. get() resolves nine of
 * them, including a SavedStateHandle, and passes them to the constructor through newInstance. It
 * then assigns PresentationDependencies to the dependencyProvider field, matching what
 * SizeSelectionViewModel_MembersInjector does. create() and the constructor only store providers,
 * so nothing is resolved before get().
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListSizeSelectionMapper;
import ru.melvilor.dmbonus.domain.productnotification.GetStatusProductNotificationInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate;
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * The factory holds providers, not values, so one factory can build many view models, each from
 * fresh provider calls.
 */
public final class SizeSelectionViewModel_Factory implements Factory<SizeSelectionViewModel> {
  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<GoodsDelegate> goodsDelegateProvider;

  private final Provider<GoodsListSizeSelectionMapper> sizesMapperProvider;

  private final Provider<ProductDelegateParamsMapper> productDelegateModelMapperProvider;

  private final Provider<GetStatusProductNotificationInteractor> getStatusProductNotificationInteractorProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<ResourceManager> resManagerProvider;

  /**
   * The SavedStateHandle comes from a provider and is passed straight to the constructor, so each
   * view model gets whatever handle the provider returns at get() time.
   */
  private final Provider<SavedStateHandle> stateHandleProvider;

  /**
   * This provider is excluded from newInstance and used only for field injection in get().
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * The parameter order here must line up with create() and with the fields each value is stored
   * in.
   */
  public SizeSelectionViewModel_Factory(Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<GoodsListSizeSelectionMapper> sizesMapperProvider,
      Provider<ProductDelegateParamsMapper> productDelegateModelMapperProvider,
      Provider<GetStatusProductNotificationInteractor> getStatusProductNotificationInteractorProvider,
      Provider<FeatureFlags> featureProvider, Provider<ResourceManager> resManagerProvider,
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.goodsDelegateProvider = goodsDelegateProvider;
    this.sizesMapperProvider = sizesMapperProvider;
    this.productDelegateModelMapperProvider = productDelegateModelMapperProvider;
    this.getStatusProductNotificationInteractorProvider = getStatusProductNotificationInteractorProvider;
    this.featureProvider = featureProvider;
    this.resManagerProvider = resManagerProvider;
    this.stateHandleProvider = stateHandleProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Every provider is called on every get(), so sharing of instances between view models depends
   * on how each provider is bound.
   */
  @Override
  public SizeSelectionViewModel get() {
    // The nine values follow the constructor's positional order from exchanger to stateHandle, and
    // none of them is checked for null here.
    SizeSelectionViewModel instance = newInstance(exchangerProvider.get(), navProvider.get(), goodsDelegateProvider.get(), sizesMapperProvider.get(), productDelegateModelMapperProvider.get(), getStatusProductNotificationInteractorProvider.get(), featureProvider.get(), resManagerProvider.get(), stateHandleProvider.get());
    // The assignment comes after construction, so the constructor runs before dependencyProvider
    // is set.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * This static entry point just forwards to the constructor, and all ten providers stay
   * unresolved.
   */
  public static SizeSelectionViewModel_Factory create(Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<GoodsDelegate> goodsDelegateProvider,
      Provider<GoodsListSizeSelectionMapper> sizesMapperProvider,
      Provider<ProductDelegateParamsMapper> productDelegateModelMapperProvider,
      Provider<GetStatusProductNotificationInteractor> getStatusProductNotificationInteractorProvider,
      Provider<FeatureFlags> featureProvider, Provider<ResourceManager> resManagerProvider,
      Provider<SavedStateHandle> stateHandleProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new SizeSelectionViewModel_Factory(exchangerProvider, navProvider, goodsDelegateProvider, sizesMapperProvider, productDelegateModelMapperProvider, getStatusProductNotificationInteractorProvider, featureProvider, resManagerProvider, stateHandleProvider, dependencyProvider);
  }

  /**
   * A view model built only through this method lacks dependencyProvider until it is assigned
   * elsewhere, for example by SizeSelectionViewModel_MembersInjector.
   */
  public static SizeSelectionViewModel newInstance(Exchanger exchanger, Navigator nav,
      GoodsDelegate goodsDelegate, GoodsListSizeSelectionMapper sizesMapper,
      ProductDelegateParamsMapper productDelegateModelMapper,
      GetStatusProductNotificationInteractor getStatusProductNotificationInteractor,
      FeatureFlags feature, ResourceManager resManager, SavedStateHandle stateHandle) {
    return new SizeSelectionViewModel(exchanger, nav, goodsDelegate, sizesMapper, productDelegateModelMapper, getStatusProductNotificationInteractor, feature, resManager, stateHandle);
  }
}
