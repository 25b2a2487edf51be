/*
 * Builds MyAnswersViewModel instances from six providers kept in final fields. On each get() call,
 * five of the providers are resolved: navigator, reviews interactor, questions mapper, exchanger
 * and resource manager. Their results go to the constructor through newInstance. After
 * construction, the PresentationDependencies field is assigned, so it is unset while the
 * constructor runs. create() is a static alias for the constructor. newInstance builds the view
 * model alone and never sets the field.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.myanswers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.domain.review3.Reviews3Interactor;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.newreviews.presentation.mapper.QuestionsMapper;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class MyAnswersViewModel_Factory implements Factory<MyAnswersViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<Reviews3Interactor> review3InteractorProvider;

  private final Provider<QuestionsMapper> questionsMapperProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  public MyAnswersViewModel_Factory(Provider<Navigator> navProvider,
      Provider<Reviews3Interactor> review3InteractorProvider,
      Provider<QuestionsMapper> questionsMapperProvider, Provider<Exchanger> exchangerProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.navProvider = navProvider;
    this.review3InteractorProvider = review3InteractorProvider;
    this.questionsMapperProvider = questionsMapperProvider;
    this.exchangerProvider = exchangerProvider;
    this.resManagerProvider = resManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public MyAnswersViewModel get() {
    // Providers are resolved in constructor-parameter order on every call, so a provider that is
    // not scoped yields a fresh collaborator for each new view model.
    MyAnswersViewModel instance = newInstance(navProvider.get(), review3InteractorProvider.get(), questionsMapperProvider.get(), exchangerProvider.get(), resManagerProvider.get());
    // This repeats what MyAnswersViewModel_MembersInjector.injectMembers does. If the field is
    // renamed or retyped, both places must change together.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static MyAnswersViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<Reviews3Interactor> review3InteractorProvider,
      Provider<QuestionsMapper> questionsMapperProvider, Provider<Exchanger> exchangerProvider,
      Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new MyAnswersViewModel_Factory(navProvider, review3InteractorProvider, questionsMapperProvider, exchangerProvider, resManagerProvider, dependencyProvider);
  }

  /**
   * Parameter order is navigator, interactor, mapper, exchanger, then resource manager. get()
   * relies on exactly this order when forwarding provider results.
   */
  public static MyAnswersViewModel newInstance(Navigator n, Reviews3Interactor interactor,
      QuestionsMapper mapper, Exchanger exchanger, ResourceManager resManager) {
    return new MyAnswersViewModel(n, interactor, mapper, exchanger, resManager);
  }
}
