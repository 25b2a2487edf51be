/*
 * Fills a BasketListFragment's fields once the fragment exists: injectMembers takes one value from
 * each of the two stored sources, routes the analytics value through
 * BaseFragment_MembersInjector.injectAnalytics and writes the navigator straight into the
 * fragment's nav field.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist;

import cv.a_2;

import ru.melvilor.dmbonus.nav.Navigator;

import ru.melvilor.dmbonus.presentation.BaseFragment_MembersInjector;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class BasketListFragment_MembersInjector implements a_2<BasketListFragment> {
    private final pw.a_2<Analytics> analyticsProvider;

    private final pw.a_2<Navigator> navProvider;

    public BasketListFragment_MembersInjector(pw.a_2<Analytics> analyticsProvider,
            pw.a_2<Navigator> navProvider) {
        this.analyticsProvider = analyticsProvider;
        this.navProvider = navProvider;
    }

    public static a_2<BasketListFragment> create(pw.a_2<Analytics> analyticsProvider,
            pw.a_2<Navigator> navProvider) {
        return new BasketListFragment_MembersInjector(analyticsProvider, navProvider);
    }

    @Override
    public void injectMembers(BasketListFragment instance) {
        // Analytics is set before nav, and each injectMembers call asks both sources again.
        BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        injectNav(instance, navProvider.get());
    }

    /**
     * Static, so nav can be set without an injector instance.
     */
    public static void injectNav(BasketListFragment instance, Navigator nav) {
        instance.nav = nav;
    }
}
