/*
 * Creates a new PerkMapper on each get call. It pulls the Application from the provider passed to
 * create or to the constructor, and hands it to newInstance.
 */
package ru.melvilor.dmbonus.mapper.goods;

import android.app.Application;

import javax.inject.Provider;

public final class PerkMapper_Factory implements Provider<PerkMapper> {
  private final Provider<Application> applicationProvider;

  public PerkMapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PerkMapper get() {
    // The provider is queried again on every call, so a provider that makes new values would give
    // each mapper its own Application.
    return newInstance(applicationProvider.get());
  }

  public static PerkMapper_Factory create(Provider<Application> applicationProvider) {
    return new PerkMapper_Factory(applicationProvider);
  }

  public static PerkMapper newInstance(Application application) {
    return new PerkMapper(application);
  }
}
