package ru.melvilor.dmbonus.mapper.goods;

import android.app.Application;

import pw.a_2;

public final class PerkMapper_Factory implements a_2<PerkMapper> {
  private final a_2<Application> applicationProvider;

  public PerkMapper_Factory(a_2<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PerkMapper get() {
    // Builds a new PerkMapper on each call; the Application is requested here, not when the
    // factory is constructed.
    return newInstance(applicationProvider.get());
  }

  public static PerkMapper_Factory create(a_2<Application> applicationProvider) {
    return new PerkMapper_Factory(applicationProvider);
  }

  public static PerkMapper newInstance(Application application) {
    return new PerkMapper(application);
  }
}
