/*
 * Captures the arguments of UrlSettingRow so the row can be re-invoked with a Composer: a label,
 * an option list, a selected string, expanded and enabled flags, and three callbacks. invoke
 * forwards them in that order and returns Unit.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SettingsItemLambda implements Function2 {
    public final String label;
    public final List options;
    public final String selected;
    public final boolean isExpanded;
    public final boolean isEnabled;
    public final Function0 onToggle;
    public final Function1 onSelect;
    public final Function0 onDismiss;

    public SettingsItemLambda(String str, List list, String str2, boolean z, boolean z2, Function0 function0, Function1 function1, Function0 function02, int i) {
        this.label = str;
        this.options = list;
        this.selected = str2;
        this.isExpanded = z;
        this.isEnabled = z2;
        this.onToggle = function0;
        this.onSelect = function1;
        this.onDismiss = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer kVar = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags passed to updateChangedFlags come from a fixed constant rather than from a
        // value captured at construction. The Integer argument is only type-checked.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(12779521);
        SnowplowSettingsKt.UrlSettingRow(this.label, this.options, this.selected, this.isExpanded, this.isEnabled, this.onToggle, this.onSelect, this.onDismiss, kVar, updatedChanged);
        return Unit.INSTANCE;
    }
}
