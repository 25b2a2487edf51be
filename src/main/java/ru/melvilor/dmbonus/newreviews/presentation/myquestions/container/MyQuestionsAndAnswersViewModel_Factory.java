/*
 * Builds MyQuestionsAndAnswersViewModel instances from four providers held in final fields. Each
 * get() call pulls a Navigator, Exchanger and ResourceManager and passes them to the constructor
 * through newInstance. It then assigns the PresentationDependencies field on the new object, so
 * that field is still unset while the constructor runs. create() is a static shorthand for the
 * constructor, and newInstance builds the view model without setting the field.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.container;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.exchanger.Exchanger;
import ru.melvilor.dmbonus.nav.Navigator;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class MyQuestionsAndAnswersViewModel_Factory implements Factory<MyQuestionsAndAnswersViewModel> {
  private final Provider<Navigator> navProvider;

  private final Provider<Exchanger> exchangerProvider;

  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  public MyQuestionsAndAnswersViewModel_Factory(Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider, Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.navProvider = navProvider;
    this.exchangerProvider = exchangerProvider;
    this.resManagerProvider = resManagerProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public MyQuestionsAndAnswersViewModel get() {
    // The providers are queried again on every get() call, so whether two view models share a
    // collaborator depends on each provider's own scoping.
    MyQuestionsAndAnswersViewModel instance = newInstance(navProvider.get(), exchangerProvider.get(), resManagerProvider.get());
    // This is the same assignment that
    // MyQuestionsAndAnswersViewModel_MembersInjector.injectMembers performs, so the two places
    // should stay in step if the field changes.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static MyQuestionsAndAnswersViewModel_Factory create(Provider<Navigator> navProvider,
      Provider<Exchanger> exchangerProvider, Provider<ResourceManager> resManagerProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new MyQuestionsAndAnswersViewModel_Factory(navProvider, exchangerProvider, resManagerProvider, dependencyProvider);
  }

  public static MyQuestionsAndAnswersViewModel newInstance(Navigator nav, Exchanger exchanger,
      ResourceManager resManager) {
    return new MyQuestionsAndAnswersViewModel(nav, exchanger, resManager);
  }
}
