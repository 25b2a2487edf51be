package ru.melvilor.dmbonus.mapper.payment;

import android.app.Application;

import pw.a_2;

/**
 * Builds a new PaymentTypeMapper on every get(); nothing is cached here.
 */
public final class PaymentTypeMapper_Factory implements a_2<PaymentTypeMapper> {
  private final a_2<Application> appProvider;

  public PaymentTypeMapper_Factory(a_2<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public PaymentTypeMapper get() {
    // The Application is read from the provider on each call.
    return newInstance(appProvider.get());
  }

  public static PaymentTypeMapper_Factory create(a_2<Application> appProvider) {
    return new PaymentTypeMapper_Factory(appProvider);
  }

  public static PaymentTypeMapper newInstance(Application app) {
    return new PaymentTypeMapper(app);
  }
}
