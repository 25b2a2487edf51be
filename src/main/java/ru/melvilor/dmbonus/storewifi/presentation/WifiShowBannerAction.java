/*
 * Callback that asks the view model to update its state using a FilterStateMapper built with
 * argument 1. That mapper decides how the state changes.
 */
package ru.melvilor.dmbonus.storewifi.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.catalog.presentation.delegates.FilterStateMapper;

public final class WifiShowBannerAction implements Function0<Unit> {
    public final WifiSuggestViewModel viewModel;

    public WifiShowBannerAction(WifiSuggestViewModel wifiSuggestViewModel) {
        this.viewModel = wifiSuggestViewModel;
    }

    @Override
    public final Unit invoke() {
        // updateState takes a Function1, so the mapper is passed as that type.
        this.viewModel.updateState((kotlin.jvm.functions.Function1) new FilterStateMapper(1));
        return Unit.INSTANCE;
    }
}
