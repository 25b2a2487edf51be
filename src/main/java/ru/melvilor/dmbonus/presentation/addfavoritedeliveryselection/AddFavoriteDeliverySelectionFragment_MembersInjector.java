/*
 * Fills two fields of an AddFavoriteDeliverySelectionFragment. The analytics field is set through
 * the static setter of BaseBottomSheetFragment_MembersInjector, and the exchanger field through
 * this class's own setter. Each injectMembers call reads both providers again and assigns
 * analytics before exchanger.
 */
package ru.melvilor.dmbonus.presentation.addfavoritedeliveryselection;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.analytics.Analytics;

import ru.melvilor.dmbonus.exchanger.Exchanger;

import ru.melvilor.dmbonus.presentation.BaseBottomSheetFragment_MembersInjector;

public final class AddFavoriteDeliverySelectionFragment_MembersInjector implements MembersInjector<AddFavoriteDeliverySelectionFragment> {
    private final Provider<Analytics> analyticsProvider;
    private final Provider<Exchanger> exchangerProvider;

    public AddFavoriteDeliverySelectionFragment_MembersInjector(Provider<Analytics> analyticsProvider, Provider<Exchanger> exchangerProvider) {
        this.analyticsProvider = analyticsProvider;
        this.exchangerProvider = exchangerProvider;
    }

    @Override
    public void injectMembers(AddFavoriteDeliverySelectionFragment instance) {
        // The base injector's setter accepts this fragment, which requires
        // AddFavoriteDeliverySelectionFragment to be a BaseBottomSheetFragment.
        BaseBottomSheetFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        injectExchanger(instance, exchangerProvider.get());
    }

    public static MembersInjector<AddFavoriteDeliverySelectionFragment> create(Provider<Analytics> analyticsProvider, Provider<Exchanger> exchangerProvider) {
        return new AddFavoriteDeliverySelectionFragment_MembersInjector(analyticsProvider, exchangerProvider);
    }

    /**
     * Assigns the exchanger field directly, so that field must stay reachable from this package.
     */
    public static void injectExchanger(AddFavoriteDeliverySelectionFragment instance, Exchanger exchanger) {
        instance.exchanger = exchanger;
    }
}
