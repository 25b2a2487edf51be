package ru.melvilor.dmbonus.services.app;

/**
 * Pairs the app-wide component with the retained component. It only holds references and creates
 * nothing.
 */
public final class ActivityDependencies {
  public final AppComponentImpl singletonComponent;
  public final ApplicationComponent applicationComponent;

  public ActivityDependencies(AppComponentImpl singletonComponent,
      ApplicationComponent applicationComponent) {
    this.singletonComponent = singletonComponent;
    this.applicationComponent = applicationComponent;
  }
}
