/*
 * Builds SmartHintMapper objects from an Application provider, which is held untouched until get()
 * asks it for a value and wraps that value in a new mapper.
 */
package ru.melvilor.dmbonus.mapper.smarthint;

public final class SmartHintMapper_Factory implements javax.inject.Provider {
  private final javax.inject.Provider<android.app.Application> appProvider;

  public SmartHintMapper_Factory(javax.inject.Provider<android.app.Application> appProvider) {
    this.appProvider = appProvider;
  }

  public static SmartHintMapper_Factory create(javax.inject.Provider<android.app.Application> appProvider) {
    return new SmartHintMapper_Factory(appProvider);
  }

  /**
   * Lets callers that already hold the Application build a mapper without a provider.
   */
  public static SmartHintMapper newInstance(android.app.Application app) {
    return new SmartHintMapper(app);
  }

  @Override
  public SmartHintMapper get() {
    return newInstance(appProvider.get());
  }
}
