/*
 * Creates WriteFeedbackCommonMapper instances whose only dependency is a ResourceManager, asking
 * the provider again on each get() call. newInstance builds the mapper from a ready
 * ResourceManager without a factory.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.utils.resources.ResourceManager;

public final class WriteFeedbackCommonMapper_Factory implements Factory<WriteFeedbackCommonMapper> {
  private final Provider<ResourceManager> resManagerProvider;

  public WriteFeedbackCommonMapper_Factory(Provider<ResourceManager> resManagerProvider) {
    this.resManagerProvider = resManagerProvider;
  }

  @Override
  public WriteFeedbackCommonMapper get() {
    // Goes through newInstance, so the constructor is called from one place only.
    return newInstance(resManagerProvider.get());
  }

  public static WriteFeedbackCommonMapper_Factory create(Provider<ResourceManager> resManagerProvider) {
    return new WriteFeedbackCommonMapper_Factory(resManagerProvider);
  }

  public static WriteFeedbackCommonMapper newInstance(ResourceManager resManager) {
    return new WriteFeedbackCommonMapper(resManager);
  }
}
