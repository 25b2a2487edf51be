package ru.melvilor.dmbonus.services.app;

/**
 * Builds the activity-retained component from the app-wide component, which it hands on unchanged.
 */
public final class SingletonHolder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  public final AppComponentImpl singletonComponent;

  public SingletonHolder(AppComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public SingletonHolder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
    return this;
  }

  @Override
  public ApplicationComponent build() {
    return new ApplicationComponent(singletonComponent);
  }
}
