/*
 * Builds AllQuestionsViewModel instances for Dagger from ten Provider fields, one per dependency.
 * get() asks each provider for a value, passes nine of them to the constructor through
 * newInstance, and then assigns the tenth, PresentationDependencies, directly into the view
 * model's dependencyProvider field. Construction therefore always comes before that field
 * assignment. create() wires a factory from the same ten providers without resolving any of them.
 * newInstance() calls the constructor alone, for callers that already hold the values.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allquestion;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.domain.review3.Reviews3Interactor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.newreviews.api.QuestionAnswerNavigationDelegate;
import ru.melvilor.dmbonus.newreviews.presentation.mapper.QuestionsMapper;
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class AllQuestionsViewModel_Factory implements Factory<AllQuestionsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Navigator> navProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<QuestionsMapper> questionsMapperProvider;

  private final Provider<Reviews3Interactor> reviews3InteractorProvider;

  private final Provider<ProductCardInteractor> productCardInteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  private final Provider<QuestionAnswerNavigationDelegate> questionAnswerNavigationDelegateProvider;

  /**
   * Kept apart from the constructor arguments because its value is written into the field after
   * the object exists, so it is not yet set while the AllQuestionsViewModel constructor runs.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Only stores the providers; none is called here and none is checked for null, so a missing
   * provider surfaces only when get() runs.
   */
  public AllQuestionsViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navProvider, Provider<ResourceManager> resManagerProvider,
      Provider<QuestionsMapper> questionsMapperProvider,
      Provider<Reviews3Interactor> reviews3InteractorProvider,
      Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<QuestionAnswerNavigationDelegate> questionAnswerNavigationDelegateProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.resManagerProvider = resManagerProvider;
    this.questionsMapperProvider = questionsMapperProvider;
    this.reviews3InteractorProvider = reviews3InteractorProvider;
    this.productCardInteractorProvider = productCardInteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.questionAnswerNavigationDelegateProvider = questionAnswerNavigationDelegateProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AllQuestionsViewModel get() {
    // Each provider is asked once per get() call, in the constructor's parameter order; whether
    // two calls receive the same dependency objects depends on how each provider is scoped, not on
    // this factory.
    AllQuestionsViewModel instance = newInstance(savedStateHandleProvider.get(), navProvider.get(), resManagerProvider.get(), questionsMapperProvider.get(), reviews3InteractorProvider.get(), productCardInteractorProvider.get(), exchangerProvider.get(), generalExceptionHandlerDelegateProvider.get(), questionAnswerNavigationDelegateProvider.get());
    // Performs the same assignment as AllQuestionsViewModel_MembersInjector.injectMembers, which
    // requires dependencyProvider to be a field visible from this package.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Static entry point that returns a new factory on every call; no dependency is resolved until
   * that factory's get() is invoked.
   */
  public static AllQuestionsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navProvider, Provider<ResourceManager> resManagerProvider,
      Provider<QuestionsMapper> questionsMapperProvider,
      Provider<Reviews3Interactor> reviews3InteractorProvider,
      Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<Exchanger> exchangerProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<QuestionAnswerNavigationDelegate> questionAnswerNavigationDelegateProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new AllQuestionsViewModel_Factory(savedStateHandleProvider, navProvider, resManagerProvider, questionsMapperProvider, reviews3InteractorProvider, productCardInteractorProvider, exchangerProvider, generalExceptionHandlerDelegateProvider, questionAnswerNavigationDelegateProvider, dependencyProvider);
  }

  /**
   * Runs only the constructor, so an instance obtained here has no dependencyProvider until
   * something assigns it, such as the members injector.
   */
  public static AllQuestionsViewModel newInstance(SavedStateHandle savedStateHandle,
      Navigator nav, ResourceManager resManager, QuestionsMapper questionsMapper,
      Reviews3Interactor reviews3Interactor, ProductCardInteractor productCardInteractor,
      Exchanger exchanger, GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate,
      QuestionAnswerNavigationDelegate questionAnswerNavigationDelegate) {
    return new AllQuestionsViewModel(savedStateHandle, nav, resManager, questionsMapper, reviews3Interactor, productCardInteractor, exchanger, generalExceptionHandlerDelegate, questionAnswerNavigationDelegate);
  }
}
