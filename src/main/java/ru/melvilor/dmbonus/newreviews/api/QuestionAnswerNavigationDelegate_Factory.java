/*
 * Dagger factory that constructs a new QuestionAnswerNavigationDelegate each time get() is called,
 * from five dependencies held as providers. Each provider is resolved only inside get(), not at
 * construction, so the factory can be wired before its dependencies exist. Every get() then sees
 * whatever those providers return at that moment. create() is the static entry point for wiring,
 * and newInstance() is the plain constructor call that get() delegates to.
 */
package ru.melvilor.dmbonus.newreviews.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.review3.Reviews3Interactor;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class QuestionAnswerNavigationDelegate_Factory implements Factory<QuestionAnswerNavigationDelegate> {
  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Reviews3Interactor> reviews3InteractorProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<GeneralExceptionHandlerDelegate> exceptionHandlerDelegateProvider;

  public QuestionAnswerNavigationDelegate_Factory(Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<Reviews3Interactor> reviews3InteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<GeneralExceptionHandlerDelegate> exceptionHandlerDelegateProvider) {
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.reviews3InteractorProvider = reviews3InteractorProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.exceptionHandlerDelegateProvider = exceptionHandlerDelegateProvider;
  }

  @Override
  public QuestionAnswerNavigationDelegate get() {
    // Providers are read in constructor order: navigator, resources, Reviews3 interactor, auth
    // state interactor, exception handler. Any reordering must still match the delegate
    // constructor's parameter list.
    return newInstance(navProvider.get(), resManagerProvider.get(), reviews3InteractorProvider.get(), authStateInteractorProvider.get(), exceptionHandlerDelegateProvider.get());
  }

  public static QuestionAnswerNavigationDelegate_Factory create(Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<Reviews3Interactor> reviews3InteractorProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<GeneralExceptionHandlerDelegate> exceptionHandlerDelegateProvider) {
    return new QuestionAnswerNavigationDelegate_Factory(navProvider, resManagerProvider, reviews3InteractorProvider, authStateInteractorProvider, exceptionHandlerDelegateProvider);
  }

  /**
   * Usable without providers when the caller already holds all five dependencies. No null checks
   * are made on the arguments here.
   */
  public static QuestionAnswerNavigationDelegate newInstance(Navigator nav,
      ResourceManager resManager, Reviews3Interactor reviews3Interactor,
      AuthStateInteractor authStateInteractor,
      GeneralExceptionHandlerDelegate exceptionHandlerDelegate) {
    return new QuestionAnswerNavigationDelegate(nav, resManager, reviews3Interactor, authStateInteractor, exceptionHandlerDelegate);
  }
}
