/*
 * Builds SuccessfullySentProductQuestionViewModel objects for Dagger. get reads the
 * SavedStateHandle, navigator and resource manager providers, in that order, and passes the values
 * to the constructor through newInstance. It then assigns dependencyProvider on the new object,
 * which takes four provider reads per call. Static create bundles the four providers into a
 * factory. Static newInstance performs construction alone, so the field stays unset when it is
 * called directly.
 */
package ru.melvilor.dmbonus.newreviews.presentation.successfullysentquestion;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class SuccessfullySentProductQuestionViewModel_Factory implements Factory<SuccessfullySentProductQuestionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  public SuccessfullySentProductQuestionViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider, Provider<PresentationDependencies> dependencyProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SuccessfullySentProductQuestionViewModel get() {
    // The SavedStateHandle comes from its provider like any other argument; this factory adds no
    // handling of its own for saved state.
    SuccessfullySentProductQuestionViewModel instance = newInstance(savedStateHandleProvider.get(), navProvider.get(), resManagerProvider.get());
    // The assignment follows construction, so nothing in the constructor may depend on
    // dependencyProvider being set.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static SuccessfullySentProductQuestionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider, Provider<PresentationDependencies> dependencyProvider) {
    return new SuccessfullySentProductQuestionViewModel_Factory(savedStateHandleProvider, navProvider, resManagerProvider, dependencyProvider);
  }

  /**
   * Parameter order here must match the ViewModel constructor: state handle first, then navigator,
   * then resource manager.
   */
  public static SuccessfullySentProductQuestionViewModel newInstance(SavedStateHandle stateHandle,
      Navigator nav, ResourceManager resManager) {
    return new SuccessfullySentProductQuestionViewModel(stateHandle, nav, resManager);
  }
}
