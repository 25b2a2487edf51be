/*
 * Recomposition callback that redraws the network-suggestion composable with the captured state
 * and back dispatcher.
 */
package ru.melvilor.dmbonus.storewifi.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ru.melvilor.dmbonus.storewifi.presentation.state.WifiUiState;

public final class WifiStateContent implements Function2<Composer, Integer, Unit> {
    public final androidx.activity.compose.j $backDispatcher;
    public final WifiUiState $state;

    public WifiStateContent(WifiUiState wifiUiState, androidx.activity.compose.j backDispatcher, int changed) {
        this.$state = wifiUiState;
        this.$backDispatcher = backDispatcher;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // The incoming integer is not used; getClass only makes a null argument throw.
        num.getClass();
        // Uses the constant mask 65, normalised by updateChangedFlags, so every recomposition
        // passes the same flags whatever the constructor received.
        WifiScreenKt.AddWifiNetworkSuggestion(this.$state, this.$backDispatcher, composer, RecomposeScopeImplKt.updateChangedFlags(65));
        return Unit.INSTANCE;
    }
}
