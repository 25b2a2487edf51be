/*
 * Supplies PaymentTypeMapper objects through the javax.inject Provider interface. It holds a
 * Provider of the Application and resolves it only when get is called, so each call yields a new
 * mapper.
 */
package ru.melvilor.dmbonus.mapper.payment;

import android.app.Application;

import javax.inject.Provider;

public final class PaymentTypeMapper_Factory implements Provider<PaymentTypeMapper> {
  private final Provider<Application> appProvider;

  public PaymentTypeMapper_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public PaymentTypeMapper get() {
    return newInstance(appProvider.get());
  }

  public static PaymentTypeMapper_Factory create(Provider<Application> appProvider) {
    return new PaymentTypeMapper_Factory(appProvider);
  }

  public static PaymentTypeMapper newInstance(Application app) {
    return new PaymentTypeMapper(app);
  }
}
