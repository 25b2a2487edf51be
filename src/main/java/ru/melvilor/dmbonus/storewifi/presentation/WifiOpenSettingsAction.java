/*
 * Callback that hides the Wi-Fi settings dialog and reports false to the result callback. It then
 * tries to open the system Wi-Fi settings screen from the captured context. The result is always
 * false, even when the settings screen does open.
 */
package ru.melvilor.dmbonus.storewifi.presentation;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.storewifi.presentation.event.WifiDialogEvent;
import ru.melvilor.dmbonus.utils.AppLogger;

public final class WifiOpenSettingsAction implements Function0<Unit> {
    public final Context $context;
    public final Function1 $onResult;
    public final WifiSuggestViewModel $viewModel;

    public WifiOpenSettingsAction(WifiSuggestViewModel wifiSuggestViewModel, Function1 onResult, Context context) {
        this.$viewModel = wifiSuggestViewModel;
        this.$onResult = onResult;
        this.$context = context;
    }

    @Override
    public final Unit invoke() {
        this.$viewModel.onEvent(WifiDialogEvent.HideWifiSettingsDialog.INSTANCE);
        this.$onResult.invoke(Boolean.FALSE);
        try {
            // Launched only after the hide event and the result report, so a launch failure cannot
            // undo either. Any throwable is caught, for example ActivityNotFoundException when no
            // activity handles the action.
            this.$context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
        } catch (Throwable error) {
            // A failure to open the Wi-Fi settings screen is ignored.
            error.toString();
            AppLogger.LogLevel logLevel = AppLogger.LogLevel.VERBOSE;
        }
        return Unit.INSTANCE;
    }
}
