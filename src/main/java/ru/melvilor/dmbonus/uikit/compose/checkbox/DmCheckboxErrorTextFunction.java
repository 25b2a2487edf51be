/*
 * Casts its single argument to DmCheckboxDefaults.State and returns
 * DmCheckboxKt.errorTextPreviewState of it; other argument types throw ClassCastException.
 */
package ru.melvilor.dmbonus.uikit.compose.checkbox;

import kotlin.jvm.functions.Function1;

public final class DmCheckboxErrorTextFunction implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return DmCheckboxKt.errorTextPreviewState((DmCheckboxDefaults.State) obj);
    }
}
