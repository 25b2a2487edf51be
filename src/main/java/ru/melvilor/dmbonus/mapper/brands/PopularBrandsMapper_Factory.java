/*
 * Supplies PopularBrandsMapper objects. A Navigator Provider is stored when the factory is made,
 * and each get() asks it for a navigator and passes that to newInstance, which builds a new mapper
 * every time with nothing cached.
 */
package ru.melvilor.dmbonus.mapper.brands;

import ru.melvilor.dmbonus.nav.Navigator;

import javax.inject.Provider;

public final class PopularBrandsMapper_Factory implements Provider {
	private final Provider<Navigator> navProvider;

	public PopularBrandsMapper_Factory(Provider<Navigator> navProvider) {
		this.navProvider = navProvider;
	}

	public static PopularBrandsMapper_Factory create(Provider<Navigator> navProvider) {
		return new PopularBrandsMapper_Factory(navProvider);
	}

	public static PopularBrandsMapper newInstance(Navigator nav) {
		return new PopularBrandsMapper(nav);
	}

	@Override
	public PopularBrandsMapper get() {
		return newInstance(navProvider.get());
	}
}
