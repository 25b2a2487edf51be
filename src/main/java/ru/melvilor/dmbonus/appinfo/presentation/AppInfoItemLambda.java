/*
 * Captures one row's label, value, modifier and click handler. InfoRow can then be called again
 * with the same arguments through this Function2 of composer and changed flags.
 */
package ru.melvilor.dmbonus.appinfo.presentation;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class AppInfoItemLambda implements Function2 {
    public final String label;
    public final String value;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Default-argument mask, forwarded unchanged as InfoRow's last parameter.
     */
    public final int defaults;

    public AppInfoItemLambda(String label, String value, Modifier modifier, Function0 onClick, int changed, int defaults) {
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.onClick = onClick;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        final Composer currentComposer = (Composer) composer;
        ((Integer) changed).intValue();
        // Flags come from the fixed value 385 through updateChangedFlags, not from the changed
        // argument given to invoke.
        AppInfoScreenKt.InfoRow(this.label, this.value, this.modifier, this.onClick, currentComposer, RecomposeScopeImplKt.updateChangedFlags(385), this.defaults);
        return Unit.INSTANCE;
    }
}
