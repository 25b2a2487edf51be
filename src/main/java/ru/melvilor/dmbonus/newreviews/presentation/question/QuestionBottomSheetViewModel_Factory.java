/*
 * Builds QuestionBottomSheetViewModel instances on demand from eight providers. Seven supply
 * constructor arguments, and the eighth fills the dependencyProvider field once the object exists.
 * create only wraps the providers. get pulls one value from every provider on each call and
 * constructs through newInstance. The factory holds providers rather than their values, so each
 * get sees whatever the providers return at that moment.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.review3.Reviews3Interactor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class QuestionBottomSheetViewModel_Factory implements Factory<QuestionBottomSheetViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Reviews3Interactor> reviews3InteractorProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  /**
   * Kept apart from the other seven because its value is written into a field of the finished view
   * model, not passed to the constructor.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get runs.
   */
  public QuestionBottomSheetViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navProvider, Provider<Exchanger> exchangerProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<Reviews3Interactor> reviews3InteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.resManagerProvider = resManagerProvider;
    this.reviews3InteractorProvider = reviews3InteractorProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public QuestionBottomSheetViewModel get() {
    // Each of the seven providers is queried once per call, in constructor parameter order. A
    // provider that returns a new object each time gives every view model its own copy, while one
    // that returns the same object shares it across view models.
    QuestionBottomSheetViewModel instance = newInstance(savedStateHandleProvider.get(), navProvider.get(), exchangerProvider.get(), resManagerProvider.get(), reviews3InteractorProvider.get(), authStateInteractorProvider.get(), generalExceptionHandlerDelegateProvider.get());
    // Assigned only after the constructor has returned, so code inside the
    // QuestionBottomSheetViewModel constructor cannot rely on this factory having set
    // dependencyProvider yet.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor. No provider is called here.
   */
  public static QuestionBottomSheetViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider, Provider<ResourceManager> resManagerProvider,
      Provider<Reviews3Interactor> reviews3InteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new QuestionBottomSheetViewModel_Factory(savedStateHandleProvider, navProvider, exchangerProvider, resManagerProvider, reviews3InteractorProvider, authStateInteractorProvider, generalExceptionHandlerDelegateProvider, dependencyProvider);
  }

  /**
   * Performs the bare constructor call and leaves dependencyProvider unset by this method. Callers
   * that use it directly must assign that field themselves, as get does, or through
   * QuestionBottomSheetViewModel_MembersInjector.
   */
  public static QuestionBottomSheetViewModel newInstance(SavedStateHandle savedStateHandle,
      Navigator nav, Exchanger exchanger, ResourceManager resManager,
      Reviews3Interactor reviews3Interactor, AuthStateInteractor authStateInteractor,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate) {
    return new QuestionBottomSheetViewModel(savedStateHandle, nav, exchanger, resManager, reviews3Interactor, authStateInteractor, generalExceptionHandlerDelegate);
  }
}
