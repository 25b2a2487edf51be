package ru.melvilor.dmbonus.services.app;

/**
 * Plain holder. activityComponent holds an ApplicationComponent and applicationComponent holds an
 * ActivityCImpl, so go by the types, not the names.
 */
public final class ServiceDependencies {
  public final AppComponentImpl singletonComponent;
  public final ApplicationComponent activityComponent;
  public final ActivityCImpl applicationComponent;

  public ServiceDependencies(AppComponentImpl singletonComponent,
      ApplicationComponent activityComponent, ActivityCImpl applicationComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
    this.applicationComponent = applicationComponent;
  }
}
