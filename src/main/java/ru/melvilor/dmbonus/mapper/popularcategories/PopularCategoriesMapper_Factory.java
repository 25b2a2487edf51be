/*
 * Creates PopularCategoriesMapper objects from a single Navigator provider, deferring the provider
 * lookup until get is called.
 */
package ru.melvilor.dmbonus.mapper.popularcategories;

import javax.inject.Provider;

import ru.melvilor.dmbonus.nav.Navigator;

public final class PopularCategoriesMapper_Factory implements Provider<PopularCategoriesMapper> {
    private final Provider<Navigator> navProvider;

    public PopularCategoriesMapper_Factory(Provider<Navigator> navProvider) {
        this.navProvider = navProvider;
    }

    @Override
    public PopularCategoriesMapper get() {
        // Each call asks the Navigator provider again and wraps the result in a new mapper, so no
        // mapper is cached here.
        return newInstance(navProvider.get());
    }

    public static PopularCategoriesMapper_Factory create(Provider<Navigator> navProvider) {
        return new PopularCategoriesMapper_Factory(navProvider);
    }

    public static PopularCategoriesMapper newInstance(Navigator nav) {
        return new PopularCategoriesMapper(nav);
    }
}
