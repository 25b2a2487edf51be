/*
 * Supplies CategoriesForYouMapper objects. The constructor keeps a Navigator Provider, and every
 * get() reads a navigator from it and builds a new mapper through newInstance. No mapper is kept
 * between calls.
 */
package ru.melvilor.dmbonus.mapper.categoryforyou;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class CategoriesForYouMapper_Factory implements Provider {
	private final Provider<Navigator> navProvider;

	public CategoriesForYouMapper_Factory(Provider<Navigator> navProvider) {
		this.navProvider = navProvider;
	}

	public static CategoriesForYouMapper_Factory create(Provider<Navigator> navProvider) {
		return new CategoriesForYouMapper_Factory(navProvider);
	}

	public static CategoriesForYouMapper newInstance(Navigator nav) {
		return new CategoriesForYouMapper(nav);
	}

	@Override
	public CategoriesForYouMapper get() {
		return newInstance(navProvider.get());
	}
}
