/*
 * Creates NewReviewsMapper instances from a ResourceManager and a Feature, asking both providers
 * again on every get() call. create wraps the providers in a factory, while newInstance builds the
 * mapper from values the caller already holds.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.Feature;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class NewReviewsMapper_Factory implements Factory<NewReviewsMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<Feature> featureProvider;

  public NewReviewsMapper_Factory(Provider<ResourceManager> resManagerProvider,
      Provider<Feature> featureProvider) {
    this.resManagerProvider = resManagerProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public NewReviewsMapper get() {
    // Arguments go to the constructor in the order resources, then feature.
    return newInstance(resManagerProvider.get(), featureProvider.get());
  }

  public static NewReviewsMapper_Factory create(Provider<ResourceManager> resManagerProvider,
      Provider<Feature> featureProvider) {
    return new NewReviewsMapper_Factory(resManagerProvider, featureProvider);
  }

  public static NewReviewsMapper newInstance(ResourceManager resManager, Feature feature) {
    return new NewReviewsMapper(resManager, feature);
  }
}
