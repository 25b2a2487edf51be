/*
 * Builds CriteriaBottomSheetViewModel instances: each get() pulls a value from every provider,
 * passes navigation, resources and exchanger to the constructor, then assigns the
 * DependencyProvider to the instance's field. create wraps ready providers in a factory, while
 * newInstance builds the view model directly and leaves dependencyProvider unset.
 */
package ru.melvilor.dmbonus.newreviews.presentation.criteria;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.DependencyProvider;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigation;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class CriteriaBottomSheetViewModel_Factory implements Factory<CriteriaBottomSheetViewModel> {
  /**
   * Providers are held instead of values, so each get() asks them again; whether that yields a new
   * or a shared object is up to each provider.
   */
  private final Provider<Navigation> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<DependencyProvider> dependencyProvider;

  public CriteriaBottomSheetViewModel_Factory(Provider<Navigation> navProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Exchanger> exchangerProvider,
      Provider<DependencyProvider> dependencyProvider) {
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.exchangerProvider = exchangerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CriteriaBottomSheetViewModel get() {
    // The field can only be set once an instance exists, so construction comes first; this is the
    // same assignment CriteriaBottomSheetViewModel_MembersInjector performs.
    CriteriaBottomSheetViewModel instance = newInstance(navProvider.get(), resManagerProvider.get(), exchangerProvider.get());
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static CriteriaBottomSheetViewModel_Factory create(Provider<Navigation> navProvider,
      Provider<ResourceManager> resManagerProvider, Provider<Exchanger> exchangerProvider,
      Provider<DependencyProvider> dependencyProvider) {
    return new CriteriaBottomSheetViewModel_Factory(navProvider, resManagerProvider, exchangerProvider, dependencyProvider);
  }

  public static CriteriaBottomSheetViewModel newInstance(Navigation nav, ResourceManager resManager,
      Exchanger exchanger) {
    return new CriteriaBottomSheetViewModel(nav, resManager, exchanger);
  }
}
