/*
 * Captures the state and callbacks of one wifiSettingsContent call so the content can be
 * recomposed by itself. Invoking it with a Composer repeats the call with the same UiState and
 * callbacks.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoreWifiSettingsScreenLambda implements Function2 {
    public final UiState state;
    public final Function0 onDismissRequest;
    public final Function1 onWifiSelected;
    public final Function1 onSettingToggled;
    public final Function1 onNameChanged;
    public final Function0 onSaveClick;

    /**
     * The trailing int is not kept, so invoke always derives its changed flags from
     * updateChangedFlags(1).
     */
    public StoreWifiSettingsScreenLambda(UiState state, Function0 onDismissRequest, Function1 onWifiSelected, Function1 onSettingToggled, Function1 onNameChanged, Function0 onSaveClick, int i) {
        this.state = state;
        this.onDismissRequest = onDismissRequest;
        this.onWifiSelected = onWifiSelected;
        this.onSettingToggled = onSettingToggled;
        this.onNameChanged = onNameChanged;
        this.onSaveClick = onSaveClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument of invoke is ignored. The dismiss, Wi-Fi selection, setting toggle,
        // name change and save callbacks go through in the order the constructor received them.
        StoreWifiSettingsKt.wifiSettingsContent(state, onDismissRequest, onWifiSelected, onSettingToggled, onNameChanged, onSaveClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
