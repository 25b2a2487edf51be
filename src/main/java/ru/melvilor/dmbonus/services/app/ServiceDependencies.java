package ru.melvilor.dmbonus.services.app;

/**
 * Builds the fragment component. activityComponent holds an ApplicationComponent and applicationComponent holds an
 * ActivityCImpl, so go by the types, not the names.
 */
public final class ServiceDependencies implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final AppComponentImpl singletonComponent;
  public final ApplicationComponent activityComponent;
  public final ActivityCImpl applicationComponent;

  public ServiceDependencies(AppComponentImpl singletonComponent,
      ApplicationComponent activityComponent, ActivityCImpl applicationComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ServiceDependencies fragment(androidx.fragment.app.Fragment fragment) {
    return this;
  }

  @Override
  public FragmentInjectorImpl build() {
    return new FragmentInjectorImpl(singletonComponent, activityComponent, applicationComponent);
  }
}
