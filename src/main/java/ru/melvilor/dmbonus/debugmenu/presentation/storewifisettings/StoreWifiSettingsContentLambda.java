/*
 * Wraps a captured WifiSettingsViewModel in a two-argument Kotlin function. When Compose invokes
 * it with a Composer, it renders the Wi-Fi settings screen for that view model.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StoreWifiSettingsContentLambda implements Function2 {
    public final WifiSettingsViewModel state;

    public StoreWifiSettingsContentLambda(WifiSettingsViewModel state, int i) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is ignored. The changed flags passed on always come from
        // updateChangedFlags(1), whatever the constructor's int was.
        StoreWifiSettingsKt.wifiSettingsScreen(state, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
