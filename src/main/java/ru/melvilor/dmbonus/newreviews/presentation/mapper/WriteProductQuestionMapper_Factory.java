/*
 * Creates WriteProductQuestionMapper instances from a ResourceManager and a
 * WriteFeedbackCommonMapper. Each get() asks both providers again, so the common mapper it
 * receives may be new or shared depending on how that provider was built.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class WriteProductQuestionMapper_Factory implements Factory<WriteProductQuestionMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  /**
   * Supplies the common mapper that this question mapper is built on;
   * WriteFeedbackCommonMapper_Factory is one factory of that type.
   */
  private final Provider<WriteFeedbackCommonMapper> commonMapperProvider;

  public WriteProductQuestionMapper_Factory(Provider<ResourceManager> resManagerProvider,
      Provider<WriteFeedbackCommonMapper> commonMapperProvider) {
    this.resManagerProvider = resManagerProvider;
    this.commonMapperProvider = commonMapperProvider;
  }

  @Override
  public WriteProductQuestionMapper get() {
    // Order matches the constructor: resources first, then the common mapper.
    return newInstance(resManagerProvider.get(), commonMapperProvider.get());
  }

  public static WriteProductQuestionMapper_Factory create(Provider<ResourceManager> resManagerProvider,
      Provider<WriteFeedbackCommonMapper> commonMapperProvider) {
    return new WriteProductQuestionMapper_Factory(resManagerProvider, commonMapperProvider);
  }

  public static WriteProductQuestionMapper newInstance(ResourceManager resManager,
      WriteFeedbackCommonMapper commonMapper) {
    return new WriteProductQuestionMapper(resManager, commonMapper);
  }
}
