/*
 * Supplies CheckoutShopMapper objects. The only dependency is the application, taken from the
 * stored Provider on each get() and passed to newInstance, so each call yields a separate mapper.
 */
package ru.melvilor.dmbonus.mapper.checkoutshop;

import android.app.Application;

import javax.inject.Provider;

public final class CheckoutShopMapper_Factory implements Provider {
	private final Provider<Application> appProvider;

	public CheckoutShopMapper_Factory(Provider<Application> appProvider) {
		this.appProvider = appProvider;
	}

	public static CheckoutShopMapper_Factory create(Provider<Application> appProvider) {
		return new CheckoutShopMapper_Factory(appProvider);
	}

	public static CheckoutShopMapper newInstance(Application app) {
		return new CheckoutShopMapper(app);
	}

	@Override
	public CheckoutShopMapper get() {
		return newInstance(appProvider.get());
	}
}
