/*
 * Close callback for the Wi-Fi settings dialog. It sends the hide-dialog event to the view model
 * first, then reports false to the result callback.
 */
package ru.melvilor.dmbonus.storewifi.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.storewifi.presentation.event.WifiDialogEvent;

public final class WifiCloseAction implements Function0<Unit> {
    public final Function1 onResult;
    public final WifiSuggestViewModel viewModel;

    public WifiCloseAction(WifiSuggestViewModel wifiSuggestViewModel, Function1 onResult) {
        this.viewModel = wifiSuggestViewModel;
        this.onResult = onResult;
    }

    @Override
    public final Unit invoke() {
        this.viewModel.onEvent(WifiDialogEvent.HideWifiSettingsDialog.INSTANCE);
        // Reached only after the hide event has been sent, so the caller learns the result with
        // the dialog already hidden.
        this.onResult.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
