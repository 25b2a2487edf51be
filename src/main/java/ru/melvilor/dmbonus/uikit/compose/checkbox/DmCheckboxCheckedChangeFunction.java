/*
 * Casts its single argument to Boolean and returns DmCheckboxKt.onPreviewCheckedChange of it;
 * other argument types throw ClassCastException.
 */
package ru.melvilor.dmbonus.uikit.compose.checkbox;

import kotlin.jvm.functions.Function1;

public final class DmCheckboxCheckedChangeFunction implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return DmCheckboxKt.onPreviewCheckedChange((Boolean) obj);
    }
}
