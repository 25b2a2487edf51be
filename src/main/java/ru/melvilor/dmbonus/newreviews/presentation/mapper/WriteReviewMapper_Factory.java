/*
 * Creates WriteReviewMapper instances from a ResourceManager, a WriteFeedbackCommonMapper and a
 * Feature. Each get() reads all three providers afresh and hands the values to newInstance, which
 * calls the constructor. It shares the common-mapper dependency with
 * WriteProductQuestionMapper_Factory, and adds the Feature dependency that mapper lacks.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.featureflags.Feature;
import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class WriteReviewMapper_Factory implements Factory<WriteReviewMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  private final Provider<WriteFeedbackCommonMapper> commonMapperProvider;

  private final Provider<Feature> featureProvider;

  public WriteReviewMapper_Factory(Provider<ResourceManager> resManagerProvider,
      Provider<WriteFeedbackCommonMapper> commonMapperProvider,
      Provider<Feature> featureProvider) {
    this.resManagerProvider = resManagerProvider;
    this.commonMapperProvider = commonMapperProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public WriteReviewMapper get() {
    // Values are taken in constructor order: resources, common mapper, then feature; any
    // reordering of the constructor needs this call and newInstance updated together.
    return newInstance(resManagerProvider.get(), commonMapperProvider.get(), featureProvider.get());
  }

  public static WriteReviewMapper_Factory create(Provider<ResourceManager> resManagerProvider,
      Provider<WriteFeedbackCommonMapper> commonMapperProvider,
      Provider<Feature> featureProvider) {
    return new WriteReviewMapper_Factory(resManagerProvider, commonMapperProvider, featureProvider);
  }

  public static WriteReviewMapper newInstance(ResourceManager resManager, WriteFeedbackCommonMapper commonMapper,
      Feature feature) {
    return new WriteReviewMapper(resManager, commonMapper, feature);
  }
}
