package ru.melvilor.dmbonus.mapper.popularcategories;

import pw.a_2;

import navigation.Navigator;

/**
 * The only dependency is the Navigator. Each get() builds a new PopularCategoriesMapper from the
 * value the provider returns.
 */
public final class PopularCategoriesMapper_Factory implements a_2<PopularCategoriesMapper> {
    private final a_2<Navigator> navProvider;

    public PopularCategoriesMapper_Factory(a_2<Navigator> navProvider) {
        this.navProvider = navProvider;
    }

    @Override
    public PopularCategoriesMapper get() {
        return newInstance(navProvider.get());
    }

    public static PopularCategoriesMapper_Factory create(a_2<Navigator> navProvider) {
        return new PopularCategoriesMapper_Factory(navProvider);
    }

    public static PopularCategoriesMapper newInstance(Navigator nav) {
        return new PopularCategoriesMapper(nav);
    }
}
