/*
 * Supplies MainDiscountsMapper objects from stored application and Navigator Providers. Neither
 * Provider is touched until get(), which reads both and passes them to newInstance for a new
 * mapper.
 */
package ru.melvilor.dmbonus.mapper.discounts;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class MainDiscountsMapper_Factory implements Provider {
	private final Provider<Application> appProvider;

	private final Provider<Navigator> navProvider;

	public MainDiscountsMapper_Factory(Provider<Application> appProvider, Provider<Navigator> navProvider) {
		this.appProvider = appProvider;
		this.navProvider = navProvider;
	}

	public static MainDiscountsMapper_Factory create(Provider<Application> appProvider, Provider<Navigator> navProvider) {
		return new MainDiscountsMapper_Factory(appProvider, navProvider);
	}

	public static MainDiscountsMapper newInstance(Application app, Navigator nav) {
		return new MainDiscountsMapper(app, nav);
	}

	@Override
	public MainDiscountsMapper get() {
		// Both Providers are queried anew on every call. A Navigator Provider that returns a new
		// object each time therefore gives each mapper its own navigator.
		return newInstance(appProvider.get(), navProvider.get());
	}
}
