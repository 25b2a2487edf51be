/*
 * Supplies CatalogPromocodesMapper objects from an application Provider and a Navigator Provider.
 * Both are stored at construction, and get() reads them on each call to build a new mapper through
 * newInstance.
 */
package ru.melvilor.dmbonus.mapper.catalogpromocodes;

import android.app.Application;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class CatalogPromocodesMapper_Factory implements Provider {
	private final Provider<Application> appProvider;

	private final Provider<Navigator> navProvider;

	public CatalogPromocodesMapper_Factory(Provider<Application> appProvider, Provider<Navigator> navProvider) {
		this.appProvider = appProvider;
		this.navProvider = navProvider;
	}

	public static CatalogPromocodesMapper_Factory create(Provider<Application> appProvider, Provider<Navigator> navProvider) {
		return new CatalogPromocodesMapper_Factory(appProvider, navProvider);
	}

	public static CatalogPromocodesMapper newInstance(Application app, Navigator nav) {
		return new CatalogPromocodesMapper(app, nav);
	}

	@Override
	public CatalogPromocodesMapper get() {
		// The application is fetched before the navigator. This order matches newInstance's
		// parameters, and the same order must be kept if the constructor signature changes.
		return newInstance(appProvider.get(), navProvider.get());
	}
}
