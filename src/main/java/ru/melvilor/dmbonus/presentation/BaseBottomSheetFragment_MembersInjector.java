/*
 * Fills the analytics field of a BaseBottomSheetFragment with a value read from an Analytics
 * provider, once for each injectMembers call.
 */
package ru.melvilor.dmbonus.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

public final class BaseBottomSheetFragment_MembersInjector implements MembersInjector<BaseBottomSheetFragment> {
    private final Provider<Analytics> analyticsProvider;

    public BaseBottomSheetFragment_MembersInjector(Provider<Analytics> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(BaseBottomSheetFragment instance) {
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static MembersInjector<BaseBottomSheetFragment> create(Provider<Analytics> analyticsProvider) {
        return new BaseBottomSheetFragment_MembersInjector(analyticsProvider);
    }

    /**
     * Being static, this setter can be called without an injector instance;
     * AddFavoriteDeliverySelectionFragment_MembersInjector uses it this way to fill the inherited
     * field.
     */
    public static void injectAnalytics(BaseBottomSheetFragment instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
