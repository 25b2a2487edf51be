package ru.melvilor.dmbonus.services.app;

/**
 * Carries only the app-wide component. It builds nothing and hands the component out unchanged.
 */
public final class SingletonHolder {
  public final AppComponentImpl singletonComponent;

  public SingletonHolder(AppComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
