/*
 * Builds QuestionViewModel instances on demand from fifteen providers. Fourteen supply constructor
 * arguments, and the fifteenth fills the dependencyProvider field after construction. create and
 * the constructor only store the providers. get resolves all fourteen constructor providers on
 * every call, passes their values through newInstance, and then assigns the field. Values are
 * handed to the view model unchanged, and the factory keeps no state beyond the providers
 * themselves.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate;
import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.domain.review3.Reviews3Interactor;
import ru.melvilor.dmbonus.domain.subscriptions.SubscriptionsInteractor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.CabinetNavRouter;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.newreviews.api.QuestionAnswerNavigationDelegate;
import ru.melvilor.dmbonus.newreviews.delegates.NewReviewDelegate;
import ru.melvilor.dmbonus.newreviews.presentation.mapper.QuestionsMapper;
import ru.melvilor.dmbonus.notifications.NotificationManager2;
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class QuestionViewModel_Factory implements Factory<QuestionViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Navigator> navProvider;

  /**
   * Separate from navProvider; the view model receives both, with this one as the third
   * constructor argument.
   */
  private final Provider<CabinetNavRouter> navCabinetProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<QuestionsMapper> questionsMapperProvider;

  private final Provider<Reviews3Interactor> reviews3InteractorProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ProductCardInteractor> productCardInteractorProvider;

  private final Provider<NewReviewDelegate> reviewDelegateProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  private final Provider<NotificationManager2> notificationManagerProvider;

  private final Provider<SubscriptionsInteractor> subscriptionsInteractorProvider;

  private final Provider<QuestionAnswerNavigationDelegate> questionAnswerNavigationDelegateProvider;

  private final Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider;

  /**
   * Its value is never a constructor argument. It is written straight into the view model's field
   * once the object exists.
   */
  private final Provider<PresentationDependencies> dependencyProvider;

  /**
   * Assigns the fifteen providers in parameter order and calls none of them, so a dependency that
   * cannot be built only fails later, when get runs.
   */
  public QuestionViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navProvider, Provider<CabinetNavRouter> navCabinetProvider,
      Provider<ResourceManager> resManagerProvider, Provider<QuestionsMapper> questionsMapperProvider,
      Provider<Reviews3Interactor> reviews3InteractorProvider, Provider<Exchanger> exchangerProvider,
      Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<NewReviewDelegate> reviewDelegateProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<NotificationManager2> notificationManagerProvider,
      Provider<SubscriptionsInteractor> subscriptionsInteractorProvider,
      Provider<QuestionAnswerNavigationDelegate> questionAnswerNavigationDelegateProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navProvider = navProvider;
    this.navCabinetProvider = navCabinetProvider;
    this.resManagerProvider = resManagerProvider;
    this.questionsMapperProvider = questionsMapperProvider;
    this.reviews3InteractorProvider = reviews3InteractorProvider;
    this.exchangerProvider = exchangerProvider;
    this.productCardInteractorProvider = productCardInteractorProvider;
    this.reviewDelegateProvider = reviewDelegateProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.subscriptionsInteractorProvider = subscriptionsInteractorProvider;
    this.questionAnswerNavigationDelegateProvider = questionAnswerNavigationDelegateProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public QuestionViewModel get() {
    // Fourteen providers are queried once each, in constructor parameter order. A provider
    // returning a fresh object gives every view model its own copy, while one returning the same
    // object shares it among all view models this factory builds. Any provider that throws aborts
    // the whole construction before the field assignment below.
    QuestionViewModel instance = newInstance(savedStateHandleProvider.get(), navProvider.get(), navCabinetProvider.get(), resManagerProvider.get(), questionsMapperProvider.get(), reviews3InteractorProvider.get(), exchangerProvider.get(), productCardInteractorProvider.get(), reviewDelegateProvider.get(), authStateInteractorProvider.get(), notificationManagerProvider.get(), subscriptionsInteractorProvider.get(), questionAnswerNavigationDelegateProvider.get(), generalExceptionHandlerDelegateProvider.get());
    // Set only after the constructor returns. Logic inside the QuestionViewModel constructor
    // therefore cannot depend on this factory having assigned dependencyProvider yet.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  /**
   * Static counterpart of the constructor with the same fifteen providers. Nothing is resolved
   * here.
   */
  public static QuestionViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Navigator> navProvider, Provider<CabinetNavRouter> navCabinetProvider,
      Provider<ResourceManager> resManagerProvider, Provider<QuestionsMapper> questionsMapperProvider,
      Provider<Reviews3Interactor> reviews3InteractorProvider, Provider<Exchanger> exchangerProvider,
      Provider<ProductCardInteractor> productCardInteractorProvider,
      Provider<NewReviewDelegate> reviewDelegateProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider,
      Provider<NotificationManager2> notificationManagerProvider,
      Provider<SubscriptionsInteractor> subscriptionsInteractorProvider,
      Provider<QuestionAnswerNavigationDelegate> questionAnswerNavigationDelegateProvider,
      Provider<GeneralExceptionHandlerDelegate> generalExceptionHandlerDelegateProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new QuestionViewModel_Factory(savedStateHandleProvider, navProvider, navCabinetProvider, resManagerProvider, questionsMapperProvider, reviews3InteractorProvider, exchangerProvider, productCardInteractorProvider, reviewDelegateProvider, authStateInteractorProvider, notificationManagerProvider, subscriptionsInteractorProvider, questionAnswerNavigationDelegateProvider, generalExceptionHandlerDelegateProvider, dependencyProvider);
  }

  /**
   * Takes the fourteen constructor values directly and performs the bare construction. The result
   * has no dependencyProvider assigned by this method, so direct callers must supply it, as get
   * does, or through QuestionViewModel_MembersInjector.
   */
  public static QuestionViewModel newInstance(SavedStateHandle savedStateHandle, Navigator nav,
      CabinetNavRouter navCabinet, ResourceManager resManager, QuestionsMapper questionsMapper,
      Reviews3Interactor reviews3Interactor, Exchanger exchanger,
      ProductCardInteractor productCardInteractor, NewReviewDelegate reviewDelegate,
      AuthStateInteractor authStateInteractor, NotificationManager2 notificationManager,
      SubscriptionsInteractor subscriptionsInteractor,
      QuestionAnswerNavigationDelegate questionAnswerNavigationDelegate,
      GeneralExceptionHandlerDelegate generalExceptionHandlerDelegate) {
    return new QuestionViewModel(savedStateHandle, nav, navCabinet, resManager, questionsMapper, reviews3Interactor, exchanger, productCardInteractor, reviewDelegate, authStateInteractor, notificationManager, subscriptionsInteractor, questionAnswerNavigationDelegate, generalExceptionHandlerDelegate);
  }
}
