/*
 * Builds WriteProductQuestionViewModel objects for Dagger from eleven providers. Ten of them feed
 * the constructor: the saved state handle, navigator, resource manager, exception-handler
 * delegate, mapper, media interactor, question and answer posting interactors, and the user-data
 * and media-load delegates. The eleventh supplies the dependencyProvider field, which get sets
 * after construction. Static create bundles all eleven providers. Static newInstance takes only
 * the ten constructor values and leaves the field unset.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writequestion;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.domain.media.MediaInteractor;
import ru.melvilor.dmbonus.domain.review3.PostProductAnswerInteractor;
import ru.melvilor.dmbonus.domain.review3.PostProductQuestionInteractor;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.newreviews.delegates.MediaLoadDelegate;
import ru.melvilor.dmbonus.newreviews.delegates.UserDataDelegate;
import ru.melvilor.dmbonus.newreviews.presentation.mapper.WriteProductQuestionMapper;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

/**
 * Each get call reads every provider once. With eleven providers, one get produces eleven provider
 * reads, and the ten constructor values are collected before the ViewModel exists.
 */
public final class WriteProductQuestionViewModel_Factory implements Factory<WriteProductQuestionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  /**
   * The remaining provider fields mirror the constructor parameters one for one, so adding a
   * constructor dependency means adding a field here and a parameter to both the constructor and
   * create.
   */
  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<WriteProductQuestionMapper> mapperProvider;

  private final Provider<MediaInteractor> mediaInteractorProvider;

  private final Provider<PostProductQuestionInteractor> postProductQuestionInteractorProvider;

  private final Provider<PostProductAnswerInteractor> postProductAnswerInteractorProvider;

  private final Provider<UserDataDelegate> userDataDelegateProvider;

  private final Provider<MediaLoadDelegate> mediaLoadDelegateProvider;

  /**
   * This provider's value goes to a field rather than the constructor, so it is not part of
   * newInstance.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  public WriteProductQuestionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navProvider, Provider<ResourceManager> resManagerProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<WriteProductQuestionMapper> mapperProvider,
      Provider<MediaInteractor> mediaInteractorProvider,
      Provider<PostProductQuestionInteractor> postProductQuestionInteractorProvider,
      Provider<PostProductAnswerInteractor> postProductAnswerInteractorProvider,
      Provider<UserDataDelegate> userDataDelegateProvider,
      Provider<MediaLoadDelegate> mediaLoadDelegateProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.mapperProvider = mapperProvider;
    this.mediaInteractorProvider = mediaInteractorProvider;
    this.postProductQuestionInteractorProvider = postProductQuestionInteractorProvider;
    this.postProductAnswerInteractorProvider = postProductAnswerInteractorProvider;
    this.userDataDelegateProvider = userDataDelegateProvider;
    this.mediaLoadDelegateProvider = mediaLoadDelegateProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public WriteProductQuestionViewModel get() {
    // Arguments are read left to right in constructor order. If any provider throws, no ViewModel
    // is created and the field assignment below never runs.
    WriteProductQuestionViewModel instance = newInstance(savedStateHandleProvider.get(), navProvider.get(), resManagerProvider.get(), generalExceptionHandlerDelegateProvider.get(), mapperProvider.get(), mediaInteractorProvider.get(), postProductQuestionInteractorProvider.get(), postProductAnswerInteractorProvider.get(), userDataDelegateProvider.get(), mediaLoadDelegateProvider.get());
    // Until this line runs, the new ViewModel's dependencyProvider field has not been assigned by
    // this factory.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * The argument order must match the constructor's. All parameters share the Provider type, so a
   * swap only compiles if the element types also match.
   */
  public static WriteProductQuestionViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Navigator> navProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<WriteProductQuestionMapper> mapperProvider,
      Provider<MediaInteractor> mediaInteractorProvider,
      Provider<PostProductQuestionInteractor> postProductQuestionInteractorProvider,
      Provider<PostProductAnswerInteractor> postProductAnswerInteractorProvider,
      Provider<UserDataDelegate> userDataDelegateProvider,
      Provider<MediaLoadDelegate> mediaLoadDelegateProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new WriteProductQuestionViewModel_Factory(savedStateHandleProvider, navProvider, resManagerProvider, generalExceptionHandlerDelegateProvider, mapperProvider, mediaInteractorProvider, postProductQuestionInteractorProvider, postProductAnswerInteractorProvider, userDataDelegateProvider, mediaLoadDelegateProvider, dependencyProvider);
  }

  /**
   * Positional pass-through to the ten-parameter constructor. A direct caller must then set
   * dependencyProvider as get does, or use the members injector.
   */
  public static WriteProductQuestionViewModel newInstance(SavedStateHandle stateHandle, Navigator nav,
      ResourceManager resManager,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate,
      WriteProductQuestionMapper mapper, MediaInteractor mediaInteractor,
      PostProductQuestionInteractor postProductQuestionInteractor,
      PostProductAnswerInteractor postProductAnswerInteractor,
      UserDataDelegate userDataDelegate, MediaLoadDelegate mediaLoadDelegate) {
    return new WriteProductQuestionViewModel(stateHandle, nav, resManager, generalExceptionHandlerDelegate, mapper, mediaInteractor, postProductQuestionInteractor, postProductAnswerInteractor, userDataDelegate, mediaLoadDelegate);
  }
}
