/*
 * Builds QuestionsSortViewModel instances for Dagger from four providers. get() hands the
 * Exchanger, Navigator and ResourceManager to the constructor through newInstance, then assigns
 * PresentationDependencies to the dependencyProvider field. create() only stores the providers,
 * and newInstance() calls the constructor alone.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion.sort;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class QuestionsSortViewModel_Factory implements Factory<QuestionsSortViewModel> {
  private final Provider<Exchanger> exchangerProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  /**
   * Not a constructor argument; its value is assigned to the field after construction.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  public QuestionsSortViewModel_Factory(Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.exchangerProvider = exchangerProvider;
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public QuestionsSortViewModel get() {
    // The three values go to the constructor in the order exchanger, nav, resManager, and each
    // provider is asked once per get() call.
    QuestionsSortViewModel instance = newInstance(exchangerProvider.get(), navProvider.get(), resManagerProvider.get());
    // Set after construction, so the field is still unset while the constructor runs.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static QuestionsSortViewModel_Factory create(Provider<Exchanger> exchangerProvider,
      Provider<Navigator> navProvider, Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new QuestionsSortViewModel_Factory(exchangerProvider, navProvider, resManagerProvider, dependencyProvider);
  }

  /**
   * Skips field injection, so callers that use this directly must set dependencyProvider
   * themselves.
   */
  public static QuestionsSortViewModel newInstance(Exchanger exchanger, Navigator nav,
      ResourceManager resManager) {
    return new QuestionsSortViewModel(exchanger, nav, resManager);
  }
}
