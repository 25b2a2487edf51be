/*
 * Sets the analytics field of a BaseFragment from an Analytics provider, reading the provider
 * again on each injectMembers call.
 */
package ru.melvilor.dmbonus.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    private final Provider<Analytics> analyticsProvider;

    public BaseFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static MembersInjector<BaseFragment> create(Provider<Analytics> analyticsProvider) {
        return new BaseFragment_MembersInjector(analyticsProvider);
    }

    /**
     * Writes the field directly, so it must stay visible from this package.
     */
    public static void injectAnalytics(BaseFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
