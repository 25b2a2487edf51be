/*
 * Collects what a DelegateFactory needs: the two component references fixed at construction and a
 * SavedStateHandle supplied through a fluent setter, then passes all three on when build is
 * called.
 */
package ru.melvilor.dmbonus.services.app;

/**
 * Builds the view-model component from the app-wide component, the retained component and the
 * view model's SavedStateHandle.
 */
public final class ActivityDependencies implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final AppComponentImpl singletonComponent;
  public final ApplicationComponent applicationComponent;
  public androidx.lifecycle.SavedStateHandle savedStateHandle;

  public ActivityDependencies(AppComponentImpl singletonComponent,
      ApplicationComponent applicationComponent) {
    this.singletonComponent = singletonComponent;
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityDependencies savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ActivityDependencies viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
    // The lifecycle argument is dropped, so the built factory never receives it.
    return this;
  }

  @Override
  public DelegateFactory build() {
    // Passes savedStateHandle as last set, or null if the setter was never called.
    return new DelegateFactory(singletonComponent, applicationComponent, savedStateHandle);
  }
}
