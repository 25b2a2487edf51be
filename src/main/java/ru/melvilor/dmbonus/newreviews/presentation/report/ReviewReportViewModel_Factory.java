/*
 * Builds ReviewReportViewModel instances for Dagger from six stored providers. Each get call asks
 * every provider for a value and passes five of them to the constructor through newInstance. It
 * then assigns the sixth to the view model's dependencyProvider field. The providers are kept from
 * construction and queried again on every get, so whether two view models share collaborators
 * depends on how each Provider is scoped. create and the public constructor build an identical
 * factory; newInstance constructs a view model without touching any provider.
 */
package ru.melvilor.dmbonus.newreviews.presentation.report;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.domain.review3.Reviews3Interactor;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class ReviewReportViewModel_Factory implements Factory<ReviewReportViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Reviews3Interactor> reviews3InteractorProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  /**
   * Used only for field injection after construction, never as a constructor argument.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  public ReviewReportViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navProvider, Provider<ResourceManager> resManagerProvider,
      Provider<Reviews3Interactor> reviews3InteractorProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.reviews3InteractorProvider = reviews3InteractorProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ReviewReportViewModel get() {
    // Constructor arguments are fetched in this fixed order: saved state handle, navigator,
    // resource manager, reviews interactor, exception handler delegate.
    ReviewReportViewModel instance = newInstance(savedStateHandleProvider.get(), navProvider.get(), resManagerProvider.get(), reviews3InteractorProvider.get(), generalExceptionHandlerDelegateProvider.get());
    // The field is assigned only after the constructor returns, so the view model's constructor
    // cannot see the value supplied here.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static ReviewReportViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<Reviews3Interactor> reviews3InteractorProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new ReviewReportViewModel_Factory(savedStateHandleProvider, navProvider, resManagerProvider, reviews3InteractorProvider, generalExceptionHandlerDelegateProvider, dependencyProvider);
  }

  /**
   * Leaves dependencyProvider unassigned; a caller using this directly must set it itself, as get
   * does or as ReviewReportViewModel_MembersInjector does.
   */
  public static ReviewReportViewModel newInstance(SavedStateHandle savedStateHandle, Navigator nav,
      ResourceManager resManager, Reviews3Interactor reviews3Interactor,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate) {
    return new ReviewReportViewModel(savedStateHandle, nav, resManager, reviews3Interactor, generalExceptionHandlerDelegate);
  }
}
