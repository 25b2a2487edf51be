/*
 * Builds SortSelectionViewModel instances. get passes the values of four providers to the
 * constructor and then sets dependencyProvider on the new object. That field is therefore still
 * unset while the constructor runs and is filled only afterwards.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.featureflags.FeatureFlags;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class SortSelectionViewModel_Factory implements Factory<SortSelectionViewModel> {
  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<FeatureFlags> featureProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  public SortSelectionViewModel_Factory(Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<FeatureFlags> featureProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.featureProvider = featureProvider;
    this.resManagerProvider = resManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Each call resolves every provider again and returns a new ViewModel; nothing is cached here.
   */
  @Override
  public SortSelectionViewModel get() {
    SortSelectionViewModel instance = newInstance(exchangerProvider.get(), navProvider.get(), featureProvider.get(), resManagerProvider.get());
    // Assigned after construction, writing the same field that
    // SortSelectionViewModel_MembersInjector sets from the same kind of provider.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static SortSelectionViewModel_Factory create(Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<FeatureFlags> featureProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new SortSelectionViewModel_Factory(exchangerProvider, navProvider, featureProvider, resManagerProvider, dependencyProvider);
  }

  /**
   * Runs only the constructor, so a ViewModel made this way has no dependencyProvider until
   * something sets it.
   */
  public static SortSelectionViewModel newInstance(Exchanger exchanger, Navigator nav,
      FeatureFlags feature, ResourceManager resManager) {
    return new SortSelectionViewModel(exchanger, nav, feature, resManager);
  }
}
