/*
 * Creates QuestionsMapper instances from a ResourceManager, a Feature and an AuthStateInteractor.
 * Each get() asks all three providers again and passes their values to newInstance, which calls
 * the constructor. create wraps the providers in a new factory, so two create calls give two
 * separate factories sharing the same providers.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor;
import ru.melvilor.dmbonus.featureflags.Feature;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class QuestionsMapper_Factory implements Factory<QuestionsMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Feature> featureProvider;

  private final Provider<AuthStateInteractor> authStateInteractorProvider;

  public QuestionsMapper_Factory(Provider<ResourceManager> resManagerProvider,
      Provider<Feature> featureProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider) {
    this.resManagerProvider = resManagerProvider;
    this.featureProvider = featureProvider;
    this.authStateInteractorProvider = authStateInteractorProvider;
  }

  @Override
  public QuestionsMapper get() {
    // The providers are read left to right in constructor order: resources, feature, then the auth
    // interactor; changing the constructor's parameters means changing this call and newInstance
    // together.
    return newInstance(resManagerProvider.get(), featureProvider.get(), authStateInteractorProvider.get());
  }

  public static QuestionsMapper_Factory create(Provider<ResourceManager> resManagerProvider,
      Provider<Feature> featureProvider,
      Provider<AuthStateInteractor> authStateInteractorProvider) {
    return new QuestionsMapper_Factory(resManagerProvider, featureProvider, authStateInteractorProvider);
  }

  public static QuestionsMapper newInstance(ResourceManager resManager, Feature feature,
      AuthStateInteractor authStateInteractor) {
    return new QuestionsMapper(resManager, feature, authStateInteractor);
  }
}
