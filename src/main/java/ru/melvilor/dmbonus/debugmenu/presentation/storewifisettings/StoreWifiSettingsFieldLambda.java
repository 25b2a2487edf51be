/*
 * Captures the arguments of one wifiTextField call so the composable can run again later. Invoking
 * it with a Composer repeats the call with the same label, change callback, enabled flag, summary,
 * checked and visible values.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StoreWifiSettingsFieldLambda implements Function2 {
    public final String label;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final String summary;
    public final boolean checked;
    public final boolean visible;
    /**
     * These are the changed flags from the captured call. invoke ORs in bit 1 and passes the
     * result through updateChangedFlags before calling wifiTextField.
     */
    public final int changedFlags;

    public StoreWifiSettingsFieldLambda(String label, Function1 onValueChange, boolean enabled, String summary, boolean checked, boolean visible, int i) {
        this.label = label;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.summary = summary;
        this.checked = checked;
        this.visible = visible;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument, the Composer, is used. The second argument of invoke is
        // ignored.
        StoreWifiSettingsKt.wifiTextField(label, onValueChange, enabled, summary, checked, visible, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
