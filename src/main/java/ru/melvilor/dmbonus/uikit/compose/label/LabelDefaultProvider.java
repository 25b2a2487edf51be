/*
 * A stateless no-argument function; every call returns the result of DmLabelKt.noOpClickAction().
 */
package ru.melvilor.dmbonus.uikit.compose.label;

import kotlin.jvm.functions.Function0;

public final class LabelDefaultProvider implements Function0<Object> {
    @Override
    public final Object invoke() {
        return DmLabelKt.noOpClickAction();
    }
}
